/*
 * Runs one template feed-ad request through the KsAdSDK load manager and relays the outcome to a
 * DnAdTransferCallBack. excute unpacks an eight-slot argument array into fields, makes sure
 * KsInitializer has run, then asks for adNum ads at a numeric position id. Returned ads are
 * wrapped as ObvaDexNativeExpressAd objects and handed to the callback one by one, and any
 * requested ads that did not arrive are reported as separate errors. Reporting and log-file events
 * follow the request, the success and each failure path, and anything thrown while the request is
 * being set up ends in the catch block.
 */
package com.obvadex.ad.template;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.KsInitializer;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class KsTemplateLoader extends AdTask {

    private Activity activity;
    private Object[] params;
    private ObvaDexAD adInfo;
    private DnAdTransferCallBack transferCallBack;
    private NewAdInfo.DataBean adData;
    private int requestType = 0;
    private ObvaDexAdNative.ObvaDexExpressTemplateListener templateListener;
    private String adSource;
    private int adNum;
    private String positionId;
    private String extraInfo;
    /**
     * Shortfall between the requested adNum and the ads actually returned, recomputed on each
     * non-empty load.
     */
    private int noAdCount;

    @Override
    public void excute(String taskName, Object arg) {
        try {
            Logger.logDebug("excute KSTemplateInformation:" + System.currentTimeMillis());
            // Expects slots 0 to 7 in this order: activity, ad info, data bean, transfer callback,
            // request type, template listener, source name, ad count; a short array, a wrong type
            // or a null in an int slot throws and lands in the catch below.
            params = (Object[]) arg;
            activity = (Activity) params[0];
            adInfo = (ObvaDexAD) params[1];
            adData = (NewAdInfo.DataBean) params[2];
            transferCallBack = (DnAdTransferCallBack) params[3];
            requestType = (int) params[4];
            templateListener = (ObvaDexAdNative.ObvaDexExpressTemplateListener) params[5];
            adSource = (String) params[6];
            adNum = (int) params[7];

            positionId = adData.getUnionInfo().getPositionId();
            extraInfo = adData.getExtra_info();
            // The SDK is initialised with the app id of this data bean before the load manager is
            // used; once the initializer reports it has run, later requests skip this step.
            if (!KsInitializer.getInstance().initialized) {
                KsInitializer.getInstance().init(activity, adData.getUnionInfo().getAppId());
            }
            //通过positionId加载广告
            KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).adNum(adNum).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Logger.logDebug("KS temp onNoAD: " + positionId + "Code:" + code + "   errMsg:" + msg);
                    if (transferCallBack != null) {
                        // A load error counts all adNum requested ads as failed in a single call.
                        transferCallBack.onTemplateExpressError(adNum,msg);
                    }
                    reportEvent(activity, "rade",adInfo,adData,code + "",msg + "",adSource,extraInfo);
                    if (adInfo != null) {
                        LogFileWriter.logEvent("BI上报:快手信息流模板错误", adSource, adInfo.getPositionid(), "rade", "错误信息："+msg);
                    }
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    if (list.size() > 0) {
                        // Example: adNum 3 and two ads returned gives noAdCount 1.
                        noAdCount = adNum - list.size();
                        List<ObvaDexNativeExpressAd> templateAdList = new ArrayList<>();
                        for (KsFeedAd ksFeedAd : list) {
                            templateAdList.add(new KsNativeExpressAdWrapper(activity, ksFeedAd, adInfo,adData,adSource));
                        }
                        // All ads are wrapped before any is delivered, so a throwing wrapper
                        // constructor stops the load before the callback sees any ad.
                        for (ObvaDexNativeExpressAd ad : templateAdList) {
                            transferCallBack.onTemplateExpressScuccess(ad);
                        }
                        reportEvent(activity, "rads",adInfo,adData,"","",adSource,extraInfo);
                        if (adInfo != null) {
                            LogFileWriter.logEvent("BI上报：快手信息流模板2", adSource, adInfo.getPositionid(), "rads", "");
                        }
                        // report an error for every requested ad that was not returned
                        if (noAdCount > 0){
                            for (int i = 0; i < noAdCount; i++){
                                transferCallBack.onTemplateExpressError(1,"KS NO AD");
                            }
                        }
                    } else {
                        // An empty list is treated like a load error: every requested ad fails at
                        // once.
                        if (transferCallBack != null) {
                            transferCallBack.onTemplateExpressError(adNum,"KS NO AD");
                        }
                        reportEvent(activity, "rade",adInfo,adData,"","KS NO AD",adSource,extraInfo);
                    }
                }
            });
            // This event is sent as soon as loadConfigFeedAd returns, whichever listener method
            // runs and whenever it runs.
            reportEvent(activity, "radac",adInfo,adData,"","",adSource,extraInfo);
            if (adInfo != null) {
                LogFileWriter.logEvent("BI上报:快手信息流模板", adSource, adInfo.getPositionid(), "radac", "快手返回数据为空");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String error = StorageUtils.getStackTraceString(e);
            Logger.logWarning("KSTemolate:" + error);
            // The callback is guarded on its own so a throwing callback cannot skip the reports
            // below. If the failure happened before slot 7 was read, adNum still holds its earlier
            // value, 0 on a fresh task.
            try {
                if (transferCallBack != null){
                    transferCallBack.onTemplateExpressError(adNum,"KS Template Exception");
                }
            }catch (Throwable e1){
                e1.printStackTrace();
            }
            reportEvent(activity, "rade",adInfo,adData,"100048",error,adSource,extraInfo);
            reportEvent(activity, "adep", null,null,"100048",error,adSource,extraInfo);
            if (adInfo != null) {
                LogFileWriter.logEvent("BI上报:快手信息流模板异常", adSource, adInfo.getPositionid(), "rade", "");
            }
        }
    }
}
