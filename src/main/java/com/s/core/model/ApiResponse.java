/*
 * Parses a server reply shaped like {"errno":..,"errmsg":..,"data":{..}} into public fields.
 */
package com.s.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    protected final int version = 0;
    public int code = -1;
    public String message = "Parse error";
    public boolean success;
    public JSONObject json;
    public JSONObject data;

    public ApiResponse(String s){
        try {
            json = new JSONObject(s);
            if (json != null){
                // A missing errno keeps -1, which makes success false.
                code = json.optInt("errno", -1);
                message = json.optString("errmsg", null);
                if (json.has("data")){
                    // Throws if "data" is not an object; the catch then leaves data null but keeps
                    // the code and message already read.
                    data = json.getJSONObject("data");
                }
            }
        } catch (JSONException ignored) {}
        // Computed after the catch, so unparsable text gives code -1, message "Parse error" and
        // success false.
        success = code == 0;
    }
}
