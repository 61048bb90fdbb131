/*
 * Loads self-rendered feed ads through the ZK ad manager for one mediation request, following the
 * same callback and reporting pattern as the GDT adapter. excute unpacks the positional arguments
 * into fields and builds a request for a single ad, adding the descriptor's annotation when there
 * is one. It then starts the load. The anonymous FeedAdListener reads those fields to wrap the
 * results and send success callbacks, then pads the rest of the requested count with error
 * callbacks. Start, success and error events go through reportAdEvent and the log file writer.
 */
package com.obvadex.ad.nativeadapter;

import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.zkad.bean.NativeInformationAd;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.FeedAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染.
 */

public class ZkFeedAd extends AdTask {

    private ZkAdRequest adRequest;
    private int adCount;
    private int adType;
    private Context context;
    private DnAdTransferCallBack callBack;
    private String adTag;
    private ObvaDexAD newsAd;
    private NewAdInfo.DataBean adInfo;
    private String extraInfo = "";
    private ObvaDexAdNative.ObvaDexNativesListener nativeListener;

    @Override
    public void excute(String name, Object object) {

        try {
            Logger.logDebug("excute: ZK Feed Ad:" + System.currentTimeMillis());

            // The positional layout matches the GDT adapter, plus index 5, which holds a native
            // listener. extraInfo is read before callBack is assigned. On a fresh instance, a null
            // config therefore throws while callBack is still null, and the catch skips
            // onFeedError.
            Object[] paramsObjs = (Object[]) object;
            adTag = (String) paramsObjs[6];
            adType = (int) paramsObjs[4];
            context = (Context) paramsObjs[0];
            newsAd = (ObvaDexAD) paramsObjs[1];
            adInfo = (NewAdInfo.DataBean) paramsObjs[2];
            extraInfo = adInfo.getExtra_info();
            callBack = (DnAdTransferCallBack) paramsObjs[3];
            nativeListener = (ObvaDexAdNative.ObvaDexNativesListener) paramsObjs[5];
            adCount = (int) paramsObjs[7];

            // newsAd is dereferenced here without a null check, so a missing descriptor goes to
            // the catch. Both branches request exactly one ad, whatever adCount is.
            if (newsAd.getAnnotation() != null) {
                adRequest = new ZkAdRequest.Builder()
                        .setPositionId(adInfo.getUnionInfo().getPositionId())
                        .setCount(1)
                        .setAnnotation(newsAd.getAnnotation())
                        .build();

            } else {
                adRequest = new ZkAdRequest.Builder()
                        .setPositionId(adInfo.getUnionInfo().getPositionId())
                        .setCount(1)
                        .build();
            }
            // 加载广告
            ZKAdManagerHolder.get().createZKAdNative().loadFeedAd(context, adRequest, new FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeInformationAd> ads) {

                    // All results are wrapped first and handed over afterwards, so a wrapping
                    // failure comes before any success callback.
                    List<ObvaDexAdNativeData> adList = new ArrayList<>();
                    for (NativeInformationAd ad : ads) {
                        ZkNativeAdData imageInfo = new ZkNativeAdData(context, ad, newsAd, adInfo, adTag);
                        adList.add(imageInfo);
                    }

                    for (ObvaDexAdNativeData ad : adList) {
                        callBack.onFeedScuccess(ad);
                    }

                    // Only one ad is requested, so every slot past the first gets an error with
                    // count 1. This runs however many ads arrived. For example, adCount 3 gives
                    // the loaded ad's success plus 2 "ZK No Ad" errors. The field is decremented
                    // in place, so afterwards it no longer holds the requested count.
                    if (adCount > 1) {
                        adCount -= 1;
                        for (int i = 0; i < adCount; i++) {
                            callBack.onFeedError(1, "ZK No Ad");
                        }
                    }

                    // The success event is reported after all callbacks. The GDT adapter reports
                    // it before its padding errors.
                    reportAdEvent(context, "rads", newsAd, adInfo, "", "", adTag, extraInfo);
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：直客自渲染：", adTag, newsAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onAdError(int code, String message) {

                    Logger.logDebug("ZK information onAdError:" + message);

                    if (callBack != null) {
                        // A load failure is reported as a single slot with count 1, even when
                        // adCount is larger.
                        callBack.onFeedError(1, message);
                    }
                    // The report is guarded, so an exception inside it cannot prevent the log line
                    // below.
                    try {
                        reportAdEvent(context, "rade", newsAd, adInfo, "" + code, message, adTag, extraInfo);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：直客自渲染错误", adTag, newsAd.getPositionid(), "rade", "错误信息：" + message);
                    }
                }

                @Override
                public void onAdExposed() {
                    Logger.logDebug("onAdExposed");
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebug("onAdClicked");
                }
            });

            // This is reported after loadFeedAd returns. A reporting failure is caught here so it
            // cannot reach the outer catch and send an error callback for a load that was started.
            try {
                reportAdEvent(context, "radac", newsAd, adInfo, "", "", adTag, extraInfo);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (newsAd != null) {
                LogFileWriter.logEvent("BI上报：直客自渲染", adTag, newsAd.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            // Setup failures answer one slot with count 1. The fixed code 100035 is reported both
            // as a request error and as a separate event without ad details. These reports are
            // guarded so their failures do not escape excute.
            throwable.printStackTrace();
            String errorString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("ZKFeed" + errorString);
            if (callBack != null) {
                callBack.onFeedError(1, "获取自渲染信息流广告广告发生了错误!");
            }

            try {
                reportAdEvent(context, "rade", newsAd, adInfo, "100035", errorString, adTag, extraInfo);
                reportAdEvent(context, "adep", null, null, "100035", errorString, adTag, extraInfo);
                if (newsAd != null) {
                    LogFileWriter.logEvent("BI上报：直客自渲染异常", adTag, newsAd.getPositionid(), "rade", "");
                }
            } catch (Throwable throwable2) {
                throwable2.printStackTrace();
            }
        }
    }
}
