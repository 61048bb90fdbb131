/* Stand-in for the Hume channel reader: this build carries no Hume channel. */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
