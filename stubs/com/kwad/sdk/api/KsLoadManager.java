/* Stand-in for the Kuaishou ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class KsLoadManager {
    public interface DrawAdListener {
        void onError(int code, String msg);
        void onDrawAdLoad(List<KsDrawAd> ad);
    }
    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> list);
    }
    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> list);
    }
    public interface FullScreenVideoAdListener {
        void onError(int i, String s);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }
    public interface SplashScreenAdListener {
        void onError(int i, String s);
        void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd);
    }
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }
    public void loadDrawAd(KsScene a0, DrawAdListener a1) { }
    public void loadFullScreenVideoAd(KsScene a0, FullScreenVideoAdListener a1) { }
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Position 0 has no ad; any other loads one video. */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> {
            if (scene.getPosId() == 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsRewardVideoAd> ads = new java.util.ArrayList<>();
            ads.add(new KsRewardVideoAd());
            listener.onRewardVideoAdLoad(ads);
        });
    }
    /** Position 0 has no ad; any other loads a splash. */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> {
            if (scene.getPosId() == 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    /** Position 0 has no ad; any other loads as many native ads as the scene asks for. */
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        main.post(() -> {
            if (scene.getPosId() == 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsNativeAd> ads = new java.util.ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsNativeAd());
            }
            listener.onNativeAdLoad(ads);
        });
    }

    /** Position 0 has no ad; any other loads as many feed ads as the scene asks for. */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        main.post(() -> {
            if (scene.getPosId() == 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsFeedAd> ads = new java.util.ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsFeedAd("AD"));
            }
            listener.onFeedAdLoad(ads);
        });
    }
}
