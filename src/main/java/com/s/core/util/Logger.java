/*
 * Thin wrappers over android.util.Log that use the tag from LogTag.
 */
package com.s.core.util;

import android.util.Log;

public final class Logger {

    /**
     * Only debug output depends on the SDK debug flag; info, warn and error always log.
     */
    public static void debug(String message){
        if (SdkConfig.getInstance().getDebug()) {
            Log.d(LogTag.get(), message);
        }
    }

    public static void info(String message){
        Log.i(LogTag.get(), message);
    }

    public static void warn(String message){
        Log.w(LogTag.get(), message);
    }

    public static void error(String message){
        Log.e(LogTag.get(), message);
    }

}
