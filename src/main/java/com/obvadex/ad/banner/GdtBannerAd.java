/*
 * Runs one banner request for a single entry of a mediation ad list through the GDT unified banner
 * SDK. excute unpacks a seven-slot parameter array into fields, initializes the SDK with the
 * entry's app id, builds a UnifiedBannerView for the entry's position id and starts the load.
 * After that, the anonymous listener drives the flow. When an ad is received, the banner is placed
 * into the request's container and the caller's listener is told it rendered, and exposure, click
 * and close are forwarded the same way. Receipt, exposure, click, close and failure are each sent
 * through reportEvent and mirrored to a log file, and failures go back to the transfer callback
 * with the list and index.
 */
package com.obvadex.ad.banner;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * The fields hold the unpacked request so the SDK callbacks, which fire after excute returns, can
 * still reach the activity, request, list entry and listeners.
 */
public class GdtBannerAd extends AdTask {

    private UnifiedBannerView bannerView;
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private int index;
    /**
     * Stays null if excute throws before the list slot is read, and the catch block then passes
     * that null to onErrorBanner.
     */
    private List<NewAdInfo.DataBean> adList = null;
    private DnAdTransferCallBack transferCallBack;
    private ObvaDexAdNative.ObvaDexBannerADListener adListener;
    private NewAdInfo.DataBean adData;
    private Object[] params;
    private String reportTag;
    /**
     * Starts empty so that reports sent from the catch block before the list entry is read carry
     * an empty string rather than null.
     */
    private String extraInfo = "";

    @Override
    public void excute(String tag, Object object) {
        try {
            Logger.logDebug("excute ShowGDTBanner:" + System.currentTimeMillis());
            // params: activity, ad request, ad list, banner listener, index, transfer callback, report tag
            params = (Object[]) object;
            // The casts depend on the fixed slot order. A shorter array, a wrong type or a null
            // index slot throws and ends in the catch block with code 100033.
            reportTag = (String) params[6];
            index = (int) params[4];
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adList = (List<NewAdInfo.DataBean>) params[2];
            transferCallBack = (DnAdTransferCallBack) params[5];
            adListener = (ObvaDexAdNative.ObvaDexBannerADListener) params[3];
            // An index outside the list throws here and is handled by the catch block like any
            // other setup failure.
            adData = adList.get(index);
            extraInfo = adData.getExtra_info();
            String appId = adData.getUnionInfo().getAppId();
            // The SDK is initialized with the entry's own app id before the banner view that uses
            // it is created.
            GDTADManager.getInstance().initWith(activity, appId);

            // The callbacks read fields rather than locals. bannerView is assigned before loadAD
            // is called, so it is already set when any callback fires.
            bannerView = new UnifiedBannerView(activity, adData.getUnionInfo().getPositionId(), new UnifiedBannerADListener() {

                @Override
                public void onADReceive() {
                    Logger.logDebug("GDT banner onADReceive: RenderSuccess showAd");
                    if (adListener != null) {
                        // The banner is put into the container only when a listener exists, and
                        // the container's earlier views are removed first so only one banner
                        // shows.
                        if (obvaDexAd.getView() != null) {
                            obvaDexAd.getView().removeAllViews();
                            obvaDexAd.getView().addView(bannerView);
                        }
                        adListener.onRenderSuccess(bannerView);
                        adListener.showAd();
                    }
                    //成功
                    reportEvent(activity, "rads", obvaDexAd, adData, "", "", reportTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：广点通Banner", reportTag, obvaDexAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onADClicked() {
                    Logger.logDebug("GDT banner onADClicked: ");
                    //点击
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                    reportEvent(activity, "ckads", obvaDexAd, adData, "", "", reportTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：广点通Banner", reportTag, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onADLeftApplication() {
                    Logger.logDebug("GDT banner onADLeftApplication: ");
                }

                @Override
                public void onADExposure() {
                    Logger.logDebug("GDT banner onADExposure: ");
                    //曝光
                    if (adListener != null) {
                        adListener.onADExposure();
                    }
                    reportEvent(activity, "exads", obvaDexAd, adData, "", "", reportTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：广点通Banner", reportTag, obvaDexAd.getPositionid(), "exads", "");
                    }
                }

                @Override
                public void onADClosed() {
                    Logger.logDebug("GDT banner onADClosed: ");
                    // The closed banner is destroyed before the caller is told, so the listener
                    // must not reuse the view.
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                    //关闭
                    if (adListener != null) {
                        adListener.onADClosed();
                    }
                    reportEvent(activity, "adclose", obvaDexAd, adData, "", "", reportTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：广点通Banner", reportTag, obvaDexAd.getPositionid(), "adclose", "");
                    }
                }

                @Override
                public void onADOpenOverlay() {
                    Logger.logDebug("GDT banner onADOpenOverlay: ");
                }

                @Override
                public void onADCloseOverlay() {
                    Logger.logDebug("GDT banner onADCloseOverlay: ");
                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.logDebug("GDT banner  onNoAD: " + adError.getErrorMsg());
                    //失败
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                    try {
                        if (transferCallBack != null) {
                            transferCallBack.onErrorBanner(adList, index, adError.getErrorCode(), adError.getErrorMsg(), reportTag, obvaDexAd.getPositionid());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // The failure is reported with the fixed code 100017 and the SDK's message,
                    // not the SDK's own error code.
                    reportEvent(activity, "rade", obvaDexAd, adData, "100017", "" + adError.getErrorMsg(), reportTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报：广点通Banner", reportTag, obvaDexAd.getPositionid(), "rade", "失败信息：" + adError.getErrorMsg());
                    }
                }
            });
            // A refresh interval of 0 turns off the SDK's automatic rotation, so each request
            // yields one banner.
            bannerView.setRefresh(0);
            bannerView.loadAD();
            // The request report is sent as soon as the load is issued, independent of the outcome
            // that later arrives in the listener.
            reportEvent(activity, "radac", obvaDexAd, adData, "", "", reportTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：广点通Banner", reportTag, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            // Any exception during setup ends here. The error goes back to the caller with code
            // 100033 and the stack trace, followed by a request-level and a general report.
            e.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(e);
            Logger.logWarning("GDTBanner Exception: " + stackTraceString);
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorBanner(adList, index, 100033, stackTraceString, reportTag, obvaDexAd.getPositionid());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            reportEvent(activity, "rade", obvaDexAd, adData, "100033", stackTraceString, reportTag, extraInfo);
            // This general report is sent with null request and entry, so it carries only the
            // code, the trace, the tag and extraInfo.
            reportEvent(activity, "adep", null, null, "100033", stackTraceString, reportTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报：广点通Banner", reportTag, obvaDexAd.getPositionid(), "rade", "异常信息：" + stackTraceString);
            }
        }
    }
}
