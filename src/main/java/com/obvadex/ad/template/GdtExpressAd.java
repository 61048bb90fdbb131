/*
 * Adapts a loaded express ad from the GDT SDK to the mediation's ObvaDexNativeExpressAd. Each
 * listener setter installs an adapter that forwards the SDK's events to the mediation listener,
 * while render, the ad view and destroy go straight to the SDK object. Clicks and exposures are
 * also reported through AdDispatcher with the entry, the ad, sourceTag and the entry's extra info.
 */
package com.obvadex.ad.template;

import android.content.Context;
import android.view.View;

import com.obvadex.ad.util.AdDispatcher;
import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;

/**
 * A GDT template (express 2) feed ad, seen as the mediation's express ad.
 */
public class GdtExpressAd implements ObvaDexNativeExpressAd {
    private final Context context;
    private final NativeExpressADData2 gdtAd;
    private final ObvaDexAD obvaDexAd;
    private final NewAdInfo.DataBean adInfo;
    private final String sourceTag;

    public GdtExpressAd(Context context, NativeExpressADData2 gdtAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adInfo, String sourceTag) {
        this.context = context;
        this.gdtAd = gdtAd;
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
        // Returns a constant 0 for every ad.
        return 0;
    }

    @Override
    public void setExpressInteractionListener(final ExpressAdInteractionListener listener) {
        // The listener must be non-null, since each event calls it without a check; it is called
        // before the report, so a throw in it skips the AdDispatcher call.
        gdtAd.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                listener.onAdClicked();
                AdDispatcher.dispatchAd(context, "ckads", obvaDexAd, adInfo, "", "", sourceTag, adInfo.getExtra_info());
            }

            @Override
            public void onExposed() {
                Logger.logDebug("GDT Template2 onExposed");
                listener.onAdShow();
                AdDispatcher.dispatchAd(context, "exads", obvaDexAd, adInfo, "", "", sourceTag, adInfo.getExtra_info());
            }

            @Override
            public void onRenderSuccess() {
                listener.onRenderSuccess();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClose();
            }

            @Override
            public void onRenderFail() {
                // The SDK's render failure carries no detail, so a fixed message and code 0 are
                // passed on.
                listener.onRenderFail("GDT template render failed", 0);
            }
        });
    }

    @Override
    public void setVideoAdListener(final ExpressVideoAdListener listener) {
        // Maps the SDK's media events one to one; onVideoCache becomes onVideoLoad, and a video
        // error is passed on with code 0 and a fixed message because the SDK callback has no
        // arguments.
        gdtAd.setMediaListener(new MediaEventListener() {
            @Override
            public void onVideoStart() {
                listener.onVideoAdStartPlay();
            }

            @Override
            public void onVideoPause() {
                listener.onVideoAdPaused();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoAdComplete();
            }

            @Override
            public void onVideoError() {
                listener.onVideoError(0, "GDT template video error");
            }

            @Override
            public void onVideoCache() {
                listener.onVideoLoad();
            }

            @Override
            public void onVideoResume() {
                listener.onVideoAdContinuePlay();
            }
        });
    }

    @Override
    public void render() {
        // The render outcome arrives through the AdEventListener that
        // setExpressInteractionListener installed, as onRenderSuccess or onRenderFail.
        gdtAd.render();
    }

    @Override
    public View getExpressAdView() {
        return gdtAd.getAdView();
    }

    @Override
    public void destroy() {
        gdtAd.destroy();
    }
}
