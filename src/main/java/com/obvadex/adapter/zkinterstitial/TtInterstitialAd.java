/*
 * The mediation runs excute with a positional argument array, and excute stores the arguments,
 * selects the entry at adIndex and calls load(). The Pangle request routes its results into
 * onReceived, onExposed, onClicked, onClosed and onFailed. Each of these forwards to adListener
 * when one is set and reports an action code through report. Subclasses reuse the protected
 * activity and currentAd fields in their own load().
 */
package com.obvadex.adapter.zkinterstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.request.AdTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one interstitial through Pangle's express interstitial for the entry at adIndex in adList,
 * shows it once rendered, forwards its callbacks to adListener and reports each one as an event
 * code. On failure it hands the list, the index and the error to transferCallBack. The other
 * networks' interstitial loaders override load() alone.
 */
public class TtInterstitialAd extends AdTask {

    private List<NewAdInfo.DataBean> adList = new ArrayList<>();
    protected Activity activity;
    private DnAdTransferCallBack transferCallBack;
    private int adIndex;
    private ObvaDexAD obvaDexAd;
    private ObvaDexAdNative.ObvadexInterstitialADListener adListener;
    /**
     * This is the entry at adIndex of adList. Its unionInfo app and position ids drive the
     * request, and it is passed to every report.
     */
    protected NewAdInfo.DataBean currentAd;
    private String extraInfo;
    private String channel;

    @Override
    public void excute(String actionName, Object params) {
        Logger.logDebug("excute: " + getClass().getSimpleName() + ":" + System.currentTimeMillis());
        try {
            // params: activity, ad, ad list, listener, index, transfer callback, channel
            Object[] paramsNew = (Object[]) params;
            activity = (Activity) paramsNew[0];
            obvaDexAd = (ObvaDexAD) paramsNew[1];
            adList = (List<NewAdInfo.DataBean>) paramsNew[2];
            adListener = (ObvaDexAdNative.ObvadexInterstitialADListener) paramsNew[3];
            adIndex = (int) paramsNew[4];
            transferCallBack = (DnAdTransferCallBack) paramsNew[5];
            channel = (String) paramsNew[6];
            // An index outside the list throws IndexOutOfBoundsException, which the catch turns
            // into onFailed with code 100038 and the stack trace.
            currentAd = adList.get(adIndex);
            extraInfo = currentAd.getExtra_info();
            load();
            // The request-start event is reported only after load() returns without throwing; if
            // load throws, the catch reports a failure instead.
            report("radac", "", "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onFailed(100038, StorageUtils.getStackTraceString(throwable));
        }
    }

    protected void load() {
        // A non-zero download_tip becomes true for the third argument of the Pangle init.
        AdInitHelper.initTtSdk(activity, currentAd.getUnionInfo().getAppId(), currentAd.getDownload_tip() != 0);
        TTAdNative adNative = AdInitHelper.getTtAdManager().createAdNative(activity);
        // The accepted express size comes from the shared DnGlobal values, 500 by 500 unless they
        // are changed, and not from the request's ObvaDexAD.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(currentAd.getUnionInfo().getPositionId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DnGlobal.getInstance().rewardVideoExpressVideSizeV1, DnGlobal.getInstance().rewardVideoExpressVideSizeV2)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                onFailed(code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // A null or empty result counts as a failure with code 100017, so
                    // transferCallBack still hears about it.
                    onFailed(100017, "no ad");
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onClicked();
                    }

                    @Override
                    public void onAdDismiss() {
                        onClosed();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onExposed();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onFailed(code, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The interstitial is shown only after rendering succeeds; a render
                        // failure goes to onFailed instead.
                        ad.showInteractionExpressAd(activity);
                    }
                });
                // Receipt is reported before render is called, so an ad that later fails to render
                // reports both receipt and failure.
                onReceived();
                ad.render();
            }
        });
    }

    protected void onReceived() {
        report("rads", "", "");
    }

    protected void onExposed() {
        if (adListener != null) {
            adListener.showAd();
            adListener.onADExposure();
        }
        report("exads", "", "");
    }

    protected void onClicked() {
        if (adListener != null) {
            adListener.onADClicked();
        }
        report("ckads", "", "");
    }

    protected void onClosed() {
        if (adListener != null) {
            adListener.onADClosed();
        }
        report("adclose", "", "");
    }

    protected void onFailed(int code, String message) {
        Logger.logDebug(getClass().getSimpleName() + " onError:" + message);
        // The call is wrapped so that an exception thrown from it still lets the failure event be
        // reported below. The int code is sent there as a string, for example 100017 becomes
        // "100017".
        try {
            if (transferCallBack != null) {
                transferCallBack.onErrorInterstitial(adList, adIndex, code, message, channel, obvaDexAd.getPositionid());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        report("rade", code + "", message);
    }

    private void report(String action, String code, String message) {
        reportEvent(activity, action, obvaDexAd, currentAd, code, message, channel, extraInfo);
        // The file log reads obvaDexAd's position id, so it is written only when obvaDexAd is set.
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报：插屏 " + getClass().getSimpleName(), channel, obvaDexAd.getPositionid(), action, message);
        }
    }
}
