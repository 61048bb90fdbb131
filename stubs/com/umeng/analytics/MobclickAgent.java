/*
 * Stand-in for the Umeng analytics SDK: writes each event it receives to the log (tag "Umeng")
 * instead of sending it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("Umeng", "event " + eventId + " " + label);
    }
}
