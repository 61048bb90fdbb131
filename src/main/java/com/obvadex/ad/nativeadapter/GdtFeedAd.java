/*
 * Loads self-rendered feed ads through the GDT native SDK for one mediation request. excute
 * unpacks the positional request arguments into fields, initialises the SDK, starts a load for
 * adCount ads and reports a start event. The anonymous listener later reads those same fields to
 * wrap each loaded ad and hand it to the callback. Slots that get no ad are answered with error
 * callbacks, so the caller's count of outstanding ads goes down.
 */
package com.obvadex.ad.nativeadapter;

import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.GdtSdkHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染.
 */

public class GdtFeedAd extends AdTask {

    /**
     * These fields are set by excute and read later by the listener callbacks, so they hold the
     * state of the latest request on this instance.
     */
    private DnAdTransferCallBack callBack;
    private Context context;
    private ObvaDexAD newsAd;
    private String adTag;
    private NewAdInfo.DataBean adInfo;
    private int adCount;
    private int adType;
    private NativeUnifiedAD gdtNativeAd;
    private String positionId;
    /**
     * Requested minus delivered ads, set in onADLoaded; for example, 5 requested and 3 loaded
     * gives 2.
     */
    private int remainingCount;
    private String extraInfo;
    private Object[] params;

    @Override
    public void excute(String adRequestId, Object object) {

        Logger.logDebug("excute: ShowGDTFeedAd:" + System.currentTimeMillis());
        try {
            // The argument must be an Object[] laid out by position: 0 Context, 1 ad descriptor, 2
            // ad config, 3 callback, 4 ad type, 6 tag, 7 requested count. Index 5 is not read
            // here. A wrong type, a null int slot or a short array throws and lands in the catch
            // below.
            params = (Object[]) object;

            context = (Context) params[0];
            newsAd = (ObvaDexAD) params[1];
            adInfo = (NewAdInfo.DataBean) params[2];
            callBack = (DnAdTransferCallBack) params[3];
            adType = (int) params[4];
            adTag = (String) params[6];
            adCount = (int) params[7];
            // Position and app IDs come from the config's union info; a null union info throws
            // into the catch.
            positionId = adInfo.getUnionInfo().getPositionId();
            extraInfo = adInfo.getExtra_info();

            String appId = adInfo.getUnionInfo().getAppId();

            // The global flag picks which initialisation route runs. Either way the SDK is set up
            // with the app ID before the native ad object is built.
            if (DnGlobal.getInstance().regGdtInt) {
                GdtSdkHelper.initGdt(context,appId);
            } else {
                GDTADManager.getInstance().initWith(context, appId);
            }

            gdtNativeAd = new NativeUnifiedAD(context, positionId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    Logger.logDebugWithFlag(true, "GDT list:" + list.size());

                    // This goes negative if the SDK returns more than adCount ads, and then no
                    // padding errors follow.
                    remainingCount = adCount - list.size();

                    List<ObvaDexAdNativeData> adList = new ArrayList<>();
                    for (NativeUnifiedADData ad : list) {
                        GdtNativeAdData gdtNativeInfo = new GdtNativeAdData(context, ad, newsAd, adInfo, adTag);
                        adList.add(gdtNativeInfo);
                    }
                    // All ads are wrapped before any is handed over, so a failure while wrapping
                    // happens before the first success callback.
                    for (ObvaDexAdNativeData ad : adList) {
                        callBack.onFeedScuccess(ad);
                    }
                    reportAdEvent(context, "rads", newsAd, adInfo, "", "", adTag, extraInfo);
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：广点通自渲染", adTag, newsAd.getPositionid(), "rads", "");
                    }
                    //当请求的广告个数与实际拉取的广告个数不一致时，回调空广告做减数.
                    if (remainingCount > 0) {
                        // Each missing ad gets its own error with count 1. For example, 5
                        // requested and 3 loaded gives 3 successes and 2 "GDT No Ad" errors.
                        for (int i = 0; i < remainingCount; i++) {
                            callBack.onFeedError(1, "GDT No Ad");
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A total failure is reported once, carrying the full adCount, rather than
                    // once per slot.
                    Logger.logDebug("GDT Info adError:" + adError.getErrorMsg() + "  addCode:" + adError.getErrorCode());
                    try {
                        if (callBack != null) {
                            callBack.onFeedError(adCount, adError.getErrorMsg() + "");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    reportAdEvent(context, "rade", newsAd, adInfo, adError.getErrorCode() + "", adError.getErrorMsg(), adTag, extraInfo);
                    if (newsAd != null) {
                        LogFileWriter.logEvent("BI上报：广点通自渲染错误", adTag, newsAd.getPositionid(), "rade", "失败信息：" + adError.getErrorMsg());
                    }
                }
            });

            // Results arrive through the listener above. The start event below is reported right
            // after the request is issued.
            gdtNativeAd.loadData(adCount);
            reportAdEvent(context, "radac", newsAd, adInfo, "", "", adTag, extraInfo);
            if (newsAd != null) {
                LogFileWriter.writeTimestampedLog("GDT 自渲染信息流:" + newsAd.getPositionid() + ":radac 开始拉取广告__");
            }
        } catch (Throwable throwable) {
            // On any failure during setup or the load call, adCount slots are answered with one
            // error. The null check covers failures that happen before callBack is assigned. The
            // fixed code 100036 is reported both as a request error and as a separate event
            // without ad details.
            throwable.printStackTrace();
            String errorString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("GDTFeed:" + errorString);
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
                LogFileWriter.logEvent("BI上报：广点通自渲染异常", adTag, newsAd.getPositionid(), "rade", "");
            }
        }
    }
}
