/*
 * excute unpacks a positional argument array, selects the entry at adIndex and calls load(). The
 * Pangle request then routes its results into onLoaded, onExposed, onClicked and onFailed. The JD
 * and Kuaishou subclasses call these same protected handlers from their own SDK callbacks, so
 * every network reaches the listener and the reports the same way. Each handler reports an action
 * code through report, and onFailed also hands the list and index back to the mediation.
 */
package com.obvadex.ads.template;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one feed template through Pangle's express ads for the entry of adInfoList picked by
 * adIndex. It forwards the rendered view and the show and click events to templateListener and
 * reports each one through reportEvent. If the request or render fails, it passes the list and
 * index back through transferCallBack.onErrorTemplate. The other networks' template loaders
 * override load() alone.
 */
public class TtTemplateAd extends AdTask {
    /**
     * adInfo, obvaDexAd and activity are protected because subclasses read them in load().
     */
    protected NewAdInfo.DataBean adInfo;
    protected ObvaDexAD obvaDexAd;
    protected Activity activity;
    private List<NewAdInfo.DataBean> adInfoList;
    private DnAdTransferCallBack transferCallBack;
    /**
     * Zero until excute reads the index; onFailed passes whatever value this holds.
     */
    private int adIndex = 0;
    /**
     * Sent to reportEvent as the channel and to onErrorTemplate as requestID.
     */
    private String reportTag;
    private String extraInfo;
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;

    @Override
    public void excute(String adPlatId, Object ext) {
        try {
            Logger.logDebug("excute " + getClass().getSimpleName() + ":" + System.currentTimeMillis());
            // ext holds: activity, ad config, ad list, transfer callback, index, template listener, report tag
            Object[] exts = (Object[]) ext;
            activity = (Activity) exts[0];
            obvaDexAd = (ObvaDexAD) exts[1];
            adInfoList = (List<NewAdInfo.DataBean>) exts[2];
            transferCallBack = (DnAdTransferCallBack) exts[3];
            // The argument order differs from TtInterstitialAd: here the transfer callback comes
            // before the index, so callers must build arrays in this class's order.
            adIndex = (int) exts[4];
            templateListener = (ObvaDexAdNative.ObvaDexTemplateListener) exts[5];
            reportTag = (String) exts[6];
            // An out-of-range index throws, and the catch reports it as failure 100049 with the
            // stack trace.
            adInfo = adInfoList.get(adIndex);
            extraInfo = adInfo.getExtra_info();
            load();
            // Reported only if load() returned without throwing.
            report("radac", "", "");
        } catch (Throwable e) {
            e.printStackTrace();
            onFailed("100049", StorageUtils.getStackTraceString(e));
        }
    }

    protected void load() {
        AdInitHelper.initTtSdk(activity, adInfo.getUnionInfo().getAppId(), adInfo.getDownload_tip() != 0);
        TTAdNative adNative = AdInitHelper.getTtAdManager().createAdNative(activity);
        // Unlike the interstitial, the accepted size comes from the request's express width and
        // height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getUnionInfo().getPositionId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(obvaDexAd.getExpressViewWidth(), obvaDexAd.getExpressViewHeight())
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                onFailed("" + code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onFailed("100017", "no ad");
                    return;
                }
                // Only the first returned ad is rendered.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onExposed();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Render failures drop Pangle's code and use 100017.
                        onFailed("100017", msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        onLoaded(view);
                    }
                });
                // Nothing reaches the listener until render calls onRenderSuccess or onRenderFail.
                ad.render();
            }
        });
    }

    protected void onLoaded(View view) {
        // The listener takes a list, so the single view is wrapped in a one-element list.
        List<View> viewList = new ArrayList<>();
        viewList.add(view);
        if (templateListener != null) {
            templateListener.onADLoaded(viewList);
        }
        report("rads", "", "");
    }

    protected void onExposed() {
        if (templateListener != null) {
            templateListener.onADExposure();
        }
        report("exads", "", "");
    }

    protected void onClicked() {
        if (templateListener != null) {
            templateListener.onADClicked();
        }
        report("ckads", "", "");
    }

    /**
     * The Pangle path here never calls this; the JD subclass calls it on dismiss and the Kuaishou
     * subclass calls it on dislike.
     */
    protected void onClosed() {
        if (templateListener != null) {
            templateListener.onAdClose();
        }
        report("adclose", "", "");
    }

    protected void onFailed(String code, String message) {
        Logger.logError(getClass().getSimpleName() + " 广告请求失败！ code is：" + code + "  msg: " + message);
        // Wrapped so that a throwing callback still lets the failure be reported below.
        try {
            if (transferCallBack != null) {
                // The error code is not part of this callback; it reaches only the report below.
                transferCallBack.onErrorTemplate(adInfoList, adIndex, message, reportTag, obvaDexAd.getPositionid());
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        report("rade", code, message);
    }

    private void report(String action, String code, String message) {
        reportEvent(activity, action, obvaDexAd, adInfo, code, message, reportTag, extraInfo);
        // The file log needs obvaDexAd's position id, so it is skipped when obvaDexAd is unset.
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报:信息流模板 " + getClass().getSimpleName(), reportTag, obvaDexAd.getPositionid(), action, message);
        }
    }
}
