/*
 * Base loader for self-rendered feed ads. excute() unpacks the task's argument array into shared
 * fields, calls load() and reports the request; load() here asks the Kuaishou SDK for adCount ads.
 * Subclasses replace load() and end in onLoaded() or onFailed(). Those use the same fields to pass
 * each ad to the callback, answer missing ads with errors and report success or failure. The
 * fields are therefore only valid once excute() has set them.
 */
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
 * 快手自渲染. The other networks' self-rendered loaders override load() alone.
 */

public class KsNativeAd2 extends AdTask {

    /**
     * Set by excute() from slot 3; onFailed() and the catch path test it for null before use.
     */
    private DnAdTransferCallBack callBack;
    protected Context context;
    protected ObvaDexAD newsAd;
    protected String adTag;
    protected NewAdInfo.DataBean adInfo;
    /**
     * Number of ads requested. It is the target that onLoaded() pads up to, and the count reported
     * in one onFeedError when loading fails.
     */
    protected int adCount;
    private String extraInfo;

    @Override
    public void excute(String adRequestId, Object object) {
        Logger.logDebug("excute: " + getClass().getSimpleName() + ":" + System.currentTimeMillis());
        try {
            // Expected slots: [0] Context, [1] request, [2] network entry, [3] callback, [6] tag,
            // [7] Integer count; slots 4 and 5 are not read. A wrong type or a short array throws
            // into the catch below.
            Object[] params = (Object[]) object;
            context = (Context) params[0];
            newsAd = (ObvaDexAD) params[1];
            adInfo = (NewAdInfo.DataBean) params[2];
            callBack = (DnAdTransferCallBack) params[3];
            adTag = (String) params[6];
            adCount = (int) params[7];
            extraInfo = adInfo.getExtra_info();
            load();
            // Reported once load() returns, meaning once the request is issued. A result delivered
            // synchronously inside load() would be reported before this.
            reportAdEvent(context, "radac", newsAd, adInfo, "", "", adTag, extraInfo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String errorString = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning(getClass().getSimpleName() + ":" + errorString);
            // Wrapped so that a throwing callback cannot stop the two reports below.
            try {
                if (callBack != null) {
                    callBack.onFeedError(adCount, "获取自渲染信息流广告广告发生了错误!");
                }
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            reportAdEvent(context, "rade", newsAd, adInfo, "100036", errorString, adTag, extraInfo);
            reportAdEvent(context, "adep", null, null, "100036", errorString, adTag, extraInfo);
        }
    }

    protected void load() {
        // Initialisation is skipped when the shared initializer's flag is already set.
        if (!KsInitializer.getInstance().initialized) {
            KsInitializer.getInstance().init(context, adInfo.getUnionInfo().getAppId());
        }
        // Long.parseLong throws NumberFormatException on a non-numeric position id, which excute()
        // catches.
        KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getUnionInfo().getPositionId())).adNum(adCount).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                List<ObvaDexAdNativeData> adList = new ArrayList<>();
                for (KsNativeAd ad : list) {
                    adList.add(new KsNativeAdData(context, ad, newsAd, adInfo, adTag));
                }
                onLoaded(adList);
            }

            @Override
            public void onError(int code, String msg) {
                onFailed(code, msg);
            }
        });
    }

    /** The shortfall between requested and delivered ads is answered with one "No Ad" error each. */
    protected void onLoaded(List<ObvaDexAdNativeData> adList) {
        for (ObvaDexAdNativeData ad : adList) {
            callBack.onFeedScuccess(ad);
        }
        reportAdEvent(context, "rads", newsAd, adInfo, "", "", adTag, extraInfo);
        // Example: with adCount 3 and two ads delivered, there are two onFeedScuccess calls and
        // then one 'No Ad' error. If more ads than adCount arrive, the loop adds no errors.
        for (int i = adList.size(); i < adCount; i++) {
            callBack.onFeedError(1, getClass().getSimpleName() + " No Ad");
        }
    }

    protected void onFailed(int code, String msg) {
        Logger.logDebug(getClass().getSimpleName() + " adError:" + msg + "  addCode:" + code);
        try {
            if (callBack != null) {
                // A failure marks the whole requested count as failed in one call. The
                // concatenation turns a null msg into the text "null".
                callBack.onFeedError(adCount, msg + "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        reportAdEvent(context, "rade", newsAd, adInfo, code + "", msg, adTag, extraInfo);
        // The file log needs the position id, so it is skipped when no request object was set.
        if (newsAd != null) {
            LogFileWriter.logEvent("BI上报：自渲染错误 " + getClass().getSimpleName(), adTag, newsAd.getPositionid(), "rade", "失败信息：" + msg);
        }
    }
}
