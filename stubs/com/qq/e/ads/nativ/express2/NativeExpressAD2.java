/*
 * Stand-in for the Tencent GDT ad SDK (not served): express feed ads, second version. A position
 * id "" has no ad; any other loads the ads asked for at once.
 */
package com.qq.e.ads.nativ.express2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

public class NativeExpressAD2 {
    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);
        void onNoAD(AdError adError);
    }
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Activity activity;
    private final String positionId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Activity activity, String positionId, AdLoadListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }
    /**
     * This stub ignores the width and height, so every ad gets the same plain text view; the SDK
     * sizes its ads to what is asked for.
     */
    public void setAdSize(int a0, int a1) { }
    public void loadAd(int count) {
        main.post(() -> {
            if (positionId == null || positionId.isEmpty()) {
                listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no ad"));
                return;
            }
            List<NativeExpressADData2> ads = new java.util.ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADData2(activity));
            }
            listener.onLoadSuccess(ads);
        });
    }
    public void setVideoOption2(Object a0) { }
}
