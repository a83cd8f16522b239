/*
 * Base for parameter objects that turn themselves into a string map for the game.
 */
package com.s.core.model;

import java.util.Map;

public abstract class BaseParams {
    /**
     * 转换为交给游戏的参数
     */
    public abstract Map<String, String> toMap();
}
