/*
 * Adapts a loaded feed ad from the Kuaishou SDK to the mediation's ObvaDexNativeExpressAd. Clicks,
 * shows and dislike clicks go to the mediation listener, and the first two are also reported
 * through AdDispatcher. The view comes ready from getFeedView, so render asks nothing of the SDK
 * and just reports success to the listener that setExpressInteractionListener stored.
 */
package com.obvadex.ad.template;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.obvadex.ad.util.AdDispatcher;
import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;

/**
 * A Kuaishou template feed ad, seen as the mediation's express ad; it is rendered when loaded.
 */
public class KsNativeExpressAdWrapper implements ObvaDexNativeExpressAd {
    private final Context context;
    private final KsFeedAd ksAd;
    private final ObvaDexAD obvaDexAd;
    private final NewAdInfo.DataBean adInfo;
    private final String sourceTag;
    /**
     * Read only by render; it stays null until setExpressInteractionListener runs.
     */
    private ExpressAdInteractionListener listener;

    public KsNativeExpressAdWrapper(Context context, KsFeedAd ksAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adInfo, String sourceTag) {
        this.context = context;
        this.ksAd = ksAd;
        this.obvaDexAd = obvaDexAd;
        this.adInfo = adInfo;
        this.sourceTag = sourceTag;
    }

    @Override
    public int getAdFrom() {
        return adInfo.getAd_from();
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setExpressInteractionListener(final ExpressAdInteractionListener listener) {
        this.listener = listener;
        ksAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();
                AdDispatcher.dispatchAd(context, "ckads", obvaDexAd, adInfo, "", "", sourceTag, adInfo.getExtra_info());
            }

            @Override
            public void onAdShow() {
                Logger.logDebug("KS Template onAdShow");
                listener.onAdShow();
                AdDispatcher.dispatchAd(context, "exads", obvaDexAd, adInfo, "", "", sourceTag, adInfo.getExtra_info());
            }

            @Override
            public void onDislikeClicked() {
                // A dislike click is passed on as the ad closing.
                listener.onAdClose();
            }
        });
    }

    /**
     * Video events are not forwarded; the given listener is not stored.
     */
    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    @Override
    public void render() {
        // If render runs before setExpressInteractionListener, nothing is reported.
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    @Override
    public View getExpressAdView() {
        // Each call asks the SDK for the feed view using this wrapper's context.
        return ksAd.getFeedView(context);
    }

    @Override
    public void destroy() {
    }
}
