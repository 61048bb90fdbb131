package com.obvadex.ad.nativeadapter;

import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.KsInitializer;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染.
 */

public class KsNativeAd2 extends AdTask {

    private DnAdTransferCallBack callBack;
    private Context context;
    private ObvaDexAD newsAd;
    private String adTag;
    private NewAdInfo.DataBean adInfo;
    private int adCount;
    private int adType;
    private String positionId;
    private int remainingCount;
    private String extraInfo;
    private Object[] params;

    @Override
    public void excute(String adRequestId, Object object) {

        Logger.logDebug("excute: ShowKSFeedAd:" + System.currentTimeMillis());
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

            if (!KsInitializer.getInstance().initialized) {
                KsInitializer.getInstance().init(context, appId);
            }
            KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).adNum(adCount).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    Logger.logDebugWithFlag(true, "KS list:" + list.size());
                    // The shortfall between requested and delivered ads is answered with one
                    // "KS No Ad" error each.
                    remainingCount = adCount - list.size();

                    List<ObvaDexAdNativeData> adList = new ArrayList<>();
                    for (KsNativeAd ad : list) {
                        adList.add(new KsNativeAdData(context, ad, newsAd, adInfo, adTag));
                    }
                    for (ObvaDexAdNativeData ad : adList) {
                        callBack.onFeedScuccess(ad);
                    }
                    reportAdEvent(context, "rads", newsAd, adInfo, "", "", adTag, extraInfo);
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：快手自渲染", adTag, newsAd.getPositionid(), "rads", "");
                    }
                    for (int i = 0; i < remainingCount; i++) {
                        callBack.onFeedError(1, "KS No Ad");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Logger.logDebug("KS Info adError:" + msg + "  addCode:" + code);
                    try {
                        if (callBack != null) {
                            callBack.onFeedError(adCount, msg + "");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    reportAdEvent(context, "rade", newsAd, adInfo, code + "", msg, adTag, extraInfo);
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：快手自渲染错误", adTag, newsAd.getPositionid(), "rade", "失败信息：" + msg);
                    }
                }
            });

            reportAdEvent(context, "radac", newsAd, adInfo, "", "", adTag, extraInfo);
            if (newsAd != null) {
                LogFileWriter.writeTimestampedLog("KS 自渲染信息流:" + newsAd.getPositionid() + ":radac 开始拉取广告__");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String errorString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("KSFeed:" + errorString);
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
                LogFileWriter.logEvent("BI上报：快手自渲染异常", adTag, newsAd.getPositionid(), "rade", "");
            }
        }
    }
}
