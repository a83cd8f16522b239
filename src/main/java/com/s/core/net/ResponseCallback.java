package com.s.core.net;

/**
 * <h1>请求结果回调，在主线程中调用</h1>
 */
public interface ResponseCallback {
    // response：服务器返回的内容
    void onSuccess(String response);

    // code：HTTP 状态码，连接失败时为 -1
    void onFailure(int code, String message);
}
