/*
 * Loads one GDT native express (template) ad for a mediation list entry and hands its rendered
 * view to a template listener. excute unpacks the parameter array, replaces zero sizes with layout
 * defaults, initialises GDT with the entry's app id, and requests a single ad with a load
 * listener. On load, the first ad gets event and media listeners and is rendered; onRenderSuccess
 * then delivers its view. A load failure goes to the transfer callback, while a render failure
 * goes to the template listener. Each stage is reported through reportAdEvent and, when obvaDexAd
 * is non-null, written through LogFileWriter.
 */
package com.obvadex.ads.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtTemplateAdapter extends AdTask {

    private Object[] params;
    private NativeExpressAD2 expressAd;
    private Activity activity;
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;
    private ObvaDexAD obvaDexAd;
    private DnAdTransferCallBack adTransferCallback;
    private List<NewAdInfo.DataBean> dataList;
    private int expressHeight;
    private int expressWidth;
    /**
     * It starts at 0, so if excute fails before params[4] is read, the catch block reports index
     * 0.
     */
    private int adIndex = 0;
    private NewAdInfo.DataBean dataBean;
    private String biTag;
    private String extraInfo;
    /**
     * Holds the first loaded ad; render, click and close callbacks read it, and onAdClosed
     * destroys it.
     */
    private NativeExpressADData2 expressAdData;

    @Override
    public void excute(String codeId, Object mediationParams) {
        try {
            Logger.logDebug("excute GDT2Template:" + System.currentTimeMillis());
            // Here [3] is the transfer callback and [5] is the template listener, and both are
            // cast to those types. [0] Activity, [1] ObvaDexAD, [2] data list, [4] Integer index,
            // [6] BI tag.
            params = (Object[]) mediationParams;
            // The BI tag is read first, so the error reports in the catch already carry it if a
            // later cast fails.
            biTag = (String) params[6];
            adIndex = (Integer) params[4];
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            dataList = (List<NewAdInfo.DataBean>) params[2];
            adTransferCallback = (DnAdTransferCallBack) params[3];
            templateListener = (ObvaDexAdNative.ObvaDexTemplateListener) params[5];
            dataBean = dataList.get(adIndex);
            extraInfo = dataBean.getExtra_info();
            // The int casts drop any fraction, so a height of 250.8 becomes 250.
            expressHeight = (int) obvaDexAd.getExpressViewHeight();
            expressWidth = (int) obvaDexAd.getExpressViewWidth();
            // Zero means no size was set: with both zero, setAdSize below receives (MATCH_PARENT,
            // WRAP_CONTENT), which are Android's -1 and -2.
            if (expressHeight == 0) {
                expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (expressWidth == 0) {
                expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            String appId = dataBean.getUnionInfo().getAppId();
            String positionId = dataBean.getUnionInfo().getPositionId();
            // GDT is initialised with this entry's app id before the ad object is created, on
            // every excute call.
            GDTADManager.getInstance().initWith(activity, appId);
            NativeExpressAD2.AdLoadListener adLoadListener = new NativeExpressAD2.AdLoadListener() {
                @Override
                public void onNoAD(AdError adError) {
                    String errMsg = adError.getErrorMsg();
                    int errCode = adError.getErrorCode();
                    Logger.logDebug("GDT2 onNoAD: errCode--" + errCode + ":errMsg--" + errMsg);
                    try {
                        if (adTransferCallback != null) {
                            // Only the message is passed on; the numeric code appears only in the
                            // debug log above.
                            adTransferCallback.onErrorTemplate(dataList, adIndex, errMsg, biTag, obvaDexAd.getPositionid());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Every load failure is reported with code 100017, whatever GDT's own code
                    // was.
                    reportAdEvent(activity, "rade", obvaDexAd, dataBean, "100017", errMsg + "", biTag, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:广点通信息流模板错误", biTag, obvaDexAd.getPositionid(), "rade", "错误信息：" + errMsg);

                    }
                }

                @Override
                public void onLoadSuccess(List<NativeExpressADData2> ads) {
                    // An empty list ends the request with no listener call and no report; beyond
                    // the first ad, extra ads are ignored, matching loadAd(1).
                    if (ads.size() > 0) {
                        expressAdData = ads.get(0);
                        expressAdData.setAdEventListener(new AdEventListener() {
                            @Override
                            public void onClick() {
                                Logger.logDebug("GDT2 onClick");
                                if (templateListener != null) {
                                    templateListener.onADClicked();
                                }
                                reportAdEvent(activity, "ckads", obvaDexAd, dataBean, "", "", biTag, extraInfo);

                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:广点通信息流模板2", biTag, obvaDexAd.getPositionid(), "ckads", "");
                                }
                            }

                            @Override
                            public void onExposed() {
                                Logger.logDebug("GDT2 onExposed");
                                if (templateListener != null) {
                                    templateListener.onADExposure();
                                }
                                reportAdEvent(activity, "exads", obvaDexAd, dataBean, "", "", biTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:广点通信息流模板2", biTag, obvaDexAd.getPositionid(), "exads", "");
                                }
                            }

                            @Override
                            public void onRenderSuccess() {
                                Logger.logDebug("GDT2 onRenderSuccess");
                                // If rendering yields no view, nothing is delivered and no rads
                                // event is sent.
                                if (expressAdData.getAdView() != null) {
                                    List<View> adViews = new ArrayList<>();
                                    adViews.add(expressAdData.getAdView());
                                    // The single view is wrapped in a one-element list, the form
                                    // onADLoaded takes.
                                    templateListener.onADLoaded(adViews);

                                    reportAdEvent(activity, "rads", obvaDexAd, dataBean, "", "", biTag, extraInfo);
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:广点通信息流模板", biTag, obvaDexAd.getPositionid(), "rads", "");
                                    }
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                Logger.logDebug("GDT2 onAdClosed");
                                if (templateListener != null) {
                                    templateListener.onAdClose();
                                }
                                reportAdEvent(activity, "adclose", obvaDexAd, dataBean, "", "", biTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:广点通信息流模板", biTag, obvaDexAd.getPositionid(), "adclose", "");
                                }
                                // The ad is destroyed only after the close is forwarded and
                                // reported, and the field still references it afterwards.
                                expressAdData.destroy();
                            }

                            @Override
                            public void onRenderFail() {
                                Logger.logDebug("GDT2 onRenderFail");
                                if (templateListener != null) {
                                    // A render failure goes to the template listener, not to the
                                    // transfer callback, and is reported as rade with an empty
                                    // error code.
                                    templateListener.onAdError("renderFail");
                                }
                                reportAdEvent(activity, "rade", obvaDexAd, dataBean, "", "", biTag, extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:广点通信息流模板渲染失败2", biTag, obvaDexAd.getPositionid(), "rade", "");
                                }
                            }
                        });
                        // The media callbacks only write debug logs; they send no report and reach
                        // no listener.
                        expressAdData.setMediaListener(new MediaEventListener() {
                            @Override
                            public void onVideoStart() {
                                Logger.logDebug("GDT2 onVideoStart");
                            }

                            @Override
                            public void onVideoPause() {
                                Logger.logDebug("GDT2 onVideoPause");
                            }

                            @Override
                            public void onVideoComplete() {
                                Logger.logDebug("GDT2 onVideoComplete");
                            }

                            @Override
                            public void onVideoError() {
                                Logger.logDebug("GDT2 onVideoError");
                            }

                            @Override
                            public void onVideoCache() {
                                Logger.logDebug("GDT2 onVideoCache");
                            }

                            @Override
                            public void onVideoResume() {
                                Logger.logDebug("GDT2 onVideoResume");
                            }
                        });
                        // Both listeners are attached before render() so that the render outcome
                        // callbacks have somewhere to go.
                        expressAdData.render();
                    }
                }
            };
            // The load listener is created first because the constructor takes it, and the size
            // and video options are set before loadAd.
            expressAd = new NativeExpressAD2(activity, positionId, adLoadListener);
            expressAd.setAdSize(expressWidth, expressHeight);
            VideoOption2.Builder builder = new VideoOption2.Builder();
            VideoOption2.AutoPlayPolicy autoPlayPolicy = VideoOption2.AutoPlayPolicy.WIFI;
            // Video autoplays only on Wi-Fi and starts muted both in the feed and on the detail
            // page.
            builder.setAutoPlayPolicy(autoPlayPolicy)
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(true)
                    .setMaxVideoDuration(0)
                    .setMinVideoDuration(0);
            expressAd.setVideoOption2(builder.build());
            expressAd.loadAd(1);
            // radac is sent as soon as the load request is issued, before any load callback.
            reportAdEvent(activity, "radac", obvaDexAd, dataBean, "", "", biTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:广点通信息流模板2", biTag, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(e);
            Logger.logWarning("GDTTemolate:" + stackTraceString);
            // This try covers only the callback, so if it throws, including from a null obvaDexAd,
            // the rade and adep reports below still run.
            try {
                if (adTransferCallback != null) {
                    adTransferCallback.onErrorTemplate(dataList, adIndex, stackTraceString, biTag, obvaDexAd.getPositionid());
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            // Construction and setup failures use code 100049, not the 100017 that load failures
            // use.
            reportAdEvent(activity, "rade", obvaDexAd, dataBean, "100049", stackTraceString, biTag, extraInfo);
            // adep carries only the code and stack trace, with no ad or data bean.
            reportAdEvent(activity, "adep", null, null, "100049", stackTraceString, biTag, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:广点通信息流模板2异常", biTag, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }
}
