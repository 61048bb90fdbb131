package com.obvadex.ad.sdk;

import android.util.Log;

/**
 * The OPT SDK's native helpers: its log, and the app id it was started with.
 */
public class JNILibs {
    private static String appId = "";

    /** level 0 debug, 1 warning, 2 error. */
    public static void print(int level, String tag, String message) {
        if (level >= 2) {
            Log.e(tag, message);
        } else if (level == 1) {
            Log.w(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void reInit() {
        print(0, "JNILibs", "reinit " + appId);
    }

    public static String getAppid() {
        return appId;
    }
}
