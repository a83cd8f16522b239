/*
 * Lazily created process-wide singleton holding the current activity, the debug flag, the app info
 * and SDK parameters read from an asset JSON file. setAppInfo must run before getApiHost,
 * getLanguage or any other reader of app info, such as SWebActivity's orientation choice. The
 * parsed parameters are cached after the first successful read. A missing or unparsable file
 * leaves the cache empty, so every later call reads the file again.
 */
package com.s.core.util;

import android.app.Activity;
import android.content.Context;

import com.s.core.io.AssetReader;
import com.s.core.model.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfig {

    private static SdkConfig instance;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Created on the first call and shared by all callers after that.
     */
    public static final SdkConfig getInstance(){
        if (instance == null){
            instance = new SdkConfig();
        }
        return instance;
    }

    private boolean debug;
    private AppInfo appInfo;

    public final boolean getDebug() {
        return debug;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public final AppInfo getAppInfo() {
        return appInfo;
    }

    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    private JSONObject sdkParams;
    private final String platformKey = "platform";
    private final String shareKey = "share";

    private SdkConfig(){}

    /**
     * Returns null when the asset is missing, empty or not valid JSON, and the read is retried on
     * the next call.
     */
    public final JSONObject loadSdkParams(Context context){
        if (sdkParams == null){
            String s = AssetReader.readAsset(context, "SResources/sdkParams.json");
            if (s != null && s.length() > 0){
                try {
                    sdkParams = new JSONObject(s);
                } catch (JSONException ignored) {
                }
            }
        }

        return sdkParams;
    }

    public final JSONObject getPlatformParams(Context context){
        if (loadSdkParams(context) == null) return null;
        // If the root has a "platform" key, its value is returned, or null if that value is not an
        // object; otherwise the whole root object serves as the platform parameters.
        return loadSdkParams(context).has(platformKey)
                ? loadSdkParams(context).optJSONObject(platformKey)
                : loadSdkParams(context)
                ;
    }

    public final JSONArray getShareArray(Context context){
        // Null when no parameters were loaded, or when "share" is missing or is not an array.
        return loadSdkParams(context) == null
                ? null
                : loadSdkParams(context).optJSONArray(shareKey)
                ;
    }

    ///////////////////////要使用的配置项////////////////////////////

    public final String getApiHost(){
        // Maps apiRegion to a base URL that ends in "/"; any unlisted region falls back to the
        // same host as region 0.
        switch (getAppInfo().apiRegion){
            case 0:
                return "https://api.sdk-main.example/";
            case 100:
                return "https://api.partner-one.example/";
            case 4:
                return "https://api-na.sdk-global.example/";
            case 3:
                return "https://api.sdk-global.example/";
            case 1:
                return "https://api-tw.sdk-main.example/";
            case 2:
                return "https://api-kr.sdk-global.example/";
            case 101:
                return "https://api.partner-two.example/";
            default:
                return "https://api.sdk-main.example/";
        }
    }

    public final String getLanguage() {
        // Maps the language index to a code, for example 2 gives "en"; any unlisted index falls
        // back to "zh-cn".
        switch (getAppInfo().language){
            case 0:
                return "zh-cn";
            case 1:
                return "zh-tw";
            case 2:
                return "en";
            case 3:
                return "th";
            case 4:
                return "kr";
            default:
                return "zh-cn";
        }
    }

    /**
     * Held by the singleton, so the last activity set stays referenced until it is replaced.
     */
    private Activity activity;

}
