/*
 * Adapts a TTNativeExpressAd to the ObvaDexNativeExpressAd interface. Callers register listeners
 * through the two setters, and each SDK callback is logged and then forwarded to the caller's
 * listener when that listener is non-null. Show, click and dislike-selection events are also
 * reported through AdDispatcher, using the context, obvaDexAd, adInfo and sourceTag stored by the
 * constructor, and then written to the event file log. Rendering, view lookup and destruction
 * delegate straight to the wrapped ad.
 */
package com.obvadex.ad.template;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.ad.util.AdDispatcher;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;

/**
 * 穿山甲信息流模板广告包装
 */

public class CsjNativeExpressAdWrapper implements ObvaDexNativeExpressAd {

    /**
     * Wrapped SDK ad. Every method except getAdFrom delegates to it or registers listeners on it,
     * so it must be non-null.
     */
    private TTNativeExpressAd ttAd;
    /**
     * Passed to every dispatch, and cast to Activity in setExpressInteractionListener to register
     * the dislike callback.
     */
    private Context context;
    private ObvaDexAD obvaDexAd;
    /**
     * Must be non-null whenever a reporting callback fires, because each one calls getExtra_info()
     * on it without a check.
     */
    private NewAdInfo.DataBean adInfo;
    /**
     * Tag given to both the dispatcher and the file log for each reported event.
     */
    private String sourceTag;

    public CsjNativeExpressAdWrapper(Context context, TTNativeExpressAd ad, ObvaDexAD obvaDexAd,
                                     NewAdInfo.DataBean adInfo, String sourceTag) {
        this.context = context;
        ttAd = ad;
        this.obvaDexAd = obvaDexAd;
        this.adInfo = adInfo;
        this.sourceTag = sourceTag;
    }

    /**
     * Constant that does not depend on the wrapped ad.
     */
    @Override
    public int getAdFrom() {
        return 3;
    }

    @Override
    public int getInteractionType() {
        return ttAd.getInteractionType();
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        // The interaction listener is installed before the dislike callback, so it stays
        // registered even if the Activity cast below fails. A null interactionListener is allowed,
        // since every forward checks for it.
        ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.logDebug("CSJ Template onAdClicked");
                if (null != interactionListener){
                    interactionListener.onAdClicked();
                }
                // The event is dispatched even when obvaDexAd is null. Only the file log below
                // needs obvaDexAd for its position id.
                AdDispatcher.dispatchAd(context,"ckads",obvaDexAd,adInfo,"","",sourceTag,adInfo.getExtra_info());
                if (obvaDexAd != null ){
                    LogFileWriter.logEvent("BI上报:穿山甲信息流模板",sourceTag,obvaDexAd.getPositionid(),"ckads","");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.logDebug("CSJ Template onAdShow");
                if (null != interactionListener){
                    interactionListener.onAdShow();
                }
                AdDispatcher.dispatchAd(context,"exads",obvaDexAd,adInfo,"","",sourceTag,adInfo.getExtra_info());
                if (obvaDexAd != null ){
                    LogFileWriter.logEvent("BI上报:穿山甲信息流模板",sourceTag,obvaDexAd.getPositionid(),"exads","");
                }
            }

            // Render results are only forwarded to the caller; they are neither dispatched nor
            // file-logged.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.logDebug("CSJ Template onRenderFail："+msg);
                if (null != interactionListener){
                    interactionListener.onRenderFail(msg,code);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.logDebugWithFlag(true,"CSJ Template onRenderSuccess");
                if (null != interactionListener){
                    interactionListener.onRenderSuccess();
                }
            }
        });
        try {
            // The cast throws ClassCastException when context is not an Activity. The catch
            // swallows it and no dislike callback is registered, so onAdClose and the adclose
            // report never happen for this ad.
            ttAd.setDislikeCallback(((Activity) context), new TTAdDislike.DislikeInteractionCallback() {
                // Showing, cancelling or refusing the dislike choice reports nothing.
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value) {
                    Logger.logDebug("CSJ Template onAdClose");
                    if (null != interactionListener){
                        interactionListener.onAdClose();
                    }
                    AdDispatcher.dispatchAd(context,"adclose",obvaDexAd,adInfo,"","",sourceTag,adInfo.getExtra_info());
                    if (obvaDexAd != null ){
                        LogFileWriter.logEvent("BI上报:头条信息流模板",sourceTag,obvaDexAd.getPositionid(),"adclose","");
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
        // Each video callback is logged and forwarded only when videoAdListener is non-null; none
        // of them is dispatched or file-logged.
        ttAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoAdStartPlay() {
                Logger.logDebugWithFlag(true,"CSJ Template onVideoAdStartPlay");
                if (null != videoAdListener){
                    videoAdListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onVideoAdPaused() {
                Logger.logDebugWithFlag(true,"CSJ Template onVideoAdPaused");
                if (null != videoAdListener){
                    videoAdListener.onVideoAdPaused();
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                Logger.logDebugWithFlag(true,"CSJ Template onVideoAdContinuePlay");
                if (null != videoAdListener){
                    videoAdListener.onVideoAdContinuePlay();
                }
            }

            // Progress updates are dropped and never reach the caller.
            @Override
            public void onProgressUpdate(long l, long l1) {
            }

            @Override
            public void onClickRetry() {
                Logger.logDebugWithFlag(true,"CSJ Template onClick");
                if (null != videoAdListener){
                    videoAdListener.onClickRetry();
                }
            }

            // Only the first SDK code is forwarded; the second code is discarded and the message
            // is replaced by a fixed text.
            @Override
            public void onVideoError(int i, int i1) {
                Logger.logDebugWithFlag(true,"CSJ Template onVideoError");
                if (null != videoAdListener){
                    videoAdListener.onVideoError(i,"信息流模板视频播放发生了错误！");
                }
            }

            @Override
            public void onVideoAdComplete() {
                Logger.logDebugWithFlag(true,"CSJ Template onVideoAdComplete");
                if (null != videoAdListener){
                    videoAdListener.onVideoAdComplete();
                }
            }

            @Override
            public void onVideoLoad() {
                Logger.logDebugWithFlag(true,"CSJ Template onVideoLoad");
                if (null != videoAdListener){
                    videoAdListener.onVideoLoad();
                }
            }
        });
    }

    /**
     * The outcome reaches the caller only through onRenderSuccess or onRenderFail of the listener
     * set above.
     */
    @Override
    public void render() {
        ttAd.render();
    }

    @Override
    public View getExpressAdView() {
        return ttAd.getExpressAdView();
    }

    /**
     * Delegates to the SDK's destroy; the wrapper itself keeps its field references after this
     * call.
     */
    @Override
    public void destroy() {
        ttAd.destroy();
    }
}
