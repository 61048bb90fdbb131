/*
 * Adapts one TTNativeExpressAd to the ObvaDexExpressDrawFeedAd interface. Every method except
 * adFrom first checks that the wrapped ad is non-null, then delegates to it, returning 0 or null
 * when it is missing. The two listener setters install adapters that forward SDK callbacks to the
 * caller's listeners. For clicks, impressions, render failures and video errors, the adapters also
 * dispatch an event to AdEventReporter through ObvaDexDispatcher. Clicks, impressions and render
 * failures go to LogFileWriter as well when the ObvaDexAD is present.
 */
package com.obvadex.ad.draw;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.ad.request.AdEventReporter;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexExpressDrawFeedAd;

import java.util.Map;

/**
 * @description: 头条Draw流
 */
public class TtExpressDrawFeedAd implements ObvaDexExpressDrawFeedAd {

    private TTNativeExpressAd ttAd;
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adBean;
    private String adSource;

    public TtExpressDrawFeedAd(Activity activity, TTNativeExpressAd ttAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adBean, String adSource) {
        this.activity = activity;
        this.ttAd = ttAd;
        this.obvaDexAd = obvaDexAd;
        this.adBean = adBean;
        this.adSource = adSource;
    }

    @Override
    public int adFrom() {
        // Returns 3, where KsExpressDrawFeedAd returns 16.
        return 3;
    }

    @Override
    public void destroy() {
        if (!isAdValid()) {
            return;
        }
        // Releases the wrapped ad; the wrapper keeps its reference, so later calls on this object
        // still reach the destroyed ad.
        ttAd.destroy();
    }

    @Override
    public View getExpressAdView() {
        if (!isAdValid()) {
            return null;
        }
        return ttAd.getExpressAdView();
    }

    @Override
    public int getImageMode() {
        if (!isAdValid()) {
            return 0;
        }
        return ttAd.getImageMode();
    }

    @Override
    public int getInteractionType() {
        if (!isAdValid()) {
            return 0;
        }
        return ttAd.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        if (!isAdValid()) {
            return null;
        }
        return ttAd.getMediaExtraInfo();
    }

    @Override
    public void render() {
        if (!isAdValid()) {
            return;
        }
        Logger.logDebug("draw 模板渲染!");
        // Render success and failure come back through the adapter installed by
        // setExpressInteractionListener, so they reach the caller only if that setter was called.
        ttAd.render();
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        if (!isAdValid()) {
            return;
        }
        ttAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        if (!isAdValid()) {
            return;
        }
        // Each call installs a new adapter on the wrapped ad; the caller's listener may be null,
        // in which case only reporting and logging happen.
        ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Logger.logDebug("TT draw onAdClicked：");
                if (listener != null) {
                    listener.onAdClicked();
                }
                // Reporting runs in its own try so a failure there, including a null adBean, does
                // not escape into the SDK callback.
                try {
                    // Argument order matches the loader's reportAdEvent calls: activity, event,
                    // ad, slot bean, code, message, source tag, extra info; clicks and impressions
                    // send an empty code and message.
                    ObvaDexDispatcher.dispatcher(AdEventReporter.class, new Object[]{activity, "ckads", obvaDexAd, adBean, "", "", adSource, adBean.getExtra_info()});
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：头条draw", adSource, obvaDexAd.getPositionid(), "ckads", "");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                Logger.logDebug("TT draw onAdShow：");
                if (listener != null) {
                    listener.onAdShow();
                }
                try {
                    ObvaDexDispatcher.dispatcher(AdEventReporter.class, new Object[]{activity, "exads", obvaDexAd, adBean, "", "", adSource, adBean.getExtra_info()});
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：头条draw", adSource, obvaDexAd.getPositionid(), "exads", "");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.logDebug("TT draw 模板渲染失败：" + msg);
                if (listener != null) {
                    listener.onRenderFail(view, msg, code);
                }
                try {
                    // Unlike the click and show reports, the code slot here carries an Integer
                    // rather than a String.
                    ObvaDexDispatcher.dispatcher(AdEventReporter.class, new Object[]{activity, "rade", obvaDexAd, adBean, Integer.valueOf(code), msg, adSource, adBean.getExtra_info()});
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：头条draw渲染失败", adSource, obvaDexAd.getPositionid(), "rade", "失败信息：" + msg);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Render success is only forwarded; no event is reported or logged for it.
                Logger.logDebug("TT draw 模板渲染成功!");
                if (listener != null) {
                    listener.onRenderSuccess(view, v, v1);
                }
            }
        });
    }

    @Override
    public void setSlideIntervalTime(int i) {
        if (!isAdValid()) {
            return;
        }
        ttAd.setSlideIntervalTime(i);
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        if (!isAdValid()) {
            return;
        }
        // Each callback forwards to the caller's listener, so the listener passed in must be
        // non-null by the time the video starts firing callbacks.
        ttAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoAdStartPlay() {
                Logger.logDebug("draw onVideoAdStartPlay：");
                listener.onVideoAdStartPlay();
            }

            @Override
            public void onVideoAdPaused() {
                Logger.logDebug("draw onVideoAdPaused：");
                listener.onVideoAdPaused();
            }

            @Override
            public void onVideoAdContinuePlay() {
                Logger.logDebug("draw onVideoAdContinuePlay：");
                listener.onVideoAdContinuePlay();
            }

            @Override
            public void onProgressUpdate(long l, long l1) {
                // Progress updates are forwarded without logging.
                listener.onProgressUpdate(l, l1);
            }

            @Override
            public void onVideoLoad() {
                Logger.logDebug("draw onVideoLoad：");
                listener.onVideoLoad();
            }

            @Override
            public void onVideoError(int i, int i1) {
                Logger.logDebug("draw onVideoError：" + i);
                // The caller is notified first. Only the first error value is reported as the
                // code, while the second goes to the listener alone.
                listener.onVideoError(i, i1);
                try {
                    // No LogFileWriter entry is written for video errors.
                    ObvaDexDispatcher.dispatcher(AdEventReporter.class, new Object[]{activity, "rade", obvaDexAd, adBean, Integer.valueOf(i), "", adSource, adBean.getExtra_info()});
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoAdComplete() {
                Logger.logDebug("draw onVideoAdComplete：");
                listener.onVideoAdComplete();
            }

            @Override
            public void onClickRetry() {
                Logger.logDebug("draw onClickRetry：");
                listener.onClickRetry();
            }
        });
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        if (!isAdValid()) {
            return;
        }
        // Shows on the activity given here, not the one captured at construction.
        ttAd.showInteractionExpressAd(activity);
    }

    /**
     * Only ttAd is checked; activity and adBean may still be null.
     */
    private boolean isAdValid() {
        if (ttAd == null) {
            return false;
        }
        return true;
    }
}
