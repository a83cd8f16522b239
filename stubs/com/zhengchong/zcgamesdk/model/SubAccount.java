package com.zhengchong.zcgamesdk.model;

/**
 * Stand-in of the ZC game SDK's signed-in account (not the real SDK), written from the zennotro plug-in's calls.
 */
public final class SubAccount {
    private final String id;
    private final String name;

    public SubAccount(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
