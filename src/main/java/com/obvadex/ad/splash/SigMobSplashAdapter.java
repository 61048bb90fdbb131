/*
 * Loads a SigMob splash ad for one entry of a mediation list and relays its lifecycle to the
 * caller. excute unpacks the parameter array into fields, starts the SigMob SDK with the entry's
 * app id and key, and creates a WindSplashAD on the ObvaDexAD's view with a request for the
 * entry's position id. The anonymous listener reads those same fields, so they must all be
 * assigned before the ad object is created. Display, click and close go to the SplashListener, and
 * failures go to the transfer callback with the list and index. Each stage is also reported
 * through reportAdEvent and, when obvaDexAd is non-null, written through LogFileWriter.
 */
package com.obvadex.ad.splash;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.List;

/**
 * Every field is set in excute and read later by the listener callbacks, so calling excute again
 * on the same instance replaces the state those callbacks see.
 */
public class SigMobSplashAdapter extends AdTask {

    private Object[] params;
    private WindSplashAD splashAd;
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private DnAdTransferCallBack adTransferCallback;
    private ObvaDexAdNative.SplashListener splashListener;
    private List<NewAdInfo.DataBean> dataList;
    /**
     * Selects dataBean from dataList and is handed back with the list in every error callback.
     */
    private int adIndex;
    private String biTag;
    private NewAdInfo.DataBean dataBean;
    private String extraInfo;

    @Override
    public void excute(String codeId, Object mediationParams) {
        Logger.logDebug("excute ShowSigMobSplash:" + System.currentTimeMillis());
        try {
            // Expected layout: [0] Activity, [1] ObvaDexAD, [2] data list, [3] SplashListener, [4]
            // Integer index, [5] transfer callback, [6] BI tag. A wrong type or a short array
            // throws, and the catch below reports it as error 100046.
            params = (Object[]) mediationParams;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            dataList = (List<NewAdInfo.DataBean>) params[2];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            adIndex = (Integer) params[4];
            adTransferCallback = (DnAdTransferCallBack) params[5];
            biTag = (String) params[6];
            // An index outside the list throws here, and the outer catch turns that into error
            // 100046.
            dataBean = dataList.get(adIndex);
            extraInfo = dataBean.getExtra_info();

            WindAds sharedAds = WindAds.sharedAds();
            WindAdOptions options = new WindAdOptions(dataBean.getUnionInfo().getAppId(),
                    dataBean.getUnionInfo().getAppKey());
            // The SDK is started on every excute call, using this entry's app id and key.
            sharedAds.startWithOptions(activity, options);
            WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(dataBean.getUnionInfo().getPositionId(), null,
                    null);
            splashAdRequest.setDisableAutoHideAd(true);

            // The fetch delay comes from the shared DnGlobal instance, not from the entry.
            splashAdRequest.setFetchDelay(DnGlobal.getInstance().sigMobFetchDelayTime);

            WindSplashADListener linstener = new WindSplashADListener() {
                @Override
                public void onSplashAdFailToPresent(WindAdError windAdError, String ss) {
                    // Because errMsg + "" is passed on below, a null message reaches the callback
                    // and reports as the text "null".
                    String errMsg = windAdError.getMessage();
                    Logger.logDebug("sigmob splash  onNoAD: errMsg:" + errMsg + "errcode" + windAdError.getErrorCode());
                    try {
                        if (adTransferCallback != null) {
                            // The callback receives SigMob's own error code, while the report
                            // below always uses 100017.
                            adTransferCallback.onErrorSplash(dataList, adIndex, windAdError.getErrorCode(),
                                    errMsg + "", biTag, obvaDexAd.getPositionid());
                        }
                        reportAdEvent(activity, "rade", obvaDexAd, dataBean, "100017", errMsg + "", biTag, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:SigMob开屏错误", biTag, obvaDexAd.getPositionid(), "rade", "失败信息:" + errMsg);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSplashAdSuccessPresentScreen() {
                    Logger.logDebug("sigmob splash onADShow");
                    Logger.logDebug("sigmob splash onPresent");
                    if (splashListener != null) {
                        // extendExtra is called before onShow and onPresent, so the listener
                        // already has the value when those fire.
                        splashListener.extendExtra("18");
                        splashListener.onShow();
                        splashListener.onPresent();
                    }

                    // One successful presentation is reported twice, as a request success (rads)
                    // and as an exposure (exads), and logged once as rads_exads.
                    reportAdEvent(activity, "rads", obvaDexAd, dataBean, "", "", biTag, extraInfo);
                    reportAdEvent(activity, "exads", obvaDexAd, dataBean, "", "", biTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:SigMob开屏", biTag, obvaDexAd.getPositionid(), "rads_exads", "");
                    }
                }

                @Override
                public void onSplashAdClicked() {
                    Logger.logDebug("sigmob splash onClick");
                    if (splashListener != null) {
                        splashListener.onClicked();
                    }
                    reportAdEvent(activity, "ckads", obvaDexAd, dataBean, "", "", biTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:SigMob开屏", biTag, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onSplashClosed() {
                    Logger.logDebug("sigmob splash onSplashClosed");
                    if (splashListener != null) {
                        // A close is only forwarded to the listener; unlike the other events, it
                        // sends no report.
                        splashListener.onADDismissed();
                    }
                }
            };
            // A null obvaDexAd throws here and is reported through the catch as 100046.
            splashAd = new WindSplashAD(activity, obvaDexAd.getView(), splashAdRequest, linstener);

            // radac is reported once the ad object exists, before any listener callback has run.
            reportAdEvent(activity, "radac", obvaDexAd, dataBean, "", "", biTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:SigMob开屏", biTag, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(e);
            Logger.logWarning("SigMobSplash:" + stackTraceString);
            // The callback and all three reports share one try. If onErrorSplash throws, the rade
            // and adep events are skipped.
            try {
                if (adTransferCallback != null) {
                    adTransferCallback.onErrorSplash(dataList, adIndex, 100046, stackTraceString, biTag,
                            obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                }
                reportAdEvent(activity, "rade", obvaDexAd, dataBean, "100046", stackTraceString, biTag, extraInfo);
                // adep carries only the code and stack trace, with no ad or data bean.
                reportAdEvent(activity, "adep", null, null, "100046", stackTraceString, biTag, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报:SigMob开屏异常", biTag, obvaDexAd.getPositionid(), "rade", "");
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }
}
