package com.obvadex.ad.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK with the app id of an answer's entry; whether it asks before a
 * download follows the entry's download_tip.
 */
public class AdInitHelper {
    public static synchronized void initTtSdk(Context context, String appId, boolean downloadTip) {
        TTAdSdk.init(context, appId, downloadTip);
    }

    public static TTAdManager getTtAdManager() {
        return TTAdSdk.getAdManager();
    }
}
