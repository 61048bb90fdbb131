/*
 * Runs one banner request for a single entry of a mediation ad list through the TTAdNative
 * express-banner API. excute unpacks a seven-slot parameter array and initializes the SDK with the
 * entry's app id, first resetting it when a different app id is already active, then calls loadAd.
 * loadAd builds an AdSlot sized from the request and asks for one express banner. When it loads,
 * loadAd attaches an interaction listener, renders the ad and sets a dislike callback. A
 * successful render places the view into the request's container and notifies the caller's
 * listener, while load and render errors go back to the transfer callback with the list and index.
 */
package com.obvadex.ad.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.AdSdkHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields keep the unpacked request so the load, interaction and dislike callbacks, which run
 * after excute returns, can reach it.
 */
public class TouTiaoBannerAd extends AdTask {
    private Activity activity;
    private TTAdNative adNative;
    private ObvaDexAD obvaDexAd;
    private AdSlot adSlot;
    /**
     * Holds the loaded ad so the dislike callback can destroy it after the user closes the banner.
     */
    private TTNativeExpressAd expressAd;
    private int index;
    /**
     * Starts as an empty list, so if excute throws before the list slot is read, the error path
     * hands the callback an empty list rather than null.
     */
    private List<NewAdInfo.DataBean> adList = new ArrayList<>();
    private DnAdTransferCallBack transferCallBack;
    private ObvaDexAdNative.ObvaDexBannerADListener adListener;
    private NewAdInfo.DataBean adData;
    private Object[] params;
    /**
     * Holds the app id the SDK is currently running with, as reported by AdSdkHelper, which can
     * differ from the entry's app id.
     */
    private String appId;
    private String reportTag;
    private String extraInfo = "";

    @Override
    public void excute(String tag, Object object) {
        try {
            Logger.logDebug("excute ShowTouTiaoBanner:" + System.currentTimeMillis());
            // params: activity, ad request, ad list, banner listener, index, transfer callback, report tag
            params = (Object[]) object;
            reportTag = (String) params[6];
            index = (int) params[4];
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adList = (List<NewAdInfo.DataBean>) params[2];
            transferCallBack = (DnAdTransferCallBack) params[5];
            adListener = (ObvaDexAdNative.ObvaDexBannerADListener) params[3];
            // An index outside the list throws here and is handled by the catch block.
            adData = adList.get(index);
            extraInfo = adData.getExtra_info();
            Logger.logDebugWithFlag(true, "TT appid:" + adData.getUnionInfo().getAppId());
            Logger.logDebugWithFlag(true, "TT position:" + adData.getUnionInfo().getPositionId());
            // An empty result means no app id is active yet, which selects the first branch below.
            appId = AdSdkHelper.getAppId();
            Logger.logDebugWithFlag(true, "当前App正在使用穿山甲的的appID:" + appId);
            // Example: with active id "A" and entry id "B", the else branch resets the SDK and
            // then initializes with "B". With entry id "A" or an empty entry id, it initializes
            // without a reset.
            if (TextUtils.isEmpty(appId)) {
                // A download_tip of 0 passes false as initTtSdk's third argument, and every other
                // value passes true.
                if (adData.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                }
                this.loadAd();
            } else {
                // The reset happens only when the entry names an app id and it differs from the
                // active one, so an entry without an app id keeps the running setup.
                if (!TextUtils.isEmpty(adData.getUnionInfo().getAppId()) && !adData.getUnionInfo().getAppId().equals(appId)) {
                    Logger.logDebugWithFlag(true, "当前的appId和运行中的Appid不一致，所以重新执行以下穿山甲的初始化方法:");
                    AdSdkHelper.reinitSdk();
                    Logger.logDebugWithFlag(true, "重置当前App的初始化方法");
                }
                // Initialization runs after any reset, so the SDK is configured for this entry
                // before loadAd creates the native loader.
                if (adData.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                }
                this.loadAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(e);
            Logger.logWarning("TT Banner Exception:" + stackTraceString);
            if (transferCallBack != null) {
                transferCallBack.onErrorBanner(adList, index, 100034, "获取Banner广告广告发生了错误!", reportTag, obvaDexAd.getPositionid());
            }
            reportEvent(activity, "rade", obvaDexAd, adData, "100034", "获取Banner广告广告发生了错误!", reportTag, extraInfo);
            reportEvent(activity, "adep", null, null, "100034", stackTraceString, reportTag, extraInfo);
        }
    }

    /**
     * Relies on excute having set activity, adData and obvaDexAd and initialized the SDK, and it
     * is called only from excute.
     */
    private void loadAd() {
        adNative = AdInitHelper.getTtAdManager().createAdNative(activity);
        // The slot asks for exactly one ad, with a fixed 640x320 image size and an express size
        // taken from the request's width and height. Deep-link support comes from the global flag.
        adSlot = new AdSlot.Builder()
                .setCodeId(adData.getUnionInfo().getPositionId())
                .setSupportDeepLink(DnGlobal.getInstance().supportDeepLink)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(obvaDexAd.getExpressViewWidth(), obvaDexAd.getExpressViewHeight())
                .setAdCount(1)
                .build();
        // The load is asynchronous, so the request report below is sent before either callback
        // runs.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logDebug("TT banner onError: " + message);
                //失败
                try {
                    if (transferCallBack != null) {
                        // The caller receives the SDK's own code and message, and the callback is
                        // guarded so an exception from it cannot skip the report.
                        transferCallBack.onErrorBanner(adList, index, code, message, reportTag, obvaDexAd.getPositionid());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The request report uses the fixed code 100019, and the log-file entry records
                // the event name radfe rather than rade.
                reportEvent(activity, "rade", obvaDexAd, adData, "100019", "" + message, reportTag, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：头条Banner请求失败", reportTag, obvaDexAd.getPositionid(), "radfe", " 失败信息：" + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used, matching the count of one set on the
                // slot.
                expressAd = ads.get(0);
                if (expressAd != null) {
                    // The listener is attached before render so the render outcome callbacks reach
                    // it.
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Logger.logDebug("TT banner onAdClicked: ");
                            //点击
                            if (adListener != null) {
                                adListener.onADClicked();
                            }
                            reportEvent(activity, "ckads", obvaDexAd, adData, "", "", reportTag, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报：头条Banner", reportTag, obvaDexAd.getPositionid(), "ckads", "");
                            }
                        }

                        @Override
                        public void onAdDismiss() {
                            // Dismissal only notifies the caller. The close report and destruction
                            // happen in the dislike callback.
                            Logger.logDebug("TT banner onAdClose: ");
                            if (adListener != null) {
                                adListener.onADClosed();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.logDebug("TT banner onAdShow: ");
                            //曝光
                            if (adListener != null) {
                                adListener.onADExposure();
                            }
                            reportEvent(activity, "exads", obvaDexAd, adData, "", "", reportTag, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报：头条Banner", reportTag, obvaDexAd.getPositionid(), "exads", "");
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // Render failure goes back to the caller with the SDK's code and
                            // message and is written to the log file, with no reportEvent call.
                            Logger.logError("TT banner onRenderFail: s:" + msg);
                            try {
                                if (transferCallBack != null) {
                                    transferCallBack.onErrorBanner(adList, index, code, msg, reportTag, obvaDexAd.getPositionid());
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报：头条Banner", reportTag, obvaDexAd.getPositionid(), "rade", "渲染失败：" + msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            Logger.logDebug("TT banner onRenderSuccess: ");
                            // The rendered view replaces whatever the container holds, and this
                            // happens whether or not a caller listener exists.
                            if (obvaDexAd.getView() != null) {
                                obvaDexAd.getView().removeAllViews();
                                obvaDexAd.getView().addView(view);
                            }
                            if (adListener != null) {
                                adListener.onRenderSuccess(view);
                                adListener.showAd();
                            }
                            reportEvent(activity, "rads", obvaDexAd, adData, "", "", reportTag, extraInfo);
                            //成功
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报：头条Banner", reportTag, obvaDexAd.getPositionid(), "rads", "");
                            }
                        }
                    });
                }
                // Rendering leads to either onRenderSuccess or onRenderFail on the listener
                // attached above.
                expressAd.render();
                try {
                    // An exception while attaching the dislike callback is only printed, so a
                    // banner that has already rendered stays in place.
                    expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value) {
                            // A dislike choice is treated as a close: the caller is notified,
                            // adclose is reported and logged, and the ad is destroyed last.
                            Logger.logDebug("TT banner 选择了" + position + " 内容为：" + value);
                            //关闭
                            if (adListener != null) {
                                adListener.onADClosed();
                            }
                            reportEvent(activity, "adclose", obvaDexAd, adData, "", "", reportTag, extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.writeTimestampedLog("TT Banner:" + obvaDexAd.getPositionid() + ":adclose 关闭_");
                            }
                            if (expressAd != null) {
                                expressAd.destroy();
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
        });
        // The request report is sent once the load is issued, independent of its outcome.
        reportEvent(activity, "radac", obvaDexAd, adData, "", "", reportTag, extraInfo);
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报：头条Banner", reportTag, obvaDexAd.getPositionid(), "radac", "");
        }
    }
}
