/*
 * Sends analytics events through the shared HTTP requester and reports the parsed outcome.
 * ApiResponse decides success, which means errno 0, and only then is the optional listener called.
 * Server errors and transport failures are only logged, so callers are never told about a failure.
 */
package com.s.core.analytics;

import android.content.Context;

import com.s.core.model.ApiResponse;
import com.s.core.net.HttpRequester;
import com.s.core.net.ResponseCallback;
import com.s.core.util.Logger;

import java.util.Map;

public final class Analytics {

    /**
     * <h5>发送统计事件</h5>
     * @param context Application Context
     * @param label 事件Key值
     * @param params 事件参数
     * @param listener 请求结果回调
     */
	public static void sendEvent(final Context context, final String label, Map<String, String> params, final AnalyticsCallback listener){

        // The 2 is passed unchanged to HttpRequester as the request kind for events.
        HttpRequester.request(context, 2, label, params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ApiResponse entity = new ApiResponse(response);
                if (entity.success){
                    Logger.info("Analytics " + label + " 提交成功");
                    // The listener may be null, as it is when the three-argument overload is used.
                    if (listener != null) listener.onSuccess(entity);
                }else {
                    Logger.error("Analytics " + label + " 提交失败，error is " + entity.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.error("Analytics " + label + " 提交失败，error is " + message);
            }
        });
	}

    /**
     * <h5>发送统计事件</h5>
     * @param context Application Context
     * @param label 事件Key值
     * @param params 事件参数
     */
    public static void sendEvent(final Context context, final String label, Map<String, String> params){
        // Fire-and-forget form of the call, with no callback.
        sendEvent(context, label, params, null);
    }

}
