/*
 * Loads and shows a JD banner for one entry of the mediation data list. excute unpacks the task
 * arguments, initialises the JD SDK with the entry's union app id and sizes the placement from
 * ObvaDexAD. It then starts the load and reports "radac". The SDK answers through one JadListener,
 * and each of its events (load success or failure, render success or failure, exposure, click and
 * dismissal) maps to banner listener calls, event reports and log-file entries. The listener reads
 * the fields set in excute, so these must be filled before loadAd runs. A synchronous failure
 * anywhere in excute is reported with code 100033.
 */
package com.obvadex.ad.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.BannerAd;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.util.List;

/**
 * Banner task for the JD ad SDK. It initialises the SDK with the union app id and loads a banner
 * sized from ObvaDexAD. On render it shows the banner in the ObvaDexAD container and forwards events
 * to the banner listener and the event reports.
 */
public class JdBannerAd extends AdTask {
    private Object[] params;
    /**
     * May be null; each callback checks it before use.
     */
    private ObvaDexAdNative.ObvaDexBannerADListener bannerListener;
    private NewAdInfo.DataBean dataBean;
    private ObvaDexAD obvaDexAD;
    private String requestId;
    private BannerAd bannerAd;
    private DnAdTransferCallBack transferCallBack;
    private int index;
    private List<NewAdInfo.DataBean> dataBeans = null;
    private String extraInfo = "";
    private Activity activity;

    // params: [activity, ad, data list, banner listener, index, transfer callback, request id]
    @Override
    public void excute(String str, Object obj) {
        // Everything, including building the SDK listener, is inside this try, so any synchronous
        // throw takes the 100033 path at the bottom.
        try {
            Logger.logDebug("excute ShowJDBanner:" + System.currentTimeMillis());
            this.params = (Object[]) obj;
            this.requestId = (String) this.params[6];
            this.index = ((Integer) this.params[4]).intValue();
            this.obvaDexAD = (ObvaDexAD) this.params[1];
            this.activity = (Activity) this.params[0];
            this.dataBeans = (List) this.params[2];
            this.transferCallBack = (DnAdTransferCallBack) this.params[5];
            this.bannerListener = (ObvaDexAdNative.ObvaDexBannerADListener) this.params[3];
            // The index must lie within the list; otherwise get throws and the task fails with
            // 100033.
            this.dataBean = this.dataBeans.get(this.index);
            this.extraInfo = this.dataBean.getExtra_info();
            String appId = this.dataBean.getUnionInfo().getAppId();
            String positionId = this.dataBean.getUnionInfo().getPositionId();
            // The SDK is initialised on every excute, with the app id of this entry and with SDK
            // logging on.
            JadYunSdk.init(this.activity.getApplication(), new JadYunSdkConfig.Builder().setAppId(appId).setEnableLog(true).build());
            // The custom controller is installed only when a global oaid is known. getOaid reads
            // DnGlobal on each call, so a later change of the oaid is seen.
            if (!TextUtils.isEmpty(DnGlobal.getInstance().oaid)) {
                JadYunSdk.setCustomController(new JadCustomController() {

                    @Override
                    public String getOaid() {
                        return DnGlobal.getInstance().oaid;
                    }
                });
            }
            // Both casts drop the fraction, so a width of 320.8 becomes 320.
            int expressViewWidth = (int) this.obvaDexAD.getExpressViewWidth();
            int expressViewHeight = (int) this.obvaDexAD.getExpressViewHeight();
            // Without a configured height, derive it from the width
            if (expressViewHeight == 0) {
                // For example, a width of 600 with a factor of 0.15 yields 90. The product is
                // truncated toward zero, not rounded.
                expressViewHeight = (int) (expressViewWidth * AppListManager.getInstance().scaleFactorC);
            }
            // Deep links are enabled and setCloseHide receives false. The size is the width and
            // height computed above.
            JadPlacementParams build = new JadPlacementParams.Builder().setPlacementId(positionId).setSize(expressViewWidth, expressViewHeight).setSupportDeepLink(true).setCloseHide(false).build();
            // The callbacks below run later, on SDK events. They read the task's fields through
            // JdBannerAd.this, so each one sees the values stored by the latest excute.
            this.bannerAd = new BannerAd(this.activity, build, new JadListener() {

                @Override
                public void onAdExposure() {
                    Logger.logDebugWithFlag(true, "JD Banner onAdExposure");
                    // Each callback wraps its work in try, so an exception from a listener or a
                    // report is only printed and never reaches the SDK.
                    try {
                        JdBannerAd jdBannerAd = JdBannerAd.this;
                        // Exposure reports "exads" before notifying the banner listener, which is
                        // the reverse of the click and dismiss order below.
                        jdBannerAd.reportEvent(jdBannerAd.activity, "exads", JdBannerAd.this.obvaDexAD, JdBannerAd.this.dataBean, "", "", JdBannerAd.this.requestId, JdBannerAd.this.extraInfo);
                        if (JdBannerAd.this.bannerListener != null) {
                            JdBannerAd.this.bannerListener.onADExposure();
                        }
                        LogFileWriter.logEvent("BI上报:京东Banner", JdBannerAd.this.requestId, JdBannerAd.this.obvaDexAD.getPositionid(), "exads", "");
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebugWithFlag(true, "JD Banner onAdClicked");
                    try {
                        if (JdBannerAd.this.bannerListener != null) {
                            JdBannerAd.this.bannerListener.onADClicked();
                        }
                        JdBannerAd jdBannerAd = JdBannerAd.this;
                        jdBannerAd.reportEvent(jdBannerAd.activity, "ckads", JdBannerAd.this.obvaDexAD, JdBannerAd.this.dataBean, "", "", JdBannerAd.this.requestId, JdBannerAd.this.extraInfo);
                        LogFileWriter.logEvent("BI上报:京东Banner", JdBannerAd.this.requestId, JdBannerAd.this.obvaDexAD.getPositionid(), "ckads", "");
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onAdDismissed() {
                    Logger.logDebugWithFlag(true, "JD Banner onAdDismissed");
                    try {
                        if (JdBannerAd.this.bannerListener != null) {
                            JdBannerAd.this.bannerListener.onADClosed();
                        }
                        JdBannerAd jdBannerAd = JdBannerAd.this;
                        jdBannerAd.reportEvent(jdBannerAd.activity, "adclose", JdBannerAd.this.obvaDexAD, JdBannerAd.this.dataBean, "", "", JdBannerAd.this.requestId, JdBannerAd.this.extraInfo);
                        LogFileWriter.logEvent("BI上报:京东Banner", JdBannerAd.this.requestId, JdBannerAd.this.obvaDexAD.getPositionid(), "adclose", "");
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onAdLoadSuccess() {
                    Logger.logDebugWithFlag(true, "JD Banner onAdLoadSuccess");
                    try {
                        JdBannerAd jdBannerAd = JdBannerAd.this;
                        // Load success only reports "rads"; the banner is placed on screen later,
                        // in onAdRenderSuccess.
                        jdBannerAd.reportEvent(jdBannerAd.activity, "rads", JdBannerAd.this.obvaDexAD, JdBannerAd.this.dataBean, "", "", JdBannerAd.this.requestId, JdBannerAd.this.extraInfo);
                        LogFileWriter.logEvent("BI上报:京东Banner", JdBannerAd.this.requestId, JdBannerAd.this.obvaDexAD.getPositionid(), "rads", "");
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onAdLoadFailed(int i, String str) {
                    Logger.logDebugWithFlag(true, "JD Banner onAdLoadFailed:" + str);
                    try {
                        // The SDK's error code and message go to the transfer callback, whose last
                        // argument here is the ObvaDexAD position id, not extraInfo. The code
                        // becomes a string in the "rade" report.
                        JdBannerAd.this.transferCallBack.onErrorBanner(JdBannerAd.this.dataBeans, JdBannerAd.this.index, i, str, JdBannerAd.this.requestId, JdBannerAd.this.obvaDexAD.getPositionid());
                        JdBannerAd jdBannerAd = JdBannerAd.this;
                        jdBannerAd.reportEvent(jdBannerAd.activity, "rade", JdBannerAd.this.obvaDexAD, JdBannerAd.this.dataBean, i + "", str + "", JdBannerAd.this.requestId, JdBannerAd.this.extraInfo);
                        LogFileWriter.logEvent("BI上报:京东Banner加载错误", JdBannerAd.this.requestId, JdBannerAd.this.obvaDexAD.getPositionid(), "rade", "错误信息：" + str);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    Logger.logDebugWithFlag(true, "JD Banner onAdRenderSuccess");
                    try {
                        // The container is cleared before showAd so that it holds only this
                        // banner. When getView returns null, showAd receives null.
                        if (JdBannerAd.this.obvaDexAD.getView() != null) {
                            JdBannerAd.this.obvaDexAD.getView().removeAllViews();
                        }
                        JdBannerAd.this.bannerAd.showAd(JdBannerAd.this.obvaDexAD.getView());
                        // The listener is notified only after showAd has returned, so a throw in
                        // showAd skips both calls.
                        if (JdBannerAd.this.bannerListener != null) {
                            JdBannerAd.this.bannerListener.onRenderSuccess(view);
                            JdBannerAd.this.bannerListener.showAd();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onAdRenderFailed(int i, String str) {
                    Logger.logDebugWithFlag(true, "JD Banner onAdRenderFailed:" + str);
                    try {
                        // A render failure does not call the transfer callback. It only raises
                        // onAdError on the listener and reports "rade" with the SDK's code.
                        if (JdBannerAd.this.bannerListener != null) {
                            JdBannerAd.this.bannerListener.onAdError(str);
                        }
                        JdBannerAd jdBannerAd = JdBannerAd.this;
                        jdBannerAd.reportEvent(jdBannerAd.activity, "rade", JdBannerAd.this.obvaDexAD, JdBannerAd.this.dataBean, i + "", str + "", JdBannerAd.this.requestId, JdBannerAd.this.extraInfo);
                        LogFileWriter.logEvent("BI上报:京东Banner渲染错误", JdBannerAd.this.requestId, JdBannerAd.this.obvaDexAD.getPositionid(), "rade", "错误信息：" + str);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
            // "radac" is reported once loadAd has returned without throwing; a throw from loadAd
            // goes to the catch instead.
            this.bannerAd.loadAd();
            reportEvent(this.activity, "radac", this.obvaDexAD, this.dataBean, "", "", this.requestId, this.extraInfo);
            if (this.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报：京东Banner", this.requestId, this.obvaDexAD.getPositionid(), "radac", "");
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // The full stack trace string serves as the error message for the callback, both
            // reports and the log entry.
            String stackTraceString = StorageUtils.getStackTraceString(th);
            Logger.logWarning("JDBanner Exception: " + stackTraceString);
            DnAdTransferCallBack callBack = this.transferCallBack;
            // transferCallBack is null when the failure came before it was read from the array. In
            // that case the callback is skipped while the reports still run.
            if (callBack != null) {
                callBack.onErrorBanner(this.dataBeans, this.index, 100033, stackTraceString, this.requestId, this.obvaDexAD != null ? this.obvaDexAD.getPositionid() : null);
            }
            reportEvent(this.activity, "rade", this.obvaDexAD, this.dataBean, "100033", stackTraceString, this.requestId, this.extraInfo);
            // Besides the "rade" report for this entry, an "adep" report with no ad and no bean
            // carries the same code and trace.
            reportEvent(this.activity, "adep", null, null, "100033", stackTraceString, this.requestId, this.extraInfo);
            ObvaDexAD ad = this.obvaDexAD;
            if (ad != null) {
                LogFileWriter.logEvent("BI上报：京东Banner", this.requestId, ad.getPositionid(), "rade", "异常信息：" + stackTraceString);
            }
        }
    }
}
