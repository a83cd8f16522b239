/*
 * Tests SPlatformWrapper under Robolectric. ApiServer answers payment orders, and entries under
 * the ZCProxy log tag show which channel calls were made. @Before starts the server, sets an
 * AppInfo and runs init, so each test begins with an initialized wrapper and results starting with
 * init. The listener records every callback as a short string in results and keeps login uids
 * apart, and tests compare these lists after driving login dialogs, account switch, payment,
 * lifecycle and exit. @After stops the server and resets ZCProxy's paid flag, which one test turns
 * on.
 */
package com.s.plugin.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.s.Await;
import com.s.core.model.AppInfo;
import com.s.core.model.ErrorInfo;
import com.s.core.util.SdkConfig;
import com.s.plugin.platform.base.PlatformListener;
import com.s.stub.ApiServer;
import com.zhengchong.zcgamesdk.ZCProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
    /**
     * Tests compare the whole list as a string, so both the order and the count of callbacks
     * matter.
     */
    private final List<String> results = new ArrayList<String>();
    /**
     * Kept apart from results so tests can compare login uids without knowing their values.
     */
    private final List<String> uids = new ArrayList<String>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SPlatformWrapper wrapper = new SPlatformWrapper();
    private ApiServer server;

    // 游戏传入的回调，记录每个结果
    private final PlatformListener listener = new PlatformListener() {
        public void onInitSuccess() { results.add("init"); }
        public void onInitFailed(ErrorInfo error) { results.add("initFailed " + error.code + " " + error.message); }
        public void onLoginSuccess(Map<String, String> data) { uids.add(data.get("uid")); results.add("login " + data.get("username")); }
        public void onLoginFailed(ErrorInfo error) { results.add("loginFailed " + error.code); }
        public void onLogout() { results.add("logout"); }
        public void onPaySuccess() { results.add("paid"); }
        public void onPayFailed(ErrorInfo error) { results.add("payFailed " + error.code + " " + error.message); }
        public void onExit() { results.add("exit"); }
    };

    @Before
    public void initGame() throws Exception {
        server = ApiServer.startAsProxy();
        AppInfo appInfo = new AppInfo();
        appInfo.name = "三国";
        SdkConfig.getInstance().setAppInfo(appInfo);
        wrapper.init(activity, listener);
        // Idling delivers the init result, so every test sees results begin with init.
        idle();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The paid flag is static on ZCProxy, so it is reset here or a paid payment would carry
        // over into later tests.
        ZCProxy.setPaid(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<String, String>();
        // Reads arguments as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String zcLog(int fromEnd) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ZCProxy");
        // fromEnd 0 is the newest entry, 1 the one before it, and so on.
        return logs.get(logs.size() - 1 - fromEnd).msg;
    }

    // 在 ZC 的登录框中输入账号并点击按钮
    private static AlertDialog signIn(String name, int button) {
        // Takes the most recent AlertDialog, so the login dialog must already be open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        // Idling lets the login result reach the listener before the caller asserts.
        idle();
        return dialog;
    }

    @Test
    public void initSucceedsAndAnEmptyAppKeyFails() throws Exception {
        assertEquals("[init]", results.toString());
        JSONObject params = SdkConfig.getInstance().getPlatformParams(activity);
        // The shared params object is changed in place so the new wrapper reads an empty appKey;
        // finally restores it because later tests get the same object from SdkConfig.
        params.put("appKey", "");
        try {
            new SPlatformWrapper().init(activity, listener);
            idle();
        } finally {
            params.put("appKey", "zennotro-app-key");
        }
        // Index 1, because the @Before init already put init at 0.
        assertEquals("initFailed 100 appId and appKey are required", results.get(1));
    }

    @Test
    public void loginAskedBeforeInitIsDoneInitsFirst() {
        SPlatformWrapper game = new SPlatformWrapper();
        game.init(activity, listener);
        game.doLogin();
        // No dialog yet: the login waits for init and appears only once the looper delivers init
        // success.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle();
        signIn("zhaoyun", AlertDialog.BUTTON_POSITIVE);
        // Two init entries, one from the @Before wrapper and one from this new wrapper, both
        // reporting to the same listener.
        assertEquals("[init, init, login zhaoyun]", results.toString());
        assertEquals(1, game.getState());

        game.doLogin();
        // An empty name with OK gives loginFailed 200, and with Cancel gives 201, the
        // PlatformMessages codes.
        signIn("", AlertDialog.BUTTON_POSITIVE);
        game.doLogin();
        signIn("", AlertDialog.BUTTON_NEGATIVE);
        // Entries 3 and 4, because init, init and login zhaoyun fill 0 to 2.
        assertEquals("[loginFailed 200, loginFailed 201]", results.subList(3, 5).toString());
    }

    @Test
    public void accountSwitchLogsOutAndLogsInAgain() {
        wrapper.doLogin();
        AlertDialog first = signIn("guanyu", AlertDialog.BUTTON_POSITIVE);
        wrapper.doAccountSwitch();
        // The test expects state 2 right after doAccountSwitch, apart from 1 for logged in.
        assertEquals(2, wrapper.getState());
        // The second login must open a new dialog, and its different uid shows another account was
        // used.
        assertNotEquals(first, signIn("zhangfei", AlertDialog.BUTTON_POSITIVE));
        assertEquals("[init, login guanyu, logout, login zhangfei]", results.toString());
        assertNotEquals(uids.get(0), uids.get(1));
    }

    @Test
    public void payReportsTheRoleAndGoesThroughTheServersOrder() throws Exception {
        wrapper.setRoleInfo(map("roleId", "r1", "roleName", "赵云", "roleLevel", "12", "zoneId", "1", "zoneName", "一区", "balance", "300"));
        // The role report reaches ZCProxy right away, so the newest entry is checked without
        // waiting.
        assertEquals("reportRoleInfo game=三国 zone=1/一区 role=r1/赵云 level=12 balance=300", zcLog(0));

        Map<String, String> product = map("productId", "p6", "productName", "60元宝", "amount", "6.0", "quantity", "1");
        // With ZCProxy unpaid, the server order succeeds but the channel reports failure 300.
        wrapper.doPay(product);
        Await.until(() -> results.size() == 2);
        assertEquals("payFailed 300 支付失败", results.get(1));
        String pay = zcLog(0);
        // The order id is matched as any digits, and the amount 6.0 is logged as 6.
        assertTrue(pay, pay.matches("startPay order=\\d+ amount=6 product=p6/60元宝 x1 zone=1/一区 role=r1/赵云 "
                + "callback=https://api.sdk-main.example/pay/notify/zennotro unpaid"));

        ZCProxy.setPaid(true);
        wrapper.doPay(product);
        Await.until(() -> results.size() == 3);
        assertEquals("paid", results.get(2));
        // The second token is the order id, so different tokens show each doPay gets a new order.
        assertNotEquals(pay.split(" ")[1], zcLog(0).split(" ")[1]);

        // Without productId the server refuses with code 1, which doPay passes on as payFailed.
        wrapper.doPay(map("productName", "60元宝", "amount", "6"));
        Await.until(() -> results.size() == 4);
        assertEquals("payFailed 1 productId and a positive amount are required", results.get(3));
    }

    @Test
    public void exitAndLifecycleReachZc() {
        wrapper.onActivityResume();
        wrapper.onActivityPause();
        wrapper.onActivityStop();
        wrapper.onActivityRestart();
        wrapper.onActivityBackPressed();
        wrapper.onActivityRequestPermissionsResult(7, new String[0], new int[0]);
        wrapper.onActivityDestroy();
        wrapper.doExit();
        String calls = "";
        // Reads the last eight ZCProxy entries oldest first, so the string lists the calls in the
        // order they were made.
        for (int i = 7; i >= 0; i--) {
            calls += zcLog(i) + ",";
        }
        assertEquals("onZCResume,onZCPause,onZCStop,onZCRestart,onZCBackPressed,onZCRequestPermissionsResult 7,onZCDestroy,exitApp,", calls);
        // doExit also finishes the activity, which is what RunExampleGame waits for.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogClickHandlersActOnTheWrapper() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        EditText account = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).show();

        // An empty account field only shows a toast and reports no login.
        new AccountInputClickListener(wrapper, account, prefs.edit()).onClick(dialog, 0);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("demo1");
        new AccountInputClickListener(wrapper, account, prefs.edit()).onClick(dialog, 0);
        // A filled field is saved under _DemoUserName_ and reported as the uid.
        assertEquals("demo1", prefs.getString("_DemoUserName_", null));
        assertEquals("[demo1]", uids.toString());

        new AccountSwitchClickListener(wrapper).onClick(dialog, 0);
        assertFalse(prefs.contains("_DemoUserName_"));
        // The switch listener removes the saved name and starts a new channel login.
        assertEquals("startLogin", zcLog(0));

        new InitRetryClickListener(wrapper).onClick(dialog, 0);
        idle();
        new InitFailedClickListener(wrapper).onClick(dialog, 0);
        new ExitConfirmClickListener(wrapper).onClick(dialog, 0);
        // login null because this direct click passes no username; then the retry listener runs
        // init again, the failed listener reports 100 with the default message, and the exit
        // confirm calls onExit.
        assertEquals("[init, login null, init, initFailed 100 初始化失败, exit]", results.toString());
    }
}
