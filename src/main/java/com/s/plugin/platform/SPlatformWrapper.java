/*
 * Adapts the platform base class to the ZCProxy game SDK. The SDK is initialised once on the UI
 * thread with appId and appKey from config, and its event receiver turns SDK init, login, logout
 * and pay events into the base class's notify calls. doLogin falls back to initSdk until initDone
 * is set, while payments and role reports copy the stored roleInfo and productInfo into SDK
 * models. Each lifecycle hook forwards to the matching ZCProxy call, and the static helpers let
 * this package's dialog listeners change initStarted, the stored account and the state.
 */
package com.s.plugin.platform;

import android.preference.PreferenceManager;

import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.data.PayOrder;
import com.s.plugin.platform.data.PlatformMessages;
import com.zhengchong.zcgamesdk.ZCProxy;
import com.zhengchong.zcgamesdk.minterface.ZCSDKEventReceiver;
import com.zhengchong.zcgamesdk.model.GameRoleInfo;
import com.zhengchong.zcgamesdk.model.PayInfo;
import com.zhengchong.zcgamesdk.model.SubAccount;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class SPlatformWrapper extends PlatformBase {
    @Override
    public String getPlatformSDKVersion() {
        return "1.2.0";
    }

    @Override
    public String getChannelName() {
        return "zennotro";
    }

    @Override
    protected void initSdk() {
        // initStarted is set synchronously before the UI-thread post, so repeated calls made
        // before the runnable runs also return here.
        if (initStarted) {
            // 已经调用过初始化，直接返回
            return;
        }
        initStarted = true;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only direction 0 passes orientation 0; any other value, for example 2,
                    // passes 1.
                    int orientation = getGameInfo().direction == 0 ? 0 : 1;
                    // A missing config key throws JSONException, which is only printed;
                    // initStarted stays true, so later initSdk calls return until reinitialize or
                    // setInitStarted clears it.
                    ZCProxy.init(getActivity(), config.getString("appId"), config.getString("appKey"), orientation, new ZCSDKEventReceiver() {
                        @Override
                        public void onZCPaySuccess() {
                            // 支付成功后的回调
                            notifyPaySuccess();
                        }

                        @Override
                        public void onZCPayFailed(String message) {
                            notifyPayResult(PlatformMessages.payFailed());
                        }

                        @Override
                        public void onZCPayCancel() {
                            // 支付被取消后的回调
                            notifyPayResult(PlatformMessages.payCancelled());
                        }

                        // A logout from the SDK is reported to the game, and doLogin is then
                        // called at once to start a new login.
                        @Override
                        public void onZCLogoutSuccess() {
                            notifyLogout();
                            // 拉起登录
                            doLogin();
                        }

                        @Override
                        public void onZCLoginSuccess(SubAccount gameUserInfo) {
                            // 登录成功后的回调
                            Map<String, String> data = new HashMap<>();
                            // Both uid and username come from the SDK sub-account, while the
                            // account input dialog fills only uid.
                            data.put("uid", gameUserInfo.getId());
                            data.put("username", gameUserInfo.getName());
                            notifyLogin(data);
                        }

                        @Override
                        public void onZCLoginFailed(String message) {
                            notifyLoginResult(PlatformMessages.loginFailed());
                        }

                        @Override
                        public void onZCLoginCancel(String message) {
                            notifyLoginResult(PlatformMessages.loginCancelled());
                        }

                        @Override
                        public void onZCInitSuccess() {
                            notifyInitSuccess();
                        }

                        @Override
                        public void onZCInitFailed(String message) {
                            notifyInitResult(PlatformMessages.initFailed(message));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void doLogin() {
        super.doLogin();

        // loginRequested is set before the init check, so a login asked for before initialisation
        // is still recorded while initSdk runs.
        loginRequested = true;
        if (!initDone) {
            // 进行初始化流程尝试
            initSdk();
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 拉起登录
                ZCProxy.startLogin(getActivity());
            }
        });
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();
        ZCProxy.exitLogin(getActivity());
    }

    @Override
    protected void startPayment(PayOrder order) {
        PayInfo payInfo = new PayInfo();
        payInfo.setZone(roleInfo.zoneName);
        payInfo.setZone_id(roleInfo.zoneId);
        payInfo.setRole(roleInfo.roleName);
        payInfo.setRole_id(roleInfo.roleId);
        payInfo.setOrder(order.orderId);
        // The cast to int drops any fraction, so an amount of 6.99 is sent as "6".
        payInfo.setOrder_amount("" + ((int) productInfo.amount));
        payInfo.setProduct_id(productInfo.productId);
        payInfo.setProduct_name(productInfo.productName);
        payInfo.setProduct_quantity("" + productInfo.quantity);
        // 设置支付回调地址
        payInfo.setCallback(callbackUrl);

        ZCProxy.startPay(getActivity(), payInfo);
    }

    @Override
    public void setRoleInfo(Map<String, String> data) {
        // super runs first, and the fields below are read from roleInfo only after it returns.
        super.setRoleInfo(data);
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setRole(roleInfo.roleName);
        gameRoleInfo.setRole_id(roleInfo.roleId);
        gameRoleInfo.setGame_name(getGameInfo().name);
        gameRoleInfo.setZone(roleInfo.zoneName);
        gameRoleInfo.setZone_id(roleInfo.zoneId);
        // Level and balance are turned into strings by concatenating them with an empty string.
        gameRoleInfo.setRole_level(roleInfo.roleLevel + "");
        gameRoleInfo.setBalance("" + roleInfo.balance);
        // 上报角色信息
        ZCProxy.reportRoleInfo(getActivity(), gameRoleInfo);
    }

    @Override
    public void doExit() {
        super.doExit();
        ZCProxy.exitApp(getActivity());
    }

    @Override
    protected void resetState() {
        // State 2 is the same value that ResetStateClickListener applies through applyState.
        setState(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZCProxy.onZCResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZCProxy.onZCPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZCProxy.onZCStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZCProxy.onZCDestroy();
    }

    @Override
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZCProxy.onZCRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * super is not called here, so the back key is handled only by the SDK.
     */
    @Override
    protected void onBackPressed() {
        ZCProxy.onZCBackPressed(getActivity());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZCProxy.onZCRestart();
    }

    /**
     * Static package helpers that give the dialog listeners access to initStarted and setState.
     */
    static void setInitStarted(SPlatformWrapper wrapper, boolean initStarted) {
        wrapper.initStarted = initStarted;
    }

    /**
     * initStarted must be cleared before initSdk runs, or initSdk would return at once.
     */
    static void reinitialize(SPlatformWrapper wrapper) {
        // 重新初始化
        wrapper.initStarted = false;
        wrapper.initSdk();
    }

    /**
     * Removes the demo user name saved by AccountInputClickListener; commit applies the removal
     * synchronously.
     */
    static void clearAccount(SPlatformWrapper wrapper) {
        PreferenceManager.getDefaultSharedPreferences(wrapper.getActivity()).edit().remove("_DemoUserName_").commit();
    }

    static void applyState(SPlatformWrapper wrapper, int state) {
        wrapper.setState(state);
    }
}
