/*
 * Adapts one KsDrawAd to the ObvaDexExpressDrawFeedAd interface. The view comes from the KsDrawAd,
 * and clicks and impressions are forwarded to the caller's listener and dispatched to
 * AdEventReporter through ObvaDexDispatcher. Most other interface methods do nothing or return
 * fixed values.
 */
package com.obvadex.ad.draw;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.ad.request.AdEventReporter;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexExpressDrawFeedAd;
import com.kwad.sdk.api.KsDrawAd;

import java.util.Map;

public class KsExpressDrawFeedAd implements ObvaDexExpressDrawFeedAd {

    private KsDrawAd ksDrawAd;
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adBean;
    /**
     * Source tag from the loader, sent with every reported event and log line.
     */
    private String adSource;

    public KsExpressDrawFeedAd(Activity activity, KsDrawAd ksDrawAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adBean, String adSource) {
        this.activity = activity;
        this.ksDrawAd = ksDrawAd;
        this.obvaDexAd = obvaDexAd;
        this.adBean = adBean;
        this.adSource = adSource;
    }

    @Override
    public View getExpressAdView() {
        if (!isAdValid()) {
            return null;
        }
        // The view is built against the activity captured at construction.
        return ksDrawAd.getDrawView(activity);
    }

    @Override
    public int adFrom() {
        // Matches the value KsDrawFeedLoader passes to onDrawFeedAdLoad.
        return 16;
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {

    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void render() {
        // Render only logs and passes nothing to the KsDrawAd, so callers get no render success or
        // failure callbacks from this class.
        if (!isAdValid()) {
            return;
        }
        Logger.logDebug("KS draw 模板渲染!");
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {

    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        if (!isAdValid()) {
            return;
        }
        // Each call installs a new adapter on the wrapped KsDrawAd, built around the listener
        // given in that call.
        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.logDebug("KS draw onAdClicked：");
                // The caller's listener is optional; the event is reported even when it is null.
                if (listener != null) {
                    listener.onAdClicked();
                }
                // Reporting runs in its own try so any failure there, including a null adBean,
                // stays out of the SDK callback and does not affect the listener call above.
                try {
                    // The array follows the argument order the loader gives reportAdEvent:
                    // activity, event, ad, slot bean, code, message, source tag, extra info; code
                    // and message are empty for clicks and impressions.
                    ObvaDexDispatcher.dispatcher(AdEventReporter.class, new Object[]{activity, "ckads", obvaDexAd, adBean, "", "", adSource, adBean.getExtra_info()});
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：快手draw流", adSource, obvaDexAd.getPositionid(), "ckads", "");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShow() {
                Logger.logDebug("KS draw onAdShow：");
                if (listener != null) {
                    listener.onAdShow();
                }
                try {
                    ObvaDexDispatcher.dispatcher(AdEventReporter.class, new Object[]{activity, "exads", obvaDexAd, adBean, "", "", adSource, adBean.getExtra_info()});
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：快手draw流", adSource, obvaDexAd.getPositionid(), "exads", "");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Video playback callbacks only log; nothing is forwarded to the caller or reported
            // for them.
            @Override
            public void onVideoPlayStart() {
                Logger.logDebug("KS draw onVideoPlayStart：");
            }

            @Override
            public void onVideoPlayPause() {
                Logger.logDebug("KS draw onVideoPlayPause：");
            }

            @Override
            public void onVideoPlayResume() {
                Logger.logDebug("KS draw onVideoPlayResume：");
            }

            @Override
            public void onVideoPlayEnd() {
                Logger.logDebug("KS draw onVideoPlayEnd：");
            }

            @Override
            public void onVideoPlayError() {
                Logger.logDebug("KS draw onVideoPlayError：");
            }
        });
    }

    @Override
    public void setSlideIntervalTime(int i) {

    }

    /**
     * Nothing is released here; the wrapped KsDrawAd is left as it is.
     */
    @Override
    public void destroy() {

    }

    /**
     * Only the wrapped KsDrawAd is checked; activity and adBean may still be null.
     */
    private boolean isAdValid() {
        if (ksDrawAd == null) {
            return false;
        }
        return true;
    }
}
