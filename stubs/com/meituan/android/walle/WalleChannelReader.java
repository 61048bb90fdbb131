/* Stand-in for the Walle channel reader: no channel; getApkPath() is the APK's path. */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }

    public static String getChannel(Context context) {
        return null;
    }

    public static String getApkPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }
}
