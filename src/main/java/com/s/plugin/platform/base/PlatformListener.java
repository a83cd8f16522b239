/*
 * Results the channel plugin reports to the game; PlatformBase calls each from its matching notify
 * method once init has stored the listener.
 */
package com.s.plugin.platform.base;

import com.s.core.model.ErrorInfo;

import java.util.Map;

/**
 * <h1>渠道插件交给游戏的结果回调，由游戏传入</h1>
 */
public interface PlatformListener {
    void onInitSuccess();

    void onInitFailed(ErrorInfo error);

    /**
     * @param data uid 和 username
     */
    void onLoginSuccess(Map<String, String> data);

    void onLoginFailed(ErrorInfo error);

    void onLogout();

    void onPaySuccess();

    void onPayFailed(ErrorInfo error);

    // 渠道没有退出框，游戏显示自己的退出框
    void onExit();
}
