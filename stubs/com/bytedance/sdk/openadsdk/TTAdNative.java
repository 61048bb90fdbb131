/* Stand-in for the Pangle ad SDK (not served): the members the app calls; loading answers through the SDK's own callbacks. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public class TTAdNative {
    public interface FullScreenVideoAdListener {
        void onError(int i, String s);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }
    public interface NativeExpressAdListener {
        void onError(int code, String msg);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
    public interface RewardVideoAdListener {
        void onError(int code, String s);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }
    public interface SplashAdListener {
        void onTimeout();
        void onError(int code, String message);
        void onSplashAdLoad(TTSplashAd ad);
    }
    public Object loadExpressDrawFeedAd(AdSlot a0, NativeExpressAdListener a1) { return null; }
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    /** Splash: a code id "" has no ad; any other loads one at once. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.post(() -> {
            if (slot.getCodeId().isEmpty()) {
                listener.onError(20001, "no ad");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    /** A code id "" has no ad; any other loads and is cached at once. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            if (slot.getCodeId().isEmpty()) {
                listener.onError(20001, "no ad");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }
    /** Express interstitial: a code id "" has no ad; any other loads one, shown when asked. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener, true);
    }

    /** Express banner: shown as soon as it is rendered, like a feed ad. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener, false);
    }

    /** Express feed ad: a code id "" has no ad; any other loads one, shown as soon as it is rendered. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener, false);
    }

    private void load(AdSlot slot, NativeExpressAdListener listener, boolean interstitial) {
        main.post(() -> {
            if (slot.getCodeId().isEmpty()) {
                listener.onError(20001, "no ad");
                return;
            }
            listener.onNativeExpressAdLoad(java.util.Collections.singletonList(new TTNativeExpressAd(context, interstitial)));
        });
    }
    public Object loadFullScreenVideoAd(AdSlot a0, FullScreenVideoAdListener a1) { return null; }
}
