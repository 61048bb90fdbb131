/*
 * Requests template feed ads for one position through the ZKAdManagerHolder native loader and
 * forwards each result to a DnAdTransferCallBack. excute unpacks the same eight-slot argument
 * array as KsTemplateLoader, builds a ZkAdRequest from the position id, the express view size and
 * an optional annotation, starts the load and then sends a request event. On success each ad is
 * wrapped and delivered, and the shortfall against adNum is reported as single-ad errors; an empty
 * list or a load error fails all adNum at once. Anything thrown during setup goes to a catch that
 * reports code 100049.
 */
package com.obvadex.ad.template;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.zkad.bean.ZKInfoTemplateAd;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.InfoTemplateAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

public class ZkTemplateLoader extends AdTask {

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
     * Built again on each excute call; it carries the annotation only when the ad info has one.
     */
    private ZkAdRequest adRequest;
    private int expressWidth;
    private int expressHeight;

    @Override
    public void excute(String taskName, Object arg) {
        try {
            Logger.logDebug("excute ZKTemplate:" + System.currentTimeMillis());
            params = (Object[]) arg;
            activity = (Activity) params[0];
            adInfo = (ObvaDexAD) params[1];
            adData = (NewAdInfo.DataBean) params[2];
            transferCallBack = (DnAdTransferCallBack) params[3];
            requestType = (int) params[4];
            templateListener = (ObvaDexAdNative.ObvaDexExpressTemplateListener) params[5];
            adSource = (String) params[6];
            // Unboxing throws if slot 7 is null, which leads to the catch block.
            adNum = (Integer) params[7];
            extraInfo = adData.getExtra_info();
            positionId = adData.getUnionInfo().getPositionId();
            // The view size comes from adInfo, so a null adInfo throws here; if the getter returns
            // a fractional value, the cast drops the fraction, e.g. 250.7 becomes 250.
            expressHeight = (int) adInfo.getExpressViewHeight();
            expressWidth = (int) adInfo.getExpressViewWidth();

            // The two builder chains differ only in setAnnotation, so a null annotation is never
            // passed to the builder.
            if (adInfo.getAnnotation() != null) {
                adRequest = new ZkAdRequest.Builder()
                        .setPositionId(positionId)
                        .setExpressViewWidth(expressWidth)
                        .setExpressViewHeight(expressHeight)
                        .setAnnotation(adInfo.getAnnotation())
                        .build();
            } else {
                adRequest = new ZkAdRequest.Builder()
                        .setPositionId(positionId)
                        .setExpressViewWidth(expressWidth)
                        .setExpressViewHeight(expressHeight)
                        .build();
            }

            ZKAdManagerHolder.get().createZKAdNative()
                    .loadInfoTemplateAd(activity, adRequest, new InfoTemplateAdListener() {
                @Override
                public void onAdError(int code, String msg) {
                    Logger.logError("ZK temp 广告请求失败！ code is：" + code + "  msg: " + msg);
                    if (transferCallBack != null) {
                        // A failed request counts every requested ad as failed.
                        transferCallBack.onTemplateExpressError(adNum, msg);
                    }
                    reportEvent(activity, "rade", adInfo, adData, code + "", msg, adSource, extraInfo);
                    if (adInfo != null) {
                        LogFileWriter.writeTimestampedLog("ZK模板:" + adInfo.getPositionid() + "_BI代码_radfe 请求失败：__");
                    }
                }

                @Override
                public void onInfoTemplateAdLoad(List<ZKInfoTemplateAd> list) {
                    // Anything thrown while wrapping or delivering ads is only printed here;
                    // unlike the outer catch, no error event or callback follows.
                    try {
                        if (list.size() > 0) {
                            List<ObvaDexNativeExpressAd> templateAdList = new ArrayList<>();
                            for (ZKInfoTemplateAd zkAd : list) {
                                templateAdList.add(new ZkNativeExpressAdWrapper(activity, zkAd, adInfo, adData, adSource));
                            }
                            // Ads are delivered in the order the loader returned them, after all
                            // of them have been wrapped.
                            for (ObvaDexNativeExpressAd ad : templateAdList) {
                                if (transferCallBack != null) {
                                    transferCallBack.onTemplateExpressScuccess(ad);
                                }
                            }
                            reportEvent(activity, "rads",adInfo,adData,"","",adSource,extraInfo);
                            if (adInfo != null) {
                                LogFileWriter.logEvent("BI上报：直客信息流模板2", adSource, adInfo.getPositionid(), "rads", "");
                            }
                            // report an error for each remaining requested ad
                            if (adNum > list.size()) {
                                adNum = adNum - list.size();
                                for (int i = 0; i < adNum; i++) {
                                    transferCallBack.onTemplateExpressError(1, "ZKNOAD");
                                }
                            }
                        } else {
                            // An empty list fails all requested ads in one call, the same way
                            // onAdError does.
                            if (transferCallBack != null) {
                                transferCallBack.onTemplateExpressError(adNum, "ZKNOAD");
                            }
                            reportEvent(activity, "rade", adInfo, adData, "", "ZKNOAD", adSource, extraInfo);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Sent as soon as loadInfoTemplateAd returns, regardless of which listener method runs
            // or when.
            reportEvent(activity, "radac",adInfo,adData,"","",adSource,extraInfo);
            if (adInfo != null) {
                LogFileWriter.logEvent("BI上报:直客信息流模板", adSource, adInfo.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            String error = StorageUtils.getStackTraceString(e);
            Logger.logWarning("ZKTemolate:" + error);
            // Guarded on its own so a throwing callback cannot skip the two reports below; this
            // path reports one failed ad through the callback.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onTemplateExpressError(1, "ZK Template Exception");
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            // The exception path sends two events with code 100049 and the full stack trace: one
            // tied to this ad request and one with no ad info or data.
            reportEvent(activity, "rade",adInfo,adData,"100049",error,adSource,extraInfo);
            reportEvent(activity, "adep", null,null,"100049",error,adSource,extraInfo);
            if (adInfo != null) {
                LogFileWriter.logEvent("BI上报:直客信息流模板异常", adSource, adInfo.getPositionid(), "rade", "");
            }
        }

    }

}
