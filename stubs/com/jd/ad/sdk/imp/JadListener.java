/* Stand-in for the JD ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.jd.ad.sdk.imp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.jd.ad.sdk.imp.banner.BannerAd;
import com.jd.ad.sdk.imp.interstitial.InterstitialAd;
import com.jd.ad.sdk.imp.splash.SplashAd;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;

public interface JadListener {
    void onAdLoadSuccess();
    void onAdLoadFailed(int code, String message);
    void onAdRenderSuccess(View view);
    void onAdRenderFailed(int code, String message);
    void onAdExposure();
    void onAdClicked();
    void onAdDismissed();
}
