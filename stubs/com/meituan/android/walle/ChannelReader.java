/* Stand-in for the Walle channel reader: this build's APK carries no channel block. */
package com.meituan.android.walle;

import java.io.File;
import java.util.Map;

public class ChannelReader {
    public static Map<String, String> getMap(File apk) {
        return null;
    }
}
