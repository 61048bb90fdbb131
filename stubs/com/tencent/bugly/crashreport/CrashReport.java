/* Stand-in for the Bugly crash-report SDK: records that it was initialised; reports nothing. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "crash report init, channel " + appId);
    }
}
