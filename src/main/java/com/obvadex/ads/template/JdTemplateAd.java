/*
 * Replaces only TtTemplateAd's request. It initialises JD's SDK with the entry's app id and loads
 * a feed ad for the position id at the request's express size. JD's callbacks are mapped onto the
 * shared onLoaded, onFailed, onExposed, onClicked and onClosed.
 */
package com.obvadex.ads.template;

import android.view.View;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.FeedAd;
import com.jd.ad.sdk.work.JadPlacementParams;

/**
 * Loads one feed template through JD's feed ads, with the events and reports of TtTemplateAd.
 */
public class JdTemplateAd extends TtTemplateAd {

    @Override
    protected void load() {
        JadYunSdk.init(activity.getApplication(), new JadYunSdkConfig.Builder().setAppId(adInfo.getUnionInfo().getAppId()).setEnableLog(true).build());
        // The express width and height are floats truncated to int, so 320.9 becomes 320; both are
        // 0 unless the caller set them.
        JadPlacementParams params = new JadPlacementParams.Builder()
                .setPlacementId(adInfo.getUnionInfo().getPositionId())
                .setSize((int) obvaDexAd.getExpressViewWidth(), (int) obvaDexAd.getExpressViewHeight())
                .setSupportDeepLink(true)
                .setCloseHide(false)
                .build();
        new FeedAd(activity, params, new JadListener() {
            // Nothing happens on load success; the view is delivered only when rendering succeeds.
            @Override
            public void onAdLoadSuccess() {
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                onFailed("" + code, message);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                onLoaded(view);
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                // Render failures are reported as 100017 whatever JD's code was, while load
                // failures keep JD's code.
                onFailed("100017", message);
            }

            @Override
            public void onAdExposure() {
                onExposed();
            }

            @Override
            public void onAdClicked() {
                onClicked();
            }

            @Override
            public void onAdDismissed() {
                onClosed();
            }
        }).loadAd();
    }
}
