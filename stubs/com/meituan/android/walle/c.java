/* Stand-in for the Walle channel reader (called under its shrunk names): this build's APK carries no channel block. */
package com.meituan.android.walle;

import java.io.File;
import java.util.Map;

public class c {
    public static Map<String, String> b(File apk) {
        return null;
    }
}
