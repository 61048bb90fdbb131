/*
 * Stand-in for the JD ad SDK (not served): a self-rendered feed ad. A placement id "" has no ad;
 * any other loads one with its material at once.
 */
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.BannerAd;
import com.jd.ad.sdk.imp.interstitial.InterstitialAd;
import com.jd.ad.sdk.imp.splash.SplashAd;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadNativeAd {
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private final com.jd.ad.sdk.work.JadPlacementParams params;
    private final com.jd.ad.sdk.imp.JadListener listener;
    private final List<JadMaterialData> dataList = new java.util.ArrayList<>();

    public JadNativeAd(Activity activity, com.jd.ad.sdk.work.JadPlacementParams params, com.jd.ad.sdk.imp.JadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (params.getPlacementId().isEmpty()) {
                listener.onAdLoadFailed(40001, "no ad");
                return;
            }
            dataList.add(new JadMaterialData());
            listener.onAdLoadSuccess();
        });
    }

    public List<JadMaterialData> getDataList() {
        return dataList;
    }

    public Object registerNativeView(Activity a0, ViewGroup a1, List<View> a2, Object a3, JadNativeAdInteractionListener a4) { return null; }
    public void destroy() { }
}
