/* Stand-in for the Walle channel reader (called under its shrunk names): no channel; c() is the APK's path. */
package com.meituan.android.walle;

import android.content.Context;

public class f {
    public static b b(Context context) {
        return null;
    }

    public static String a(Context context) {
        return null;
    }

    public static String c(Context context) {
        return context.getApplicationInfo().sourceDir;
    }
}
