/*
 * Runs ExampleGameActivity under Robolectric and plays the user's side. It starts ApiServer, sets
 * the activity up, answers two login dialogs, then waits for the activity to finish before tearing
 * everything down. The dialog field remembers the last dialog answered, so each signIn waits for a
 * new one.
 */
package com.s.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.s.Await;
import com.s.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the example game in Robolectric against the stand-ins: mvn -q test -Dtest=RunExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class RunExampleGame {
    private AlertDialog dialog;

    // 等 ZC 弹出新的登录框，输入账号并登录
    private void signIn(String name) throws InterruptedException {
        // Pumps the main looper until a dialog other than the remembered one appears, so the
        // second sign-in cannot reuse the first dialog, which has already been answered.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Player: signs in to ZC as " + name);
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        ApiServer server = ApiServer.startAsProxy();
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        signIn("player1");
        // 支付后游戏切换账号，再次登录后退出
        signIn("player2");
        Await.until(() -> game.get().isFinishing());
        game.pause().stop().destroy();
        server.stop();
    }
}
