/*
 * Requests and shows one GDT splash ad for a single entry of the mediation data list, using the
 * arguments packed into the Object[] handed to excute. excute unpacks those arguments into fields,
 * initialises the GDT manager with the entry's app id, builds the splash through GdtSdkHelper and
 * starts fetchAndShowIn on the ad's container view. The anonymous SplashADListener then reads the
 * same fields as callbacks arrive. It forwards events to the SplashListener and sends report and
 * LogFileWriter events for load, exposure, click, skip and error. Errors arriving before any
 * present or exposure callback, and any exception thrown during setup, are handed to the transfer
 * callback together with the data list and index.
 */
package com.obvadex.ad.splash;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.GdtSdkHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * @description: 广点通开屏
 */
public class GdtSplashTask extends AdTask {
    /**
     * Assigned once per excute; holds the SDK ad object created below.
     */
    private SplashAD splashAd;

    private Activity activity;
    private String reportTag;
    private String extraInfo;
    /**
     * 开屏倒计时剩余毫秒数
     */
    private long tickMillis = 100;
    private Object[] params;
    /**
     * Set by onADPresent or onADExposure; onNoAD reads it to decide whether an error goes back to
     * the transfer callback or straight to the splash listener.
     */
    private boolean presented = false;
    private ObvaDexAD ad;
    private List<NewAdInfo.DataBean> dataList;
    /**
     * Position in dataList of the entry this task serves; passed back unchanged in every
     * onErrorSplash call.
     */
    private int index;
    private DnAdTransferCallBack callBack;
    private NewAdInfo.DataBean adInfo;
    private ObvaDexAdNative.SplashListener splashListener;

    /**
     * Runs one GDT splash request for the entry at index in dataList. data must be an Object[] of
     * at least seven items in this order: activity, ObvaDexAD, data list, SplashListener, Integer
     * index, transfer callback, report tag.
     */
    @Override
    public void excute(String traceId, Object data) {
        Logger.logDebug("excute ShowGDTSplash:" + System.currentTimeMillis());

        try {
            // A wrong type or a short array throws here and lands in the catch at the end, where
            // any field not yet assigned is still null.
            Object[] params = (Object[]) data;
            this.params = params;
            activity = (Activity) params[0];
            ad = (ObvaDexAD) params[1];
            dataList = (List<NewAdInfo.DataBean>) params[2];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            index = (int) params[4];
            callBack = (DnAdTransferCallBack) this.params[5];
            reportTag = (String) this.params[6];
            // The entry at index ties every later report to itself: its extra info goes into each
            // report call and its union info supplies both SDK ids.
            adInfo = dataList.get(index);
            extraInfo = adInfo.getExtra_info();
            // appId configures the GDT manager below and coidId is the placement id passed to
            // createSplashAd.
            String appId = adInfo.getUnionInfo().getAppId();
            String coidId = adInfo.getUnionInfo().getPositionId();
            /**
             * 初始化广点通sdk
             */
            GDTADManager.getInstance().initWith(activity, appId);
            /**
             * 创建开屏广告
             */
            splashAd = GdtSdkHelper.createSplashAd(activity, ad.getSkipView(), coidId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    Logger.logDebug("GDT splash onADDismissed");
                    if (splashListener != null) {
                        splashListener.onADDismissed();
                    }
                    // tickMillis holds the last countdown value, and with its start value of 100
                    // and no tick no skip is reported. Example: last tick 3200 gives 3200 > 1000,
                    // so adskip is reported; last tick 600 only forwards the dismissal.
                    if (tickMillis > 1000) {
                        // 倒计时未结束即关闭，按跳过上报
                        report(activity, "adskip", ad, adInfo, "", "", reportTag, extraInfo);
                        if (ad != null) {
                            LogFileWriter.logEvent("BI上报:广点通开屏", reportTag, ad.getPositionid(), "adskip", "");
                        }
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    String ErrorMessage = error.getErrorMsg() + "";
                    Logger.logDebug("GDT splash  onNoAD: errMsg:" + ErrorMessage + "errcode" + error.getErrorCode());
                    try {
                        // Before the ad has been presented or exposed, the error goes to the
                        // transfer callback with dataList and index; after that, only the splash
                        // listener hears onNoAD.
                        if (!presented) {
                            if (callBack != null) {
                                callBack.onErrorSplash(dataList, index, error.getErrorCode(), ErrorMessage, reportTag, ad.getPositionid());
                            }
                        } else {
                            splashListener.onNoAD(ErrorMessage);
                        }

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // Reported on every onNoAD, whichever branch ran above.
                    report(activity, "rade", ad, adInfo, error.getErrorCode() + "", ErrorMessage + "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:广点通开屏错误", reportTag, ad.getPositionid(), "rade", "错误信息：" + ErrorMessage);
                    }
                }

                @Override
                public void onADPresent() {
                    Logger.logDebug("GDT splash onADPresent");
                    // Marks the ad as shown so a later onNoAD skips the transfer callback.
                    presented = true;
                    if (splashListener != null) {
                        // extendExtra is set before onShow, so the listener already holds it when
                        // onShow runs.
                        splashListener.extendExtra("5");
                        splashListener.onShow();
                    }

                }

                @Override
                public void onADClicked() {
                    Logger.logDebug("GDT splash onClick");
                    if (splashListener != null) {
                        splashListener.onClicked();
                    }
                    report(activity, "ckads", ad, adInfo, "", "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:广点通开屏", reportTag, ad.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    // Each tick overwrites the remaining time; onADDismissed compares the last
                    // value against 1000.
                    tickMillis = millisUntilFinished;
                    Logger.logDebug("GDT splash onADTick: " + millisUntilFinished);
                }

                @Override
                public void onADExposure() {
                    // Exposure sets presented too, so either callback is enough to keep a later
                    // onNoAD away from the transfer callback.
                    presented = true;
                    Logger.logDebug("GDT splash onADExposure: ");

                    if (splashListener != null) {
                        splashListener.onPresent();
                    }
                    report(activity, "exads", ad, adInfo, "", "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:广点通开屏", reportTag, ad.getPositionid(), "exads", "");
                    }

                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    Logger.logDebug("GDT onADLoaded: " + expireTimestamp);
                    report(activity, "rads", ad, adInfo, "", "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:广点通开屏", reportTag, ad.getPositionid(), "rads", "");
                    }
                }
            }, DnGlobal.getInstance().gdtSplashRequestTimeOut);
            // Loading and showing both happen in ad.getView(); the listener above drives
            // everything after this call.
            splashAd.fetchAndShowIn(ad.getView());
            // radac is reported once fetchAndShowIn returns, whether or not the load later
            // succeeds.
            report(activity, "radac", ad, adInfo, "", "", reportTag, extraInfo);
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:广点通开屏", reportTag, ad.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The full stack trace text becomes the error message for the callback and both
            // reports.
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("GDTSplash:" + errorMsg);

            // Separate try so a failure while notifying the callback does not stop the reports
            // below; callBack is null if the exception came before it was assigned.
            try {
                if (callBack != null) {
                    callBack.onErrorSplash(dataList, index, 100042, errorMsg, reportTag, ad.getPositionid());
                }
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            report(activity, "rade", ad, adInfo, "100042", errorMsg, reportTag, extraInfo);
            // A second report, adep, goes out with null ad and null adInfo, carrying only the
            // code, message, tag and extra info.
            report(activity, "adep", null, null, "100042", errorMsg, reportTag, extraInfo);
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:广点通开屏异常", reportTag, ad.getPositionid(), "rade", "");
            }
        }
    }
}
