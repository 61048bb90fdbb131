package com.obvadex.adapter.zkinterstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.request.AdTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one interstitial through GDT's interstitial for the entry at adIndex in adList,
 * shows it once rendered, forwards its callbacks to adListener and reports each one as an event
 * code. On failure it hands the list, the index and the error to transferCallBack.
 */
public class GdtInterstitialAd extends AdTask {

    private List<NewAdInfo.DataBean> adList = new ArrayList<>();
    private Activity activity;
    private DnAdTransferCallBack transferCallBack;
    private int adIndex;
    private ObvaDexAD obvaDexAd;
    private ObvaDexAdNative.ObvadexInterstitialADListener adListener;
    private NewAdInfo.DataBean currentAd;
    private String extraInfo;
    private String channel;
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void excute(String actionName, Object params) {
        Logger.logDebug("excute: ShowGDTInterstitial:" + System.currentTimeMillis());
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
            currentAd = adList.get(adIndex);
            extraInfo = currentAd.getExtra_info();

            GDTADManager.getInstance().initWith(activity, currentAd.getUnionInfo().getAppId());
            interstitialAd = new UnifiedInterstitialAD(activity, currentAd.getUnionInfo().getPositionId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    report("rads", "", "");
                    interstitialAd.show();
                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.logDebug("GDT Interstital onNoAD:" + adError.getErrorMsg());
                    onFailed(adError.getErrorCode(), adError.getErrorMsg());
                }

                @Override
                public void onADExposure() {
                    if (adListener != null) {
                        adListener.showAd();
                        adListener.onADExposure();
                    }
                    report("exads", "", "");
                }

                @Override
                public void onADClicked() {
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                    report("ckads", "", "");
                }

                @Override
                public void onADClosed() {
                    if (adListener != null) {
                        adListener.onADClosed();
                    }
                    report("adclose", "", "");
                }
            });
            interstitialAd.loadAD();
            report("radac", "", "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onFailed(100038, StorageUtils.getStackTraceString(throwable));
        }
    }

    private void onFailed(int code, String message) {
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
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报：广点通插屏", channel, obvaDexAd.getPositionid(), action, message);
        }
    }
}
