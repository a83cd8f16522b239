/*
 * Builds the ErrorInfo values handed to the game, with fixed codes per step: 100 for init, 200 and
 * 201 for login failure and cancel, 300 and 301 for payment failure and cancel. Each call returns
 * a new ErrorInfo.
 */
package com.s.plugin.platform.data;

import com.s.core.model.ErrorInfo;

/**
 * <h1>交给游戏的错误信息</h1>
 */
public final class PlatformMessages {

    // 初始化失败，附带渠道返回的错误信息
    public static ErrorInfo initFailed(String message) {
        return new ErrorInfo(100, message);
    }

    // 登录失败
    public static ErrorInfo loginFailed() {
        return new ErrorInfo(200, "登录失败");
    }

    // 登录取消
    public static ErrorInfo loginCancelled() {
        return new ErrorInfo(201, "登录取消");
    }

    // 支付失败
    public static ErrorInfo payFailed() {
        return new ErrorInfo(300, "支付失败");
    }

    // 支付取消
    public static ErrorInfo payCancelled() {
        return new ErrorInfo(301, "支付取消");
    }
}
