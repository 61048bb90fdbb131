/*
 * Provides the OPT SDK's ad calls, posting every listener callback through a main-thread Handler.
 * Reward, interstitial and splash loads fail with NO_AD when the code id is empty; otherwise they
 * fire their callbacks in a fixed order. Reward videos loaded as data are remembered by code id in
 * a static set until one show call consumes them.
 */
package com.obvadex.ad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;

import com.obvadex.ad.sdk.JNILibs;
import com.obvadex.ad.sdk.api.listener.InterstitialAdListener;
import com.obvadex.ad.sdk.api.listener.RewardVideoAdListener;
import com.obvadex.ad.sdk.api.listener.SplashAdListener;

import java.util.HashSet;
import java.util.Set;

/**
 * The in-house OPT SDK. Requests without a code id have no ad (NO_AD). A reward video loads and
 * plays through; one loaded as data plays when shown.
 */
public class ADSDK {
    public static final int NO_AD = 30001;
    /** onAdStatus: the loaded video is cached and can be shown. */
    public static final int VIDEO_CACHED = 1000;
    /**
     * Because callbacks are posted, listeners run on the main thread after the calling method has
     * returned.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A set of code ids, so loading the same id twice still allows only one show.
     */
    private static final Set<String> loaded = new HashSet<>();
    private static String globalData = "";

    public interface InitListener {
        void initSuccess();

        void initFailed(int code, String msg);
    }

    public static void init(Context context, InitListener listener) {
        // Init always reports success; initFailed is never called here.
        MAIN.post(listener::initSuccess);
    }

    /** Data that every request carries, such as the app list. */
    public static void setGlobalData(String data) {
        // null is stored as an empty string, so the length logged below cannot throw.
        globalData = data == null ? "" : data;
        JNILibs.print(0, "ADSDK", "global data " + globalData.length());
    }

    private static boolean noAd(AdRequest request, RewardVideoAdListener listener) {
        // The check runs on the caller's thread, but the error is still posted. onAdError
        // therefore arrives after the load call returns, just as success does.
        if (TextUtils.isEmpty(request.getCodeId())) {
            MAIN.post(() -> listener.onAdError(new AdError(NO_AD, "no ad", request.getCodeId())));
            return true;
        }
        return false;
    }

    public static void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        if (noAd(request, listener)) {
            return;
        }
        MAIN.post(() -> {
            listener.onAdLoaded();
            // Without the data variant the video plays right after loading. Show, exposure,
            // completion, reward and dismissal all fire in the same posted task.
            play(listener);
        });
    }

    public static void loadRewardVideoAdData(AdRequest request, RewardVideoAdListener listener) {
        if (noAd(request, listener)) {
            return;
        }
        MAIN.post(() -> {
            // Recorded before onAdLoaded, so a show call made from inside that callback finds the
            // id.
            loaded.add(request.getCodeId());
            listener.onAdLoaded();
            listener.onAdStatus(VIDEO_CACHED, null);
        });
    }

    public static void showRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        // remove() both checks and consumes the id. A second show for the same id gets 'not
        // loaded', and so does a show made before the posted load task has run.
        if (!loaded.remove(request.getCodeId())) {
            MAIN.post(() -> listener.onAdError(new AdError(NO_AD, "not loaded", request.getCodeId())));
            return;
        }
        MAIN.post(() -> play(listener));
    }

    /**
     * Reward is granted after completion and before dismissal, in that fixed order.
     */
    private static void play(RewardVideoAdListener listener) {
        listener.onAdShow();
        listener.onAdExposure();
        listener.onAdVideoCompleted();
        listener.onAdReward();
        listener.onAdDismissed();
    }

    public static void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        MAIN.post(() -> {
            // Here the empty-id check runs inside the posted task, so the error arrives on the
            // main thread as in the reward calls.
            if (TextUtils.isEmpty(request.getCodeId())) {
                listener.onAdError(new AdError(NO_AD, "no ad", request.getCodeId()));
                return;
            }
            // Load is followed directly by show and exposure in one task; no dismissal is sent.
            listener.onAdLoaded();
            listener.onAdShow();
            listener.onAdExposure();
        });
    }

    /** The splash fills the container until its skip button is pressed. */
    public static void loadSplashAd(AdRequest request, ViewGroup container, SplashAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(request.getCodeId()) || container == null) {
                listener.onAdError(new AdError(NO_AD, "no ad", request.getCodeId()));
                return;
            }
            // The skip button carries the platform close-button id and is the only view left in
            // the container.
            Button skip = new Button(container.getContext());
            skip.setId(android.R.id.closeButton);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                container.removeView(skip);
                listener.onAdDismissed();
            });
            // Runs before addView, so whatever the container held is cleared and the skip button
            // is not removed with it.
            container.removeAllViews();
            container.addView(skip);
            listener.onAdShow();
        });
    }
}
