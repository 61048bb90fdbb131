/*
 * Adapts a ZKInfoTemplateAd to the ObvaDexNativeExpressAd interface. Show, close and click
 * callbacks are forwarded to the caller's listener and then reported through AdDispatcher and the
 * event file log, using the fields stored by the constructor; render results are only forwarded.
 * Video listeners are ignored, the ad source and interaction type are fixed at 0, and render, view
 * lookup and destroy delegate to the wrapped ad.
 */
package com.obvadex.ad.template;

import android.content.Context;
import android.view.View;

import com.obvadex.ad.util.AdDispatcher;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.zkad.bean.ZKInfoTemplateAd;

/**
 * ZK模板信息流
 */
public class ZkNativeExpressAdWrapper implements ObvaDexNativeExpressAd {

    /**
     * Wrapped SDK ad. Every method except the two constant getters and setVideoAdListener uses it.
     */
    private ZKInfoTemplateAd zkAd;
    private Context context;
    private ObvaDexAD obvaDexAd;
    /**
     * Must be non-null when show, close or click fires; otherwise getExtra_info() throws, and the
     * catch drops both the dispatch and the file log.
     */
    private NewAdInfo.DataBean adInfo;
    private String sourceTag;

    public ZkNativeExpressAdWrapper(Context context, ZKInfoTemplateAd ad, ObvaDexAD obvaDexAd, NewAdInfo.DataBean adInfo, String sourceTag) {
        this.context = context;
        zkAd = ad;
        this.obvaDexAd = obvaDexAd;
        this.adInfo = adInfo;
        this.sourceTag = sourceTag;
    }

    @Override
    public int getAdFrom() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    /**
     * interactionListener must be non-null. The show, close and click paths catch the resulting
     * NullPointerException and skip reporting, while the render callbacks have no guard.
     */
    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        // Each show, close and click callback runs its steps inside a catch-all, in order: caller,
        // dispatch, file log. If the caller's listener throws, the event is neither dispatched nor
        // logged. A null obvaDexAd skips only the file log. Either way the exception never reaches
        // the SDK.
        zkAd.setInfoTemplateListener(new ZKInfoTemplateAd.InfoTempAdInteractionListener() {
            @Override
            public void onAdShow() {
                try {
                    Logger.logDebug("ZK Template onAdShow");
                   interactionListener.onAdShow();
                   AdDispatcher.dispatchAd(context,"exads",obvaDexAd,adInfo,"","",sourceTag,adInfo.getExtra_info());
                    LogFileWriter.logEvent("BI上报:ZK信息流模板",sourceTag,obvaDexAd.getPositionid(),"exads","");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClose() {
                try {
                    Logger.logDebug("ZK Template onAdClose");
                    interactionListener.onAdClose();
                    AdDispatcher.dispatchAd(context,"adclose",obvaDexAd,adInfo,"","",sourceTag,adInfo.getExtra_info());
                    LogFileWriter.logEvent("BI上报:ZK信息流模板",sourceTag,obvaDexAd.getPositionid(),"adclose","");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClick() {
                try {
                    Logger.logDebug("ZK Template onAdClicked");
                    interactionListener.onAdClicked();
                    AdDispatcher.dispatchAd(context,"ckads",obvaDexAd,adInfo,"","",sourceTag,adInfo.getExtra_info());
                    LogFileWriter.logEvent("BI上报:ZK信息流模板",sourceTag,obvaDexAd.getPositionid(),"ckads","");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // SDK errors are ignored, so the caller is not told about them.
            @Override
            public void onError(String errorMessage) {

            }

            // Runs outside any try block, so an exception from the caller's listener propagates
            // back into the SDK callback.
            @Override
            public void onRenderFail(String s, int i) {
                Logger.logDebug("ZK Template onRenderFail:" + s);
                interactionListener.onRenderFail(s,i);
            }

            // The view and height from the SDK are dropped; callers get the view through
            // getExpressAdView.
            @Override
            public void onRenderSuccess(View view, int height) {
                interactionListener.onRenderSuccess();
            }
        });
    }

    /**
     * Ignores the listener, so video events from this source never reach the caller.
     */
    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {

    }

    /**
     * Results reach the caller only through the listener installed by
     * setExpressInteractionListener.
     */
    @Override
    public void render() {
        Logger.logDebugWithFlag(true,"ZK render");
        zkAd.render();
    }

    @Override
    public View getExpressAdView() {
        // Returns whatever view the SDK holds, with no check that rendering succeeded.
        return zkAd.getAdView();
    }

    @Override
    public void destroy() {
        zkAd.destroy();
    }
}
