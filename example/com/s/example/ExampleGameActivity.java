/*
 * Drives a scripted session through SPlatformWrapper, with this activity as the PlatformListener.
 * onCreate stores the AppInfo and the debug flag in SdkConfig, then calls init and doLogin on the
 * wrapper. From there each listener callback starts the next step: the first login success reports
 * a role and starts a payment, either payment outcome asks for an account switch, and the second
 * login success calls doExit. The logins counter is the only state that tells the first login from
 * the second. Activity lifecycle callbacks are passed on to the wrapper so the channel sees
 * resume, pause, stop and destroy.
 */
package com.s.example;

import android.app.Activity;
import android.os.Bundle;

import com.s.core.model.AppInfo;
import com.s.core.model.ErrorInfo;
import com.s.core.util.SdkConfig;
import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.platform.base.PlatformListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 示例游戏：登录 → 上报角色 → 支付 → 切换账号 → 再次登录后退出
 */
public class ExampleGameActivity extends Activity implements PlatformListener {
    private final SPlatformWrapper platform = new SPlatformWrapper();
    private int logins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInfo appInfo = new AppInfo();
        appInfo.name = "示例游戏";
        // SdkConfig is filled before init, so the wrapper's getGameInfo returns this AppInfo from
        // the start.
        SdkConfig.getInstance().setAppInfo(appInfo);
        SdkConfig.getInstance().setDebug(true);

        platform.init(this, this);
        // doLogin does not wait for onInitSuccess: PlatformBase.notifyInitSuccess calls doLogin
        // again when loginRequested is set, and the wrapper test shows a login asked before init
        // finishes still opens the dialog.
        platform.doLogin();
    }

    private static void print(String message) {
        System.out.println("ExampleGame: " + message);
    }

    @Override
    public void onInitSuccess() {
        print("init success " + platform.getChannelName());
    }

    @Override
    public void onInitFailed(ErrorInfo error) {
        print("init failed " + error.toMap());
    }

    @Override
    public void onLoginSuccess(Map<String, String> data) {
        print("login success " + data);
        // Pre-increment: the first login makes logins 1 and goes on to role and payment; the
        // second login, after the account switch, makes it 2 and exits instead.
        if (++logins > 1) {
            platform.doExit();
            return;
        }
        Map<String, String> role = new HashMap<String, String>();
        role.put("roleId", "1001");
        role.put("roleName", "赵云");
        role.put("roleLevel", "12");
        role.put("zoneId", "1");
        role.put("zoneName", "一区");
        // All values are strings; setRoleInfo parses roleLevel and balance as double and truncates
        // them to int, so a non-number becomes 0.
        role.put("balance", "300");
        platform.setRoleInfo(role);

        Map<String, String> product = new HashMap<String, String>();
        product.put("productId", "gold60");
        product.put("productName", "60元宝");
        product.put("amount", "6");
        product.put("quantity", "1");
        // doPay asks the server for an order first, so onPaySuccess or onPayFailed arrives later
        // on the main thread.
        platform.doPay(product);
    }

    @Override
    public void onLoginFailed(ErrorInfo error) {
        print("login failed " + error.toMap());
    }

    @Override
    public void onLogout() {
        print("logout");
    }

    @Override
    public void onPaySuccess() {
        print("pay success");
        // Success and failure both switch account, so the script reaches the second login either
        // way.
        platform.doAccountSwitch();
    }

    @Override
    public void onPayFailed(ErrorInfo error) {
        print("pay failed " + error.toMap());
        platform.doAccountSwitch();
    }

    @Override
    public void onExit() {
        print("exit");
    }

    @Override
    protected void onResume() {
        super.onResume();
        platform.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platform.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platform.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platform.onActivityDestroy();
    }
}
