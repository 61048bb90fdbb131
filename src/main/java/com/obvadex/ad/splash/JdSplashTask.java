/*
 * Requests and shows one JD splash ad for a single entry of the mediation data list, using
 * arguments packed into the Object[] given to excute. excute unpacks them into fields, initialises
 * JadYunSdk with the entry's app id and supplies the shared oaid when one is set. It then sizes
 * the placement from the ad container in dp, creates a SplashAd with a JadListener and calls
 * loadAd. Load and show are separate steps: onAdRenderSuccess puts the rendered ad into the
 * container, load failures go to the transfer callback and render failures go to the splash
 * listener. Each stage sends a report and a LogFileWriter event, and any exception during setup
 * ends in the catch block, which notifies the callback and reports the stack trace.
 */
package com.obvadex.ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.AppUtils;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.SplashAd;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.util.List;

/**
 * @description: 京东开屏
 */
public class JdSplashTask extends AdTask {
    /**
     * Assigned in excute before loadAd is called, so it is set by the time onAdRenderSuccess calls
     * showAd on it.
     */
    private SplashAd splashAd;

    private Activity activity;
    private String reportTag;
    private String extraInfo;
    private Object[] params;
    private ObvaDexAD ad;
    private List<NewAdInfo.DataBean> dataList;
    private int index;
    private DnAdTransferCallBack callBack;
    private NewAdInfo.DataBean adInfo;
    private ObvaDexAdNative.SplashListener splashListener;
    /**
     * Built once per excute from the entry's position id and the container size.
     */
    private JadPlacementParams placementParams;

    /**
     * Runs one JD splash request for the entry at index in dataList. data must be an Object[] of
     * at least seven items in this order: activity, ObvaDexAD, data list, SplashListener, Integer
     * index, transfer callback, report tag. Any cast or lookup failure ends in the catch block
     * below.
     */
    @Override
    public void excute(String traceId, Object data) {
        Logger.logDebugWithFlag(true, "ShowJDSplash:" + System.currentTimeMillis());
        try {
            Object[] params = (Object[]) data;
            this.params = params;
            activity = (Activity) params[0];
            ad = (ObvaDexAD) params[1];
            dataList = (List<NewAdInfo.DataBean>) params[2];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            index = (int) params[4];
            callBack = (DnAdTransferCallBack) this.params[5];
            reportTag = (String) this.params[6];
            // The entry at index supplies the extra info for every report and the union info ids
            // used below.
            adInfo = dataList.get(index);
            extraInfo = adInfo.getExtra_info();
            String appId = adInfo.getUnionInfo().getAppId();
            String coidId = adInfo.getUnionInfo().getPositionId();
            Logger.logDebugWithFlag(true, "appId:" + appId + "coidId:" + coidId);
            // The SDK is initialised on the activity's application, with SDK logging switched on,
            // before the placement and SplashAd are built.
            JadYunSdk.init(activity.getApplication(), new JadYunSdkConfig.Builder()
                    .setAppId(appId)
                    .setEnableLog(true)
                    .build());
            // The custom controller is installed only when DnGlobal holds a non-empty oaid;
            // getOaid reads DnGlobal on each call, so it returns the current value rather than the
            // one checked here.
            if (!TextUtils.isEmpty(DnGlobal.getInstance().oaid)) {
                Logger.logDebug("京东 oaid" + DnGlobal.getInstance().oaid);
                JadYunSdk.setCustomController(new JadCustomController() {
                    @Override
                    public String getOaid() {
                        return DnGlobal.getInstance().oaid;
                    }
                });
            }
            // JadPlacementParams takes dp, so the container's pixel size is converted with
            // AppUtils.px2dp; a container not yet laid out reports 0 px for both sides.
            int width = AppUtils.px2dp(activity, ad.getView().getWidth());
            int height = AppUtils.px2dp(activity, ad.getView().getHeight());
            Logger.logDebugWithFlag(true, "width:" + width + "height:" + height);
            // Skip time and tolerate time are fixed here rather than taken from the entry, and
            // deep links are turned off.
            placementParams = new JadPlacementParams.Builder()
                    .setPlacementId(coidId)
                    .setSize(width, height) // 广告位的宽、高，单位dp
                    .setSupportDeepLink(false)
                    .setSkipTime(5)
                    .setTolerateTime(3.5f)
                    .build();
            // The listener shares this task's fields, so it reports against the same ad, entry,
            // tag and extra info set above.
            splashAd = new SplashAd(activity, placementParams, new JadListener() {
                @Override
                public void onAdLoadSuccess() {
                    Logger.logDebugWithFlag(true, "JD onAdLoadSuccess");
                    // A successful load only reports; nothing is shown until the render callback.
                    report(activity, "rads", ad, adInfo, "", "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:京东开屏", reportTag, ad.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onAdLoadFailed(final int code, final String message) {
                    Logger.logDebug("JD onAdLoadFailed:" + message);
                    try {
                        // A load failure is handed back to the transfer callback with dataList and
                        // index, the same route the catch block uses; the splash listener is not
                        // told.
                        if (callBack != null) {
                            callBack.onErrorSplash(dataList, index, code, message, reportTag, ad.getPositionid());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    report(activity, "rade", ad, adInfo, code + "", message + "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:京东开屏加载错误", reportTag, ad.getPositionid(), "rade", "错误信息：" + message);
                    }
                }

                @Override
                public void onAdRenderSuccess(View renderView) {
                    Logger.logDebugWithFlag(true, "JD onAdRenderSuccess:");
                    try {
                        // The container is emptied before showAd so the rendered splash is its
                        // only content; with a null container nothing is shown but onShow still
                        // fires.
                        if (ad.getView() != null) {
                            ad.getView().removeAllViews();
                            splashAd.showAd(ad.getView());
                        }
                        if (splashListener != null) {
                            splashListener.onShow();
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onAdRenderFailed(final int code, final String message) {
                    Logger.logDebugWithFlag(true, "JD onAdRenderFailed:" + message);
                    // Unlike a load failure, a render failure goes to the splash listener, with
                    // extendExtra set first, and not to the transfer callback.
                    if (splashListener != null) {
                        splashListener.extendExtra("15");
                        splashListener.onNoAD(message);
                    }
                    report(activity, "rade", ad, adInfo, code + "", message + "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:京东开屏渲染错误", reportTag, ad.getPositionid(), "rade", "错误信息：" + message);
                    }
                }

                @Override
                public void onAdExposure() {
                    Logger.logDebugWithFlag(true, "JD onAdExposure:");
                    // Here the report is sent before the listener's onPresent, while on a click
                    // the listener is notified first.
                    report(activity, "exads", ad, adInfo, "", "", reportTag, extraInfo);
                    if (splashListener != null) {
                        splashListener.onPresent();
                    }
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:京东开屏", reportTag, ad.getPositionid(), "exads", "");
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebugWithFlag(true, "JD onAdClicked:");
                    if (splashListener != null) {
                        splashListener.onClicked();
                    }
                    report(activity, "ckads", ad, adInfo, "", "", reportTag, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:京东开屏", reportTag, ad.getPositionid(), "ckads", "");
                    }
                }

                // Dismissal only forwards to the listener; no skip report is made.
                @Override
                public void onAdDismissed() {
                    Logger.logDebugWithFlag(true, "JD onAdDismissed:");
                    if (splashListener != null) {
                        splashListener.onADDismissed();
                    }
                }
            });
            // loadAd runs after the constructor has assigned splashAd, so the listener can use it;
            // radac is reported once loadAd returns.
            splashAd.loadAd();
            report(activity, "radac", ad, adInfo, "", "", reportTag, extraInfo);
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:京东开屏", reportTag, ad.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The stack trace string is the message for the callback and both reports.
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("JD开屏出现异常:" + errorMsg);
            // Separate try so a failure while notifying the callback does not stop the reports;
            // callBack is null if the exception came before it was assigned.
            try {
                if (callBack != null) {
                    callBack.onErrorSplash(dataList, index, 100042, errorMsg, reportTag, ad.getPositionid());
                }
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            report(activity, "rade", ad, adInfo, "100042", errorMsg, reportTag, extraInfo);
            // The adep report goes out with null ad and null entry, carrying only the code,
            // message, tag and extra info.
            report(activity, "adep", null, null, "100042", errorMsg, reportTag, extraInfo);
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:京东开屏异常", reportTag, ad.getPositionid(), "rade", "");
            }
        }
    }
}
