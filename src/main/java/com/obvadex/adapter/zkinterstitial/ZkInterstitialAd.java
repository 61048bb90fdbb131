/*
 * Loads an interstitial ad through the ZK ad manager for one entry of a mediation ad list, and
 * forwards the SDK's show, exposure, close and click events to the caller's listener, reporting
 * each one as an event. excute unpacks a positional argument array into fields, builds a request
 * from the selected entry's position id, starts the load and reports the request. Load errors, and
 * any throwable raised during setup, go to the transfer callback together with the list and index.
 * The anonymous listener reads the fields, so they must be assigned before the load call.
 */
package com.obvadex.adapter.zkinterstitial;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.InterstitiaAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

public class ZkInterstitialAd extends AdTask {

    private Object[] params;
    /**
     * Starts as an empty list, so the catch block passes a non-null list to the callback even when
     * setup fails before element 2 is read.
     */
    private List<NewAdInfo.DataBean> adList = new ArrayList<>();
    private Activity activity;
    private DnAdTransferCallBack transferCallBack;
    private int adIndex;
    private ObvaDexAD obvaDexAd;
    private ObvaDexAdNative.ObvadexInterstitialADListener adListener;
    private ZkAdRequest adRequest;
    private NewAdInfo.DataBean currentAd;
    private String extraInfo;
    private String channel;

    @Override
    public void excute(String actionName, Object params) {
        Logger.logDebug("excute: ShowZKInterstitial:"+System.currentTimeMillis());
        try {
            // params: activity, ad, ad list, listener, index, transfer callback, channel
            Object[] paramsNew = (Object[]) params;
            this.params = paramsNew;
            activity = (Activity) paramsNew[0];
            obvaDexAd = (ObvaDexAD) paramsNew[1];
            adList = (List<NewAdInfo.DataBean>) paramsNew[2];
            adListener = (ObvaDexAdNative.ObvadexInterstitialADListener) paramsNew[3];
            // Unboxing cast, so a null element here throws NullPointerException rather than
            // defaulting to 0.
            adIndex = (int) paramsNew[4];
            transferCallBack = (DnAdTransferCallBack) this.params[5];
            channel = (String) this.params[6];
            // adIndex must lie inside adList; for example, index 3 on a three-entry list throws
            // and is reported with code 100038.
            currentAd = adList.get(adIndex);
            extraInfo = currentAd.getExtra_info();

            // obvaDexAd must be non-null at this point; the annotation is set on the builder only
            // when one exists, otherwise the request carries just the position id.
            if (obvaDexAd.getAnnotation()!=null){
                adRequest = new ZkAdRequest.Builder().setPositionId(currentAd.getUnionInfo().getPositionId()).setAnnotation(obvaDexAd.getAnnotation()).build();
            }else{
                adRequest = new ZkAdRequest.Builder().setPositionId(currentAd.getUnionInfo().getPositionId()).build();
            }

            // The callbacks below may run after excute returns; they use the fields captured at
            // this point.
            ZKAdManagerHolder.get().createZKAdNative().loadInterstitiaAd(activity, adRequest, new InterstitiaAdListener() {

                @Override
                public void onAdShow() {
                    Logger.logDebug("ZK Interstital onAdShow");
                    if (adListener!=null){
                        adListener.showAd();
                    }
                    // Each event is reported even when no listener was supplied.
                    reportEvent(activity, "rads", obvaDexAd, currentAd, "", "", channel, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：直客插屏", channel, obvaDexAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onAdExposed() {
                    Logger.logDebug("ZK Interstital onAdExposed");
                    if (adListener!=null){
                        adListener.onADExposure();
                    }
                    reportEvent(activity, "exads", obvaDexAd, currentAd, "", "", channel, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：直客插屏", channel, obvaDexAd.getPositionid(), "exads", "");
                    }
                }

                @Override
                public void onAdClosed() {
                    Logger.logDebug("ZK Interstital onAdClosed:");
                    if (adListener!=null){
                        adListener.onADClosed();
                    }
                    reportEvent(activity, "adclose", obvaDexAd, currentAd, "", "", channel, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：直客插屏", channel, obvaDexAd.getPositionid(), "adclose", "");
                    }
                }

                @Override
                public void onAdError(int code, String message) {
                    Logger.logDebug("ZK Interstital onAdError:" + message);
                    // Any throwable from the callback is caught here, so the rade report below
                    // still runs.
                    try {
                        if (transferCallBack != null) {
                            transferCallBack.onErrorInterstitial(adList, adIndex, code, message, channel, obvaDexAd.getPositionid());
                        }
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }
                    reportEvent(activity, "rade", obvaDexAd, currentAd, "", "", channel, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：直客插屏返回错误：", channel, obvaDexAd.getPositionid(), "rade", "错误信息：" + message);
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebug("ZK Interstital onAdClicked");
                    if (adListener!=null){
                        adListener.onADClicked();
                    }
                    reportEvent(activity, "ckads", obvaDexAd, currentAd, "", "", channel, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：直客插屏", channel, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }
            });
            // The request event is recorded once the load call returns, whatever its later
            // outcome.
            reportEvent(activity, "radac", obvaDexAd, currentAd, "", "", channel, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：直客插屏", channel, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            // Setup failures are reported with the fixed code 100038 and the full stack trace as
            // the message.
            throwable.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("ZKInterstital:" + stackTraceString);
            try {
                if (transferCallBack != null) {
                    // The position id is null when the failure happened before obvaDexAd was
                    // assigned.
                    transferCallBack.onErrorInterstitial(adList, adIndex, 100038, stackTraceString, channel, obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                }
            }catch (Throwable throwable0){
                throwable0.printStackTrace();
            }
            reportEvent(activity, "rade", obvaDexAd, currentAd, "100038", stackTraceString, channel, extraInfo);
            // A second report with no ad or entry data, carrying the same code and trace.
            reportEvent(activity, "adep", null, null, "100038", stackTraceString, channel, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：直客插屏异常", channel, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }
}
