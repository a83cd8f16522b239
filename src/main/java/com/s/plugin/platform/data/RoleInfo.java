/*
 * Role data stored by PlatformBase.setRoleInfo, with level and balance truncated to int.
 */
package com.s.plugin.platform.data;

/**
 * <h1>游戏角色信息</h1>
 */
public final class RoleInfo {
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String zoneId;
    public String zoneName;
    /**
     * 游戏币余额
     */
    public int balance;
}
