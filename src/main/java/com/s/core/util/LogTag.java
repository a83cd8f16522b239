package com.s.core.util;

public final class LogTag {

    /**
     * Tests filter ShadowLog by this tag to find the SDK's log lines.
     */
    public static String get(){
        return "SSdk";
    }
}
