/* Stand-in for the JD ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.jd.ad.sdk.work;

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
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.BannerAd;
import com.jd.ad.sdk.imp.interstitial.InterstitialAd;
import com.jd.ad.sdk.imp.splash.SplashAd;
import com.jd.ad.sdk.widget.JadCustomController;

public class JadPlacementParams {
    private String placementId = "";

    public String getPlacementId() {
        return placementId;
    }

    public static class Builder {
        private final JadPlacementParams params = new JadPlacementParams();
    /**
     * These setters drop their argument in this stub, so only setPlacementId reaches the built
     * params, while the SDK's builder keeps each setting.
     */
    public Builder setTolerateTime(float a0) { return this; }
    public JadPlacementParams build() { return params; }
    public Builder setCloseHide(boolean a0) { return this; }
    public Builder setSkipTime(int a0) { return this; }
    public Builder setSupportDeepLink(boolean a0) { return this; }
    public Builder setSize(int a0, int a1) { return this; }
    public Builder setPlacementId(String placementId) {
        params.placementId = placementId;
        return this;
    }
    }
}
