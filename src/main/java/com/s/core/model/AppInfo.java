package com.s.core.model;

/**
 * <h1>游戏配置</h1>
 */
public final class AppInfo {
    // 游戏名称
    public String name;

    // 屏幕方向：0 横屏，其他竖屏
    public int direction;

    // 接口区域，决定 SdkConfig.getApiHost()
    public int apiRegion;

    // 语言，决定 SdkConfig.getLanguage()
    public int language;
}
