package com.obvadex.ad.nativeadapter;

import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东自渲染.
 */

public class JdNativeAd extends AdTask {

    private DnAdTransferCallBack callBack;
    private Context context;
    private ObvaDexAD newsAd;
    private String adTag;
    private NewAdInfo.DataBean adInfo;
    private int adCount;
    private int adType;
    private JadNativeAd jadNativeAd;
    private String positionId;
    private int remainingCount;
    private String extraInfo;
    private Object[] params;

    @Override
    public void excute(String adRequestId, Object object) {

        Logger.logDebug("excute: ShowJDFeedAd:" + System.currentTimeMillis());
        try {
            params = (Object[]) object;

            context = (Context) params[0];
            newsAd = (ObvaDexAD) params[1];
            adInfo = (NewAdInfo.DataBean) params[2];
            callBack = (DnAdTransferCallBack) params[3];
            adType = (int) params[4];
            adTag = (String) params[6];
            adCount = (int) params[7];
            positionId = adInfo.getUnionInfo().getPositionId();
            extraInfo = adInfo.getExtra_info();

            String appId = adInfo.getUnionInfo().getAppId();

            JadYunSdk.init(((Activity) context).getApplication(), new JadYunSdkConfig.Builder().setAppId(appId).setEnableLog(true).build());
            JadPlacementParams placementParams = new JadPlacementParams.Builder().setPlacementId(positionId).setSupportDeepLink(true).build();
            // One request brings one ad with its material; the rest of the count is answered with
            // one "JD No Ad" error each.
            jadNativeAd = new JadNativeAd((Activity) context, placementParams, new JadListener() {
                @Override
                public void onAdLoadSuccess() {
                    List<JadMaterialData> list = jadNativeAd.getDataList();
                    remainingCount = adCount - list.size();
                    for (JadMaterialData data : list) {
                        callBack.onFeedScuccess(new JdNativeAdData(context, jadNativeAd, data, newsAd, adInfo, adTag));
                    }
                    reportAdEvent(context, "rads", newsAd, adInfo, "", "", adTag, extraInfo);
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：京东自渲染", adTag, newsAd.getPositionid(), "rads", "");
                    }
                    for (int i = 0; i < remainingCount; i++) {
                        callBack.onFeedError(1, "JD No Ad");
                    }
                }

                @Override
                public void onAdLoadFailed(int code, String msg) {
                    Logger.logDebug("JD Info adError:" + msg + "  addCode:" + code);
                    try {
                        if (callBack != null) {
                            callBack.onFeedError(adCount, msg + "");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    reportAdEvent(context, "rade", newsAd, adInfo, code + "", msg, adTag, extraInfo);
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：京东自渲染错误", adTag, newsAd.getPositionid(), "rade", "失败信息：" + msg);
                    }
                }

                @Override
                public void onAdRenderSuccess(View view) {
                }

                @Override
                public void onAdRenderFailed(int code, String message) {
                }

                @Override
                public void onAdExposure() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdDismissed() {
                }
            });
            jadNativeAd.loadAd();

            reportAdEvent(context, "radac", newsAd, adInfo, "", "", adTag, extraInfo);
            if (newsAd != null) {
                LogFileWriter.writeTimestampedLog("JD 自渲染信息流:" + newsAd.getPositionid() + ":radac 开始拉取广告__");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String errorString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("JDFeed:" + errorString);
            try {
                if (callBack != null) {
                    callBack.onFeedError(adCount, "获取自渲染信息流广告广告发生了错误!");
                }
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            reportAdEvent(context, "rade", newsAd, adInfo, "100036", errorString, adTag, extraInfo);
            reportAdEvent(context, "adep", null, null, "100036", errorString, adTag, extraInfo);
            if (newsAd != null) {
                LogFileWriter.logEvent("BI上报：京东自渲染异常", adTag, newsAd.getPositionid(), "rade", "");
            }
        }
    }
}
