/*
 * Tests SWebActivity under Robolectric. The activity opens the page given in the url extra, takes
 * its orientation from AppInfo.direction, and reacts to JSON commands the page sends through the
 * JsToClient bridge. Each test launches through start, which sets the direction in SdkConfig
 * first. call imitates a page call from a separate thread, then drains the main looper, so
 * anything the activity posts to the main thread is visible to the assertions.
 */
package com.s.core.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.s.core.model.AppInfo;
import com.s.core.util.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SWebActivityTest {

    private ActivityController<SWebActivity> start(int direction) {
        AppInfo appInfo = new AppInfo();
        appInfo.direction = direction;
        SdkConfig.getInstance().setAppInfo(appInfo);
        Intent intent = new Intent().putExtra("url", "http://page.example/notice");
        return Robolectric.buildActivity(SWebActivity.class, intent).setup();
    }

    private static WebView webView(SWebActivity activity) {
        // Relies on the WebView being the first child of the content view.
        return (WebView) ((ViewGroup) shadowOf(activity).getContentView()).getChildAt(0);
    }

    // 页面调用 JsToClient.method，调用来自 WebView 的 JavaBridge 线程
    private static void call(SWebActivity activity, String pars) throws Exception {
        Object jsToClient = shadowOf(webView(activity)).getJavascriptInterface("JsToClient");
        // Checks the annotation because WebView exposes only @JavascriptInterface methods to page
        // scripts.
        assertNotNull(jsToClient.getClass().getMethod("method", String.class).getAnnotation(JavascriptInterface.class));
        // Runs the call on its own thread and joins it, since a page's call arrives off the main
        // thread.
        Thread bridge = new Thread(() -> ((SWebActivity.JsToClient) jsToClient).method(pars));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheUrlInTheGamesOrientation() {
        SWebActivity landscape = start(0).get();
        assertEquals("http://page.example/notice", shadowOf(webView(landscape)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
        // Any direction other than 0 gives portrait; 1 is used here.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, start(1).get().getRequestedOrientation());
    }

    @Test
    public void closeWebviewClosesThePage() throws Exception {
        SWebActivity activity = start(0).get();
        call(activity, "{\"action\":\"closeWebview\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWhenForegroundWaitsForTheNextResume() throws Exception {
        ActivityController<SWebActivity> controller = start(0);
        call(controller.get(), "{\"action\":\"closeWebviewWhenApplicationWillEnterForeground\"}");
        assertFalse(controller.get().isFinishing());
        // Pause then resume plays the app going to the background and back; finishing only after
        // the resume shows the close was held until then.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void emptyOrBadJsonIsIgnored() throws Exception {
        SWebActivity activity = start(0).get();
        // Empty text, non-JSON text and an unknown action must all leave the page open.
        call(activity, "");
        call(activity, "not json");
        call(activity, "{\"action\":\"other\"}");
        assertFalse(activity.isFinishing());
    }
}
