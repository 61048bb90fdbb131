/* Stand-in for the JD ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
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
    public Object registerNativeView(Activity a0, ViewGroup a1, List<View> a2, Object a3, JadNativeAdInteractionListener a4) { return null; }
    public void destroy() { }
}
