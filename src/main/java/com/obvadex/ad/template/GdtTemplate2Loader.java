/*
 * Loads express template ads through NativeExpressAD2 for one mediation request and hands them to
 * DnAdTransferCallBack. excute unpacks the same eight-slot request array as CsjTemplateLoader and
 * sizes the ad from the ObvaDexAD request, with fallbacks for zero. It initializes the global
 * GDTADManager with the request's app id, sets the video options and calls loadAd(adCount). The
 * listener wraps each returned item in GdtExpressAd and delivers them one by one, then pads any
 * shortfall with single-ad errors. onNoAD and any exception report all of adCount as failed.
 */
package com.obvadex.ad.template;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.request.AdTask;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通使用的是NativeExpressAD2接口，
 */

public class GdtTemplate2Loader extends AdTask {
    private DnAdTransferCallBack callBack;
    private String sceneId;
    private ObvaDexAdNative.ObvaDexExpressTemplateListener templateListener;
    private Object[] params;
    private int slotType = 0;
    private int adCount;
    private int remainingCount;//需要返回的剩余广告数量;
    private Activity activity;
    private String extraInfo;
    private ObvaDexAD ad;
    private NewAdInfo.DataBean adInfo;
    /**
     * Holds either the requested height or a LayoutParams constant, as chosen below.
     */
    private int adHeight;
    private int adWidth;
    private NativeExpressAD2 nativeExpressAd;


    @Override
    public void excute(String adSource, Object ob) {
        try {
            Logger.logDebug("excute GDT2Template:" + System.currentTimeMillis());
            params = (Object[]) ob;
            activity = (Activity) params[0];
            ad = (ObvaDexAD) params[1];
            adInfo = (NewAdInfo.DataBean) params[2];
            callBack = (DnAdTransferCallBack) params[3];
            slotType = (int) params[4];
            templateListener = (ObvaDexAdNative.ObvaDexExpressTemplateListener) params[5];
            sceneId = (String) params[6];
            adCount = (int) params[7];
            extraInfo = adInfo.getExtra_info();
            //高宽为0时使用自适应的默认值
            adHeight = (int) ad.getExpressViewHeight();
            adWidth = (int) ad.getExpressViewWidth();
            if (adHeight == 0) {
                adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (adWidth == 0) {
                adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            String appId = adInfo.getUnionInfo().getAppId();
            String positionId = adInfo.getUnionInfo().getPositionId();
            //广点通的全局单例的初始化SDK
            GDTADManager.getInstance().initWith(activity, appId);
            // The listener fires after loadAd and reads the loader's fields at that time.
            nativeExpressAd = new NativeExpressAD2(activity, positionId, new NativeExpressAD2.AdLoadListener() {
                @Override
                public void onLoadSuccess(List<NativeExpressADData2> adDataList) {
                    // An empty list falls through with no callback and no report.
                    if (adDataList.size() > 0) {
                        // Example: adCount 5 and three items returned gives remainingCount 2, so
                        // two onTemplateExpressError(1, ...) calls follow the three successes;
                        // more items than requested skips the padding.
                        remainingCount = adCount - adDataList.size();
                        List<ObvaDexNativeExpressAd> list = new ArrayList<>();
                        for (NativeExpressADData2 item : adDataList) {
                            GdtExpressAd temp = new GdtExpressAd(activity, item, ad, adInfo, sceneId);
                            list.add(temp);
                        }
                        for (ObvaDexNativeExpressAd item : list) {
                            // Each wrapped ad is delivered in its own callback, in the order the
                            // SDK returned them.
                            callBack.onTemplateExpressScuccess(item);
                        }
                        //上报成功
                        reportEvent(activity, "rads", ad, adInfo, "", "", sceneId, extraInfo);

                        if (ad != null) {
                            LogFileWriter.logEvent("BI上报：广点通信息流模板2", sceneId, ad.getPositionid(), "rads", "");
                        }
                        //需要返回的广告数量本身大于返回的广告数量,则需要返回剩余的广告数量
                        if (remainingCount > 0) {
                            for (int i = 0; i < remainingCount; i++) {
                                callBack.onTemplateExpressError(1, "GDTNOAD");
                            }
                        }
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    // The error is reported under fixed code 100017 with the SDK's message, and
                    // the whole adCount fails in one callback.
                    String msg = error.getErrorMsg();
                    if (callBack != null) {
                        callBack.onTemplateExpressError(adCount, msg);
                    }
                    reportEvent(activity, "rade", ad, adInfo, "100017", msg + "", sceneId, extraInfo);
                    if (ad != null) {
                        LogFileWriter.logEvent("BI上报:广点通信息流模板错误", sceneId, ad.getPositionid(), "rade", "错误信息：" + msg);
                    }
                }
            });
            nativeExpressAd.setAdSize(adWidth, adHeight);
            VideoOption2.Builder builder = new VideoOption2.Builder();
            builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)//WIFI环境下可以自动播放视频
                    .setAutoPlayMuted(true)//自动播放时为静音
                    .setDetailPageMuted(true) //详情页静音
                    .setMaxVideoDuration(0)//设置允许的最大视频时长
                    .setMinVideoDuration(0);//设置允许的最小视频时长
            nativeExpressAd.setVideoOption2(builder.build());
            // The requested count goes straight to loadAd, matching the adCount used for the
            // shortfall calculation in the listener.
            nativeExpressAd.loadAd(adCount);
            // radac is sent as soon as loadAd returns, before any listener result.
            reportEvent(activity, "radac", ad, adInfo, "", "", sceneId, extraInfo);
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:广点通信息流模板2", sceneId, ad.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String stackTraceString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("GDTTemolate2:" + stackTraceString);
            // Wrapped separately so a throwing callback does not skip the reports below.
            try {
                if (callBack != null) {
                    callBack.onTemplateExpressError(adCount, "GDTTemplate2 Exception");
                }
             } catch (Throwable e) {
                e.printStackTrace();
            }
            reportEvent(activity, "rade", ad, adInfo, "100049", stackTraceString, sceneId, extraInfo);
            reportEvent(activity, "adep", null, null, "100049", stackTraceString, sceneId, extraInfo);
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:广点通信息流模板2异常", sceneId, ad.getPositionid(), "rade", "");
            }
        }
    }

}
