package com.s.plugin.platform.data;

import com.s.core.model.ErrorInfo;

/**
 * <h1>交给游戏的错误信息</h1>
 */
public class PlatformMessages {

    // 初始化失败，附带渠道返回的错误信息
    public static ErrorInfo m(String message) {
        return new ErrorInfo(100, message);
    }

    // 登录失败
    public static ErrorInfo V() {
        return new ErrorInfo(200, "登录失败");
    }

    // 登录取消
    public static ErrorInfo W() {
        return new ErrorInfo(201, "登录取消");
    }

    // 支付失败
    public static ErrorInfo X() {
        return new ErrorInfo(300, "支付失败");
    }

    // 支付取消
    public static ErrorInfo Y() {
        return new ErrorInfo(301, "支付取消");
    }
}
