/*
 * Callbacks an interstitial flow implements to hear load, show, exposure, click, dismissal and
 * error events, plus a status code with untyped extra info.
 */
package com.obvadex.ad.sdk.api.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.obvadex.ad.sdk.JNILibs;
import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;

public interface InterstitialAdListener {
    void onAdStatus(int statusCode, Object extraInfo);
    void onAdShow();
    void onAdLoaded();
    void onAdExposure();
    void onAdError(AdError adError);
    void onAdDismissed();
    void onAdClicked();
}
