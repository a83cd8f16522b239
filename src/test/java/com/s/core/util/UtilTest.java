/*
 * Tests the core utilities: SdkConfig reading sdkParams from assets and choosing host and
 * language, Logger's debug switch, ParamMap's null skipping, sorting and encoding, ApiResponse
 * parsing, and LoadingDialog. SdkConfig is a singleton shared by every test. @After therefore
 * writes null into its private sdkParams field through reflection and turns debug off, so the next
 * test starts with no cached params and quiet debug logging.
 */
package com.s.core.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.s.core.model.ApiResponse;
import com.s.core.model.AppInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SdkConfig config = SdkConfig.getInstance();

    private void setSdkParams(JSONObject params) throws Exception {
        // Reflection reaches the private field, so a test can swap in its own params without a
        // different asset file.
        Field field = SdkConfig.class.getDeclaredField("sdkParams");
        field.setAccessible(true);
        field.set(config, params);
    }

    @After
    public void reloadSdkParams() throws Exception {
        setSdkParams(null);
        config.setDebug(false);
    }

    @Test
    public void sdkConfigReadsTheAssetFile() throws Exception {
        assertEquals("10001", config.getPlatformParams(context).getString("appId"));
        // The asset's share array exists and is empty, while params without one give null below.
        assertEquals(0, config.getShareArray(context).length());
        // 没有 platform 时整个文件就是渠道参数
        setSdkParams(new JSONObject("{\"appId\":\"7\"}"));
        assertEquals("7", config.getPlatformParams(context).getString("appId"));
        assertNull(config.getShareArray(context));
    }

    @Test
    public void sdkConfigPicksHostAndLanguageBySetting() {
        AppInfo appInfo = new AppInfo();
        config.setAppInfo(appInfo);
        // A fresh AppInfo has apiRegion and language 0, which pick the main host and zh-cn.
        assertEquals("https://api.sdk-main.example/ zh-cn", config.getApiHost() + " " + config.getLanguage());
        appInfo.apiRegion = 4;
        appInfo.language = 2;
        assertEquals("https://api-na.sdk-global.example/ en", config.getApiHost() + " " + config.getLanguage());
        // Unknown values such as 99 fall back to the same host and language as 0 instead of
        // failing.
        appInfo.apiRegion = 99;
        appInfo.language = 99;
        assertEquals("https://api.sdk-main.example/ zh-cn", config.getApiHost() + " " + config.getLanguage());
    }

    @Test
    public void loggerWritesDebugOnlyWhenDebugIsOn() {
        // Debug is dropped while debug is off but info is written, so after debug is turned on the
        // tag holds two entries: the info message and the second debug message.
        Logger.debug("hidden");
        Logger.info("shown");
        config.setDebug(true);
        Logger.debug("debug on");
        assertEquals(2, ShadowLog.getLogsForTag(LogTag.get()).size());
        assertEquals("debug on", ShadowLog.getLogsForTag(LogTag.get()).get(1).msg);
    }

    @Test
    public void paramMapSkipsNullsSortsAndBuildsAQuery() {
        ParamMap<String, String> params = new ParamMap<String, String>();
        params.put("b", "2");
        // A null key and a null value are both skipped, leaving only a and b, sorted.
        params.put(null, "x");
        params.put("c", null);
        params.put("a", "x y&z=%");
        assertEquals("{a=x y&z=%, b=2}", params.toSortedMap().toString());
        // Values are percent-encoded with a space as %20, not +, so "x y&z=%" becomes
        // x%20y%26z%3D%25.
        assertEquals("a=x%20y%26z%3D%25&b=2", new ParamMap<String, String>(params.toSortedMap()).toQueryString());
    }

    @Test
    public void apiResponseParsesGoodAndNonJsonAnswers() {
        ApiResponse good = new ApiResponse("{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"orderId\":\"42\"}}");
        assertEquals("0 ok true 42", good.code + " " + good.message + " " + good.success + " " + good.data.optString("orderId"));
        ApiResponse notJson = new ApiResponse("<html>502</html>");
        // A non-JSON body does not throw; it gives code -1, message Parse error and success false.
        assertEquals(-1 + " Parse error " + false, notJson.code + " " + notJson.message + " " + notJson.success);
    }

    @Test
    public void loadingDialogShowsTheTextAndHides() {
        // An empty anonymous subclass is enough to create a LoadingDialog, with only an Activity
        // needed.
        LoadingDialog loading = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get()) {};
        loading.showLoading("加载中");
        // The looper is idled before each check, so any work the dialog code posts to the main
        // thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中", shadowOf(dialog).getMessage());
        loading.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
