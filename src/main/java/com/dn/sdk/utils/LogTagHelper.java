package com.dn.sdk.utils;

import android.util.Log;

/**
 * The ad SDK's log lines, prefixed with the calling thread.
 */
public final class LogTagHelper {
    private LogTagHelper() {
    }

    public static String getPrefix() {
        return "[" + Thread.currentThread().getName() + "] ";
    }

    public static void log(String tag, String message) {
        Log.d(tag, getPrefix() + message);
    }
}
