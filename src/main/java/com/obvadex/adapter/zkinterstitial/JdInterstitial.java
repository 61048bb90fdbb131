/*
 * Loads and shows one interstitial ad through the JadYun SDK for the entry at a given index of a
 * mediation list, then relays the SDK's callbacks to the caller's interstitial listener and to
 * event reporting. excute unpacks a seven-slot argument array into fields, initialises the SDK
 * with the entry's app id, builds placement params from the requested view size and starts the
 * load. The anonymous JadListener reads those same fields when its callbacks arrive later. Load
 * failures, and any Throwable raised during setup, go to the transfer callback, while a render
 * failure goes to the listener.
 */
package com.obvadex.adapter.zkinterstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.InterstitialAd;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 京东插屏
 */
public class JdInterstitial extends AdTask {
    /**
     * Replaced by params[2] in excute; the empty default only matters if the argument cast fails
     * first.
     */
    private List<NewAdInfo.DataBean> dataList = new ArrayList<NewAdInfo.DataBean>();
    /**
     * Selects the entry in dataList and is also handed back on every error, so the caller knows
     * which entry failed.
     */
    private int index;
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private ObvaDexAdNative.ObvadexInterstitialADListener listener;
    private Object[] params;
    private DnAdTransferCallBack transferCallBack;
    /**
     * Defaults to "" so the catch block has a value to pass even when obvaDexAd is null or setup
     * fails before it is read.
     */
    private String positionId = "";
    private String requestId;
    private String extraInfo = "";
    private String placementId = "";
    private NewAdInfo.DataBean adData;
    private String appId = "";
    /**
     * Kept in a field because onAdRenderSuccess calls showAd on this instance.
     */
    private InterstitialAd interstitialAd;

    /**
     * Expects o to be an Object[] of at least seven slots: 0 Activity, 1 ObvaDexAD, 2 entry list,
     * 3 interstitial listener, 4 Integer index, 5 transfer callback, 6 request id String; a wrong
     * type or short array throws and lands in the catch.
     */
    @Override
    public void excute(String action, Object o) {
        Logger.logDebugWithFlag(true, "ShowJDInterstitial:" + System.currentTimeMillis());
        try {
            params = (Object[]) o;
            // requestId and index are read before the other casts, so the error path can still
            // report them if a later cast fails.
            requestId = (String) params[6];
            index = (int) params[4];
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            positionId = obvaDexAd != null ? obvaDexAd.getPositionid() : "";
            dataList = (List<NewAdInfo.DataBean>) params[2];
            this.transferCallBack = (DnAdTransferCallBack) params[5];
            this.listener = (ObvaDexAdNative.ObvadexInterstitialADListener) params[3];
            // An index outside the list throws IndexOutOfBoundsException, which the catch reports
            // as 100039.
            adData = dataList.get(index);
            extraInfo = adData.getExtra_info();
            appId = adData.getUnionInfo().getAppId();
            placementId = adData.getUnionInfo().getPositionId();
            // The SDK is initialised on every call, using the selected entry's app id with SDK
            // logging enabled.
            JadYunSdkConfig config = new JadYunSdkConfig.Builder()
                    .setAppId(appId)
                    .setEnableLog(true)
                    .build();
            //初始化SDK
            JadYunSdk.init(activity.getApplication(), config);
            // The OAID controller is installed only when a non-empty OAID exists; it reads the
            // global at call time, so a later update is still seen.
            if (!TextUtils.isEmpty(DnGlobal.getInstance().oaid)) {
                JadYunSdk.setCustomController(new JadCustomController() {
                    @Override
                    public String getOaid() {
                        return DnGlobal.getInstance().oaid;
                    }
                });
            }
            //-----插屏广告代码-----start-----
            int width = (int) obvaDexAd.getExpressViewWidth();
            int height = (int) obvaDexAd.getExpressViewHeight();
            // A zero height is derived from the width; for example, width 600 with a heightRatio
            // of 1.5 gives 900, truncated by the int cast.
            if (height == 0) {
                height = (int) (width * AppListManager.getInstance().heightRatio);
            }
            Logger.logDebugWithFlag(true, "width:" + width + "_height:" + height);
            JadPlacementParams adSlot = new JadPlacementParams.Builder()
                    .setPlacementId(placementId)
                    .setSize(width, height)
                    .setSupportDeepLink(false)
                    .build();
            // The callbacks read instance fields rather than locals, so they see whatever values
            // excute last stored.
            interstitialAd = new InterstitialAd(activity, adSlot, new JadListener() {
                // Load success only reports; the ad is shown later, from onAdRenderSuccess.
                @Override public void onAdLoadSuccess() {
                    Logger.logDebugWithFlag(true, "JD Interstitial onAdLoadSuccess");
                    reportEvent(activity, "rads", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:京东插屏", requestId,
                                obvaDexAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                    Logger.logDebugWithFlag(true, "JD Interstitial onAdLoadFailed:" + message);
                    try {
                        if (transferCallBack != null) {
                            // The surrounding catch absorbs a throw from the callback or from a
                            // null obvaDexAd, so the rade report below still runs.
                            transferCallBack.onErrorInterstitial(dataList, index, code, message, requestId, obvaDexAd.getPositionid());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    reportEvent(activity, "rade", obvaDexAd, adData, code + "", message + "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:京东插屏加载错误", requestId,
                                obvaDexAd.getPositionid(), "rade", "错误信息：" + message);
                    }
                }

                // Shows the ad as soon as rendering succeeds, then tells the listener; no event is
                // reported here.
                @Override
                public void onAdRenderSuccess(View view) {
                    Logger.logDebugWithFlag(true, "JD Interstitial onAdRenderSuccess:");
                    //在接收到此回调之后，使用此方法展示广告
                    interstitialAd.showAd(null);
                    if (listener != null) {
                        listener.showAd();
                    }
                }

                // A render failure is passed to listener.onAdError only and never reaches
                // transferCallBack.
                @Override
                public void onAdRenderFailed(int code, String message) {
                    Logger.logDebugWithFlag(true, "JD Interstitial onAdRenderSuccess:" + message);
                    if (listener != null) {
                        listener.onAdError(message);
                    }
                    reportEvent(activity, "rade", obvaDexAd, adData, code + "", message + "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:京东插屏渲染错误", requestId,
                                obvaDexAd.getPositionid(), "rade", "错误信息：" + message);
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebugWithFlag(true, "JD Interstitial onAdClicked:");
                    if (listener != null) {
                        listener.onADClicked();
                    }
                    reportEvent(activity, "ckads", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:京东插屏", requestId,
                                obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onAdDismissed() {
                    Logger.logDebugWithFlag(true, "JD Interstitial onAdDismissed:");
                    if (listener != null) {
                        listener.onADClosed();
                    }
                    reportEvent(activity, "adclose", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        // Uses the positionId field, which holds the same value
                        // obvaDexAd.getPositionid() returned during setup.
                        LogFileWriter.logEvent("BI上报：广点通插屏", requestId,
                                positionId, "adclose", "");
                    }
                }

                @Override
                public void onAdExposure() {
                    Logger.logDebugWithFlag(true, "JD Interstitial onAdExposure:");
                    if (listener != null) {
                        listener.onADExposure();
                    }
                    reportEvent(activity, "exads", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:京东插屏", requestId,
                                obvaDexAd.getPositionid(), "exads", "");
                    }
                }
            });
            // 调用广告加载逻辑,注册的监听会因此时返回事件
            interstitialAd.loadAd();
            //-----插屏广告代码------end------

            reportEvent(activity, "radac", obvaDexAd, adData, "", "", requestId, extraInfo);
            // radac is reported after loadAd returns; if setup throws first, the catch reports
            // instead and radac is never sent.
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：京东插屏", requestId,
                        positionId, "radac", "");
            }
        } catch (Throwable throwable) {
            // Any setup failure becomes error 100039, with the full stack trace text as the
            // message.
            throwable.printStackTrace();
            String msg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("JDInterstital:" + msg);
            try {
                // adData and obvaDexAd may still be null here if the failure happened while reading
                // the arguments.
                if (transferCallBack != null) {
                    transferCallBack.onErrorInterstitial(dataList, index, 100039, msg, requestId, positionId);
                }
            } catch (Throwable errorThrowable) {
                errorThrowable.printStackTrace();
            }
            reportEvent(activity, "rade", obvaDexAd, adData, "100039", msg, requestId, extraInfo);
            // A second report, adep, carries no ad or entry info, only the code, message, request
            // id and extra info.
            reportEvent(activity, "adep", null, null, "100039", msg, requestId, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：京东插屏异常", requestId,
                        positionId, "rade", "");
            }
        }
    }
}
