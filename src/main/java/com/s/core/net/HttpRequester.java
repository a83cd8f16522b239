/*
 * Sends a form-encoded POST to the SDK server and reports the outcome to a ResponseCallback on the
 * main thread. request builds the URL from SdkConfig's API host and a path chosen by type, merges
 * the caller's params and a label into a ParamMap query string, and opens the connection on a new
 * thread. For a 200 answer it posts onSuccess with the body; for any other status or an
 * IOException it posts onFailure with the status, or -1, and a message. Posting goes through a
 * Handler on the context's main looper.
 */
package com.s.core.net;

import android.content.Context;
import android.os.Handler;

import com.s.core.util.Logger;
import com.s.core.util.ParamMap;
import com.s.core.util.SdkConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * <h1>SDK 与服务器通讯的唯一入口</h1>
 */
public final class HttpRequester {

    // 请求类型对应的接口：1 支付下单，服务器校验商品后生成订单号；2 统计事件
    private static String getPath(int type){
        // Any type other than 1 falls back to the analytics path, so type 2 and type 0 both give
        // analytics/event.
        return type == 1 ? "pay/order" : "analytics/event";
    }

    /**
     * <h5>在子线程中以 POST 提交 label 和参数，结果回调到主线程</h5>
     * @param type 请求类型，见 getPath
     */
    public static void request(final Context context, int type, String label, Map<String, String> params, final ResponseCallback callback){
        final String url = SdkConfig.getInstance().getApiHost() + getPath(type);
        ParamMap<String, String> paramMap = new ParamMap<String, String>();
        // label is put after the caller's params, so a non-null label replaces a label entry in
        // params; UtilTest shows ParamMap drops null values, so a null label leaves the key out.
        paramMap.putAll(params);
        paramMap.put("label", label);
        final String body = paramMap.toQueryString();
        // The Handler is built from the context's main looper, not the calling thread's, so
        // callbacks run on the main thread whichever thread calls request.
        final Handler handler = new Handler(context.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // code stays -1 when the connection fails before a status is read, which is the -1
                // ResponseCallback documents.
                int code = -1;
                String message;
                try {
                    Logger.debug("POST " + url + " " + body);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                        final String response = scanner.hasNext() ? scanner.next() : "";
                        scanner.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response);
                            }
                        });
                        // Returning here skips the failure post, so a 200 answer yields only
                        // onSuccess.
                        return;
                    }
                    message = connection.getResponseMessage();
                } catch (IOException e) {
                    message = e.toString();
                }
                // Copied into final locals because the anonymous Runnable can only capture
                // effectively final variables.
                final int failureCode = code;
                final String failureMessage = message;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(failureCode, failureMessage);
                    }
                });
            }
        }).start();
    }
}
