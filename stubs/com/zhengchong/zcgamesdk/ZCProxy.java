package com.zhengchong.zcgamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import com.zhengchong.zcgamesdk.minterface.ZCSDKEventReceiver;
import com.zhengchong.zcgamesdk.model.GameRoleInfo;
import com.zhengchong.zcgamesdk.model.PayInfo;
import com.zhengchong.zcgamesdk.model.SubAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the ZC game SDK (zennotro's sign-in and billing service), not the real SDK: written from
 * the zennotro plug-in's calls so that the plug-in runs. Sign-in is a dialog asking for an account name;
 * billing answers unpaid unless a test's own call to setPaid(true) says otherwise. Each call is logged
 * under the tag "ZCProxy".
 */
public final class ZCProxy {
    private static final String TAG = "ZCProxy";
    private static final Map<String, SubAccount> accounts = new HashMap<>();
    private static ZCSDKEventReceiver receiver;
    private static boolean paid;

    // For a test's own use only: billing answers paid (true) or unpaid (false).
    public static void setPaid(boolean paid) {
        ZCProxy.paid = paid;
    }

    // Answers on the next main-looper turn, as an SDK that inits in the background.
    public static void init(Activity activity, final String appId, final String appKey, int orientation, final ZCSDKEventReceiver receiver) {
        ZCProxy.receiver = receiver;
        Log.i(TAG, "init appId=" + appId + " orientation=" + orientation);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
                receiver.onZCInitFailed("appId and appKey are required");
            } else {
                receiver.onZCInitSuccess();
            }
        });
    }

    public static void startLogin(Activity activity) {
        Log.i(TAG, "startLogin");
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("ZC account name")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("Sign in", (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) {
                        receiver.onZCLoginFailed("account name is empty");
                    } else {
                        receiver.onZCLoginSuccess(accounts.computeIfAbsent(name,
                                n -> new SubAccount(String.valueOf(10001 + accounts.size()), n)));
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> receiver.onZCLoginCancel("sign-in cancelled"))
                .show();
    }

    public static void exitLogin(Activity activity) {
        Log.i(TAG, "exitLogin");
        receiver.onZCLogoutSuccess();
    }

    public static void startPay(Activity activity, PayInfo payInfo) {
        Log.i(TAG, "startPay " + payInfo + (paid ? " paid" : " unpaid"));
        if (paid) {
            receiver.onZCPaySuccess();
        } else {
            receiver.onZCPayFailed("unpaid");
        }
    }

    public static void reportRoleInfo(Activity activity, GameRoleInfo roleInfo) { Log.i(TAG, "reportRoleInfo " + roleInfo); }

    public static void exitApp(Activity activity) {
        Log.i(TAG, "exitApp");
        activity.finish();
    }

    // The lifecycle calls are only logged.
    public static void onZCResume() { Log.i(TAG, "onZCResume"); }
    public static void onZCPause() { Log.i(TAG, "onZCPause"); }
    public static void onZCStop() { Log.i(TAG, "onZCStop"); }
    public static void onZCDestroy() { Log.i(TAG, "onZCDestroy"); }
    public static void onZCRestart() { Log.i(TAG, "onZCRestart"); }
    public static void onZCBackPressed(Activity activity) { Log.i(TAG, "onZCBackPressed"); }

    public static void onZCRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onZCRequestPermissionsResult " + requestCode);
    }
}
