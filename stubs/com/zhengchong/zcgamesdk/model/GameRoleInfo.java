package com.zhengchong.zcgamesdk.model;

/**
 * Stand-in of the ZC game SDK's role report (not the real SDK), written from the zennotro plug-in's calls.
 */
public final class GameRoleInfo {
    private String role, roleId, gameName, zone, zoneId, roleLevel, balance;

    public void setRole(String role) { this.role = role; }

    public void setRole_id(String roleId) { this.roleId = roleId; }

    public void setGame_name(String gameName) { this.gameName = gameName; }

    public void setZone(String zone) { this.zone = zone; }

    public void setZone_id(String zoneId) { this.zoneId = zoneId; }

    public void setRole_level(String roleLevel) { this.roleLevel = roleLevel; }

    public void setBalance(String balance) { this.balance = balance; }

    @Override
    public String toString() {
        return "game=" + gameName + " zone=" + zoneId + "/" + zone + " role=" + roleId + "/" + role
                + " level=" + roleLevel + " balance=" + balance;
    }
}
