/*
 * Replaces only TtTemplateAd's request. It initialises Kuaishou's SDK once, requests a single feed
 * ad for the position id and hands the ad's feed view straight to onLoaded.
 */
package com.obvadex.ads.template;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.obvadex.ad.util.KsInitializer;

import java.util.List;

/**
 * Loads one feed template through Kuaishou's feed ads, with the events and reports of
 * TtTemplateAd.
 */
public class KsTemplateAd extends TtTemplateAd {

    @Override
    protected void load() {
        // Init is skipped when the shared initializer already reports itself initialised, so a
        // later entry's app id is not applied.
        if (!KsInitializer.getInstance().initialized) {
            KsInitializer.getInstance().init(activity, adInfo.getUnionInfo().getAppId());
        }
        // A non-numeric position id throws NumberFormatException here, which TtTemplateAd.excute
        // catches and reports as failure 100049.
        KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getUnionInfo().getPositionId())).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                onFailed("" + code, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onFailed("100017", "no ad");
                    return;
                }
                // Only the first returned ad is shown.
                KsFeedAd ad = ads.get(0);
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        onClicked();
                    }

                    @Override
                    public void onAdShow() {
                        onExposed();
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Dismissing the ad through its dislike button is treated as a close.
                        onClosed();
                    }
                });
                // The view is passed on without a render step, so this path has no render-failure
                // branch.
                onLoaded(ad.getFeedView(activity));
            }
        });
    }
}
