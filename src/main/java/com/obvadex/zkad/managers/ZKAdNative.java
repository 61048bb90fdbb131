/*
 * Answers the app's own network's ad requests with views built on the device. Each load first
 * checks noAd, then posts either the error or its result through the main-thread handler. Banner,
 * template and feed loads only hand back ad objects, while interstitial and splash loads display
 * at once. The reward video is split between loadRewardAd, which stores its activity, request and
 * listener in fields, and showRewardAd, which reads them, so a successful load must come first.
 * Interstitial and reward ads share the non-cancelable dialog that fullScreen builds.
 */
package com.obvadex.zkad.managers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.zkad.bean.NativeInformationAd;
import com.obvadex.zkad.bean.ZKBannerAd;
import com.obvadex.zkad.bean.ZKInfoTemplateAd;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.BannerAdListener;
import com.obvadex.zkad.listener.FeedAdListener;
import com.obvadex.zkad.listener.InfoTemplateAdListener;
import com.obvadex.zkad.listener.InterstitiaAdListener;
import com.obvadex.zkad.listener.RewardVideoAdListener;
import com.obvadex.zkad.listener.SplashAdListener;
import com.obvadex.zkad.view.AdViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads and shows the own network's ads. Every answer comes on the main thread; a request
 * without a position has no ad (NO_AD). A reward video plays for VIDEO_MILLIS, then it is
 * complete and its reward verified; its close button ends it.
 */
public class ZKAdNative {
    /**
     * Every onAdError call here passes this code, including a splash with no container.
     */
    public static final int NO_AD = 40001;
    public static final long VIDEO_MILLIS = 3000;
    /**
     * Because even the error is posted, no callback runs inside the load call itself; each one
     * comes after the call returns.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set only by a successful loadRewardAd and read by showRewardAd; a failed load leaves the
     * previous values in place.
     */
    private Activity rewardActivity;
    private ZkAdRequest rewardRequest;
    private RewardVideoAdListener rewardListener;

    /**
     * TextUtils.isEmpty treats a null position id like an empty one.
     */
    private boolean noAd(ZkAdRequest request) {
        return request == null || TextUtils.isEmpty(request.getPositionId());
    }

    public void loadRewardAd(Activity activity, ZkAdRequest request, RewardVideoAdListener listener) {
        if (noAd(request)) {
            main.post(() -> listener.onAdError(NO_AD, "no ad for this position"));
            return;
        }
        rewardActivity = activity;
        rewardRequest = request;
        rewardListener = listener;
        main.post(() -> {
            listener.onADLoad();
            // Both run in one post, so the video counts as cached as soon as it is loaded.
            listener.onVideoCached();
        });
    }

    public void showRewardAd() {
        // Without a successful loadRewardAd, nothing is shown and no callback fires. The fields
        // are not cleared, so a second call shows the same ad again.
        if (rewardListener == null) {
            return;
        }
        // Captured so that the delayed task and the close click keep this listener, even if a
        // later load replaces the field.
        final RewardVideoAdListener listener = rewardListener;
        Dialog dialog = fullScreen(rewardActivity, "激励视频 " + rewardRequest.getPositionId());
        Button close = dialog.findViewById(android.R.id.closeButton);
        // Disabled until the timer fires, so a tap cannot close the video before its reward.
        close.setEnabled(false);
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClose();
        });
        dialog.show();
        listener.onAdShow();
        listener.onAdExposed();
        // After 3000 ms the video completes, the reward is verified, and then the close button is
        // enabled.
        main.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true);
            close.setEnabled(true);
        }, VIDEO_MILLIS);
    }

    public void loadBannerAd(Activity activity, ZkAdRequest request, BannerAdListener listener) {
        if (noAd(request)) {
            main.post(() -> listener.onAdError(NO_AD, "no ad for this position"));
            return;
        }
        // One banner, whatever count the request asks for.
        main.post(() -> listener.onBannerAdLoad(Collections.singletonList(new ZKBannerAd(activity, request))));
    }

    public void loadInfoTemplateAd(Activity activity, ZkAdRequest request, InfoTemplateAdListener listener) {
        if (noAd(request)) {
            main.post(() -> listener.onAdError(NO_AD, "no ad for this position"));
            return;
        }
        List<ZKInfoTemplateAd> ads = new ArrayList<>();
        // The ads are built before posting; a count of 0 or below still yields one ad, and a count
        // of 3 yields three.
        for (int i = 0; i < Math.max(1, request.getCount()); i++) {
            ads.add(new ZKInfoTemplateAd(activity, request));
        }
        main.post(() -> listener.onInfoTemplateAdLoad(ads));
    }

    public void loadFeedAd(Context context, ZkAdRequest request, FeedAdListener listener) {
        if (noAd(request)) {
            main.post(() -> listener.onAdError(NO_AD, "no ad for this position"));
            return;
        }
        List<NativeInformationAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, request.getCount()); i++) {
            // The first constructor argument is a label plus the position id; the other two are
            // empty.
            ads.add(new NativeInformationAd("广告 " + request.getPositionId(), "", ""));
        }
        main.post(() -> listener.onNativeLoad(ads));
    }

    public void loadInterstitiaAd(Activity activity, ZkAdRequest request, InterstitiaAdListener listener) {
        if (noAd(request)) {
            main.post(() -> listener.onAdError(NO_AD, "no ad for this position"));
            return;
        }
        main.post(() -> {
            // Built inside the post, so the dialog appears during the load with no separate show
            // call.
            Dialog dialog = fullScreen(activity, "插屏广告 " + request.getPositionId());
            dialog.findViewById(android.R.id.closeButton).setOnClickListener(v -> {
                dialog.dismiss();
                listener.onAdClosed();
            });
            dialog.show();
            listener.onAdShow();
            listener.onAdExposed();
        });
    }

    /** The splash fills the container until its skip button is pressed. */
    public void loadSplashAd(Activity activity, ZkAdRequest request, ViewGroup container, SplashAdListener listener) {
        // A missing container fails with the same code and message as a missing position.
        if (noAd(request) || container == null) {
            main.post(() -> listener.onAdError(NO_AD, "no ad for this position"));
            return;
        }
        main.post(() -> {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView panel = AdViews.panel(activity, "开屏广告 " + request.getPositionId(), 320, 480);
            panel.setOnClickListener(v -> listener.onAdClicked());
            // A height of 0 with weight 1 lets the panel take all the space the skip button
            // leaves.
            root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            Button skip = new Button(activity);
            skip.setId(android.R.id.closeButton);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                // Only the splash root is removed; removeAllViews below has already cleared any
                // earlier content.
                container.removeView(root);
                listener.onAdDismissed();
            });
            root.addView(skip);
            // Clears whatever the container held, such as an earlier splash, so only this one
            // remains.
            container.removeAllViews();
            container.addView(root);
            listener.onAdShow();
        });
    }

    /**
     * Not cancelable, so back presses and outside touches do not dismiss it; the close button's
     * listener is what dismisses it.
     */
    private static Dialog fullScreen(Activity activity, String label) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(AdViews.panel(activity, label, 320, 480),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        // Tests find the button through this id and press it.
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        return dialog;
    }
}
