/*
 * Holds the details of an app update and flattens them into a map of strings for BaseParams
 * consumers.
 */
package com.s.core.model;

import java.util.HashMap;
import java.util.Map;

public final class UpdateInfo extends BaseParams{
    public int versionCode;
    public String versionName;

    public String content;
    public String url;

    public boolean forced;

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        // The version code is sent as decimal text, for example 12 gives "12".
        map.put("versionCode", versionCode + "");
        map.put("versionName", versionName);
        map.put("content", content);
        map.put("url", url);
        // The boolean is sent under the key "isForce" as "1" or "0".
        map.put("isForce", forced ? "1" : "0");
        return map;
    }
}
