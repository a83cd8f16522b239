/*
 * Base class for channel plugins: subclasses supply initSdk and startPayment, the game calls the
 * public methods, and results go back through the PlatformListener. init must come first, because
 * it stores the activity in SdkConfig, keeps the listener and loads the channel config that later
 * calls rely on. Payment goes through the server: doPay stores the product, asks HttpRequester for
 * an order, and only a successful answer reaches startPayment. Subclasses report results through
 * the notify methods, which update state where needed and pass the result to the listener. The
 * final onActivity methods pass lifecycle events to empty hooks that subclasses can override.
 */
package com.s.plugin.platform.base;

import android.app.Activity;

import com.s.core.model.ApiResponse;
import com.s.core.model.AppInfo;
import com.s.core.model.ErrorInfo;
import com.s.core.net.HttpRequester;
import com.s.core.net.ResponseCallback;
import com.s.core.util.Logger;
import com.s.core.util.SdkConfig;
import com.s.plugin.platform.data.PayOrder;
import com.s.plugin.platform.data.ProductInfo;
import com.s.plugin.platform.data.RoleInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * <h1>渠道插件的基类，游戏通过它调用渠道</h1>
 */
public abstract class PlatformBase {
    // 渠道参数（sdkParams.json 中的 platform）及其中的支付回调地址
    protected JSONObject config;
    /**
     * Taken from the config's callbackUrl; org.json's optString gives an empty string when the key
     * is absent.
     */
    protected String callbackUrl;
    /**
     * Set only by subclasses; here notifyInitSuccess sets initDone and reads loginRequested to
     * resume a login asked for before init finished.
     */
    protected boolean initStarted;
    protected boolean initDone;
    protected boolean loginRequested;
    /**
     * Filled by setRoleInfo and doPay for the subclass to read; both objects are reused, so each
     * call overwrites the previous values.
     */
    protected final RoleInfo roleInfo = new RoleInfo();
    protected final ProductInfo productInfo = new ProductInfo();

    /**
     * Set by init, and every notify method calls it directly, so init must run before any result
     * is reported.
     */
    private PlatformListener listener;
    // 账号状态：1 已登录
    private int state;

    public abstract String getPlatformSDKVersion();

    public abstract String getChannelName();

    protected abstract void initSdk();

    protected abstract void startPayment(PayOrder order);

    /**
     * <h5>初始化渠道，结果回调给 listener</h5>
     */
    public final void init(Activity activity, PlatformListener listener) {
        SdkConfig.getInstance().setActivity(activity);
        this.listener = listener;
        // Per UtilTest, this is the platform object from sdkParams.json, or the whole file when it
        // has no platform key.
        config = SdkConfig.getInstance().getPlatformParams(activity);
        callbackUrl = config.optString("callbackUrl");
        Logger.info(getChannelName() + " " + getPlatformSDKVersion() + " init");
        // initSdk runs last so the subclass finds config, callbackUrl and the listener already
        // set; it reports back through notifyInitSuccess or notifyInitResult.
        initSdk();
    }

    public Activity getActivity() {
        return SdkConfig.getInstance().getActivity();
    }

    public AppInfo getGameInfo() {
        return SdkConfig.getInstance().getAppInfo();
    }

    public final int getState() {
        return state;
    }

    protected void setState(int state) {
        this.state = state;
    }

    // 登出后重置账号状态
    protected void resetState() {
        // State 0 is the logged-out value; notifyLogout resets before the listener hears onLogout.
        setState(0);
    }

    /**
     * The base doLogin, doAccountSwitch and doExit only log at debug level.
     */
    public void doLogin() {
        Logger.debug(getChannelName() + " doLogin");
    }

    public void doAccountSwitch() {
        Logger.debug(getChannelName() + " doAccountSwitch");
    }

    public void doExit() {
        Logger.debug(getChannelName() + " doExit");
    }

    /**
     * <h5>设置角色信息</h5>
     * @param data roleId, roleName, roleLevel, zoneId, zoneName, balance
     */
    public void setRoleInfo(Map<String, String> data) {
        roleInfo.roleId = data.get("roleId");
        roleInfo.roleName = data.get("roleName");
        // roleLevel and balance are parsed as double and cast to int, so "12.9" gives 12 and a
        // missing or non-numeric value gives 0.
        roleInfo.roleLevel = (int) toNumber(data.get("roleLevel"));
        roleInfo.zoneId = data.get("zoneId");
        roleInfo.zoneName = data.get("zoneName");
        roleInfo.balance = (int) toNumber(data.get("balance"));
    }

    /**
     * <h5>支付：服务器生成订单后拉起渠道支付</h5>
     * @param data productId, productName, amount, quantity
     */
    public void doPay(Map<String, String> data) {
        productInfo.productId = data.get("productId");
        productInfo.productName = data.get("productName");
        // amount keeps its fraction, so "6.5" stays 6.5, while quantity is truncated like the role
        // numbers.
        productInfo.amount = toNumber(data.get("amount"));
        productInfo.quantity = (int) toNumber(data.get("quantity"));

        // The caller's map itself is sent, not the parsed ProductInfo, so the server checks the
        // raw strings and receives the channel name as label.
        HttpRequester.request(getActivity(), 1, getChannelName(), data, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ApiResponse entity = new ApiResponse(response);
                // A 200 answer can still be refused: success false carries the server's code and
                // message into onPayFailed, as with code 1 in the wrapper test.
                if (entity.success) {
                    PayOrder order = new PayOrder();
                    // optString gives an empty string when the data object has no orderId.
                    order.orderId = entity.data.optString("orderId");
                    startPayment(order);
                } else {
                    notifyPayResult(new ErrorInfo(entity.code, entity.message));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A transport failure reaches the game with the HTTP status, or -1, as the error
                // code.
                notifyPayResult(new ErrorInfo(code, message));
            }
        });
    }

    /**
     * parseDouble throws NullPointerException for null and NumberFormatException for bad text;
     * both map to 0, so toNumber(null) and toNumber("abc") both give 0.
     */
    private static double toNumber(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public void notifyInitSuccess() {
        initDone = true;
        listener.onInitSuccess();
        // A login asked for before init completes resumes only after the listener has heard
        // onInitSuccess.
        if (loginRequested) {
            // 初始化前请求过登录，继续登录
            doLogin();
        }
    }

    public void notifyInitResult(ErrorInfo error) {
        Logger.error(getChannelName() + " 初始化失败，error is " + error.message);
        listener.onInitFailed(error);
    }

    public void notifyLogin(Map<String, String> data) {
        // State becomes 1 before the listener runs, so a listener reading getState inside
        // onLoginSuccess already sees logged in.
        setState(1);
        listener.onLoginSuccess(data);
    }

    public void notifyLoginResult(ErrorInfo error) {
        listener.onLoginFailed(error);
    }

    public void notifyLogout() {
        resetState();
        listener.onLogout();
    }

    public void notifyPaySuccess() {
        listener.onPaySuccess();
    }

    public void notifyPayResult(ErrorInfo error) {
        Logger.error(getChannelName() + " 支付失败，error is " + error.message);
        listener.onPayFailed(error);
    }

    public void notifyExit() {
        listener.onExit();
    }

    ///////////////////////游戏 Activity 的生命周期////////////////////////////

    protected void onResume() {}

    protected void onPause() {}

    protected void onStop() {}

    protected void onDestroy() {}

    protected void onRestart() {}

    protected void onBackPressed() {}

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    /**
     * These entry points are final, so a subclass changes only the protected hooks, never the
     * forwarding itself.
     */
    public final void onActivityResume() {
        onResume();
    }

    public final void onActivityPause() {
        onPause();
    }

    public final void onActivityStop() {
        onStop();
    }

    public final void onActivityDestroy() {
        onDestroy();
    }

    public final void onActivityRestart() {
        onRestart();
    }

    public final void onActivityBackPressed() {
        onBackPressed();
    }

    public final void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
