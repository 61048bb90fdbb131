/*
 * Each load method passes the activity, the ad description and the listener to ObvaDexDispatcher,
 * which routes them to AdResponseHandler. Every listener travels as a plain Object, so the
 * receiving side can tell the ad kind only from the listener's interface. Only the reward preload
 * keeps state here. preloadRewardAd creates a DnAdNative, isLoadReady reads its flag, and
 * showRewardAd plays it. A later preload replaces the earlier one.
 */
package com.obvadex.sdk.main;

import android.app.Activity;
import android.view.View;

import com.obvadex.ad.request.AdResponseHandler;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.ObvaDexExpressDrawFeedAd;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.b.start.DnAdNative;

import java.util.List;

/**
 * The mediation SDK's entry for one screen: each load sends the request through
 * AdResponseHandler (the aggregation answer, then each network in turn) and answers through
 * the listener of its kind. A reward video may be preloaded and shown later.
 */
public class ObvaDexAdNative {
    /**
     * The same activity is used for every load and for showing the preloaded video.
     */
    private final Activity activity;
    /**
     * Null until the first preloadRewardAd; each preload overwrites it.
     */
    private DnAdNative rewardNative;

    public ObvaDexAdNative(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    private void load(ObvaDexAD ad, Object listener, DnAdNative dnAdNative) {
        // The array is positional: activity, ad, listener, dnAdNative. Changing the order changes
        // what the handler receives.
        ObvaDexDispatcher.dispatcher(AdResponseHandler.class, new Object[]{activity, ad, listener, dnAdNative});
    }

    public void loadSplashAd(ObvaDexAD ad, SplashListener listener) {
        // Plain loads pass no DnAdNative; only the reward preload supplies one.
        load(ad, listener, null);
    }

    public void loadNativeAd(ObvaDexAD ad, ObvaDexNativesListener listener) {
        load(ad, listener, null);
    }

    public void loadInterstitialAd(ObvaDexAD ad, ObvadexInterstitialADListener listener) {
        load(ad, listener, null);
    }

    public void loadBannerAd(ObvaDexAD ad, ObvaDexBannerADListener listener) {
        load(ad, listener, null);
    }

    public void loadTemplateAd(ObvaDexAD ad, ObvaDexTemplateListener listener) {
        load(ad, listener, null);
    }

    public void loadExpressTemplateAd(ObvaDexAD ad, ObvaDexExpressTemplateListener listener) {
        load(ad, listener, null);
    }

    public void loadDrawFeedAd(ObvaDexAD ad, DrawFeedAdListener listener) {
        load(ad, listener, null);
    }

    public void loadRewardAd(ObvaDexAD ad, RewardVideoAdListener listener) {
        load(ad, listener, null);
    }

    /**
     * Preloads a reward video; isLoadReady tells when it can be shown with showRewardAd.
     */
    public void preloadRewardAd(ObvaDexAD ad, RewardVideoAdCacheListener listener) {
        // The new DnAdNative is stored before dispatch, so isLoadReady reads this preload's flag
        // from the start. An unfinished earlier preload is no longer reachable through this
        // object.
        rewardNative = new DnAdNative(activity, ad);
        load(ad, listener, rewardNative);
    }

    public boolean isLoadReady() {
        // False before any preload, and afterwards until the DnAdNative sets isPreLoadSuccess.
        return rewardNative != null && rewardNative.isPreLoadSuccess;
    }

    /**
     * Plays the preloaded video through the network that cached it; each network checks that its
     * cache is ready.
     */
    public void showRewardAd() {
        // Without an earlier preload this does nothing, and no listener hears about it.
        if (rewardNative != null) {
            rewardNative.show(activity);
        }
    }

    public interface SplashListener {
        void onNoAD(String error);

        void onClicked();

        void onShow();

        void onPresent();

        void onADDismissed();

        void extendExtra(String extra);
    }

    public interface ObvaDexNativesListener {
        /**
         * The capitalised names Success and OnFailed are part of the interface, so implementations
         * must use them as written.
         */
        void Success(List<ObvaDexAdNativeData> ads);

        void OnFailed(String error);
    }

    public interface ObvadexInterstitialADListener {
        void showAd();

        void onADExposure();

        void onADClicked();

        void onADClosed();

        void onAdError(String error);
    }

    public interface ObvaDexBannerADListener {
        void showAd();

        void onRenderSuccess(View view);

        void onADExposure();

        void onADClicked();

        void onADClosed();

        void onAdError(String error);
    }

    public interface ObvaDexTemplateListener {
        void onADLoaded(List<View> views);

        void onADExposure();

        void onADClicked();

        void onAdClose();

        void onAdError(String error);
    }

    public interface ObvaDexExpressTemplateListener {
        void onADLoaded(List<ObvaDexNativeExpressAd> ads);

        void onAdError(String error);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify);

        void onError(int code, String message);
    }

    /**
     * Not a RewardVideoAdListener: the request and dispatch tell a preload from a load by the
     * listener's type.
     */
    public interface RewardVideoAdCacheListener {
        void onADLoad();

        void onVideoCached();

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify);

        void onError(int code, String message);
    }

    public interface DrawFeedAdListener {
        void onDrawFeedAdLoad(List<ObvaDexExpressDrawFeedAd> ads, int adFrom);

        void onError(int code, String message);
    }

    public interface FullSreenVideoListener {
        void onVideoLoad();

        void onVideoCached();

        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onError(int code, String message);
    }
}
