/*
 * Starts a reward video preload for one entry of an ad list and reports what happens. excute
 * unpacks an eight-slot argument array into fields, takes the list entry at the given index, and
 * passes it with the other values and a DnCacheCallBack to the singleton cacheRewardVideo call. A
 * fail from that callback goes to the transfer callback with code 100014, while success only logs.
 * When the call returns normally, a "radac" event and a BI log entry follow. Any throw in excute
 * instead yields an error callback with code 100059 plus "rade" and "adep" events.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

import java.util.List;

public class GdtRewardVideoCache extends AdTask {

    private Object[] args;
    private Activity activity;
    private String adTag;
    private ObvaDexAdNative.RewardVideoAdCacheListener listener;
    private DnAdTransferCallBack transferCallBack;
    private List<NewAdInfo.DataBean> adList;
    private int adIndex = 0;
    private ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    private String extraInfo;
    private DnAdNative adNative;

    @Override
    public void excute(String s, Object o) {
        Logger.logDebug("excute: GDTCacheRewardVideo :" + System.currentTimeMillis());
        try {
            // Slots are 0 Activity, 1 ObvaDexAD, 2 ad list, 3 listener, 4 index, 5 transfer
            // callback, 6 tag, 7 DnAdNative; a wrong type or an array shorter than eight throws
            // into the catch.
            args = (Object[]) o;
            activity = (Activity) args[0];
            obvaDexAd = (ObvaDexAD) args[1];
            adList = (List<NewAdInfo.DataBean>) args[2];
            adIndex = (int) args[4];
            // An index outside the list, such as 3 on a three-entry list, throws here before
            // transferCallBack is assigned, so on a fresh instance the catch skips the error
            // callback.
            adInfo = adList.get(adIndex);
            listener = (ObvaDexAdNative.RewardVideoAdCacheListener) args[3];
            transferCallBack = (DnAdTransferCallBack) args[5];
            adTag = (String) args[6];
            adNative = (DnAdNative) args[7];
            extraInfo = adInfo.getExtra_info();

            com.obvadex.ad.mintegral.GdtRewardVideoCache.getInstance().cacheRewardVideo(activity, obvaDexAd, adInfo, adTag, adNative, listener, new DnCacheCallBack() {
                @Override
                public void fail(String msg) {
                    try {
                        if (transferCallBack != null) {
                            // Reads the fields at the moment fail runs, so it reports the list and
                            // index this instance last stored.
                            transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100014, msg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void success() {
                    Logger.logDebugWithFlag(true, "广点通激励视频缓存成功!");
                }
            });

            //上报缓存
            sendEventMessage(activity, "radac", obvaDexAd, adInfo, "", "", adTag, extraInfo);

            //BI 上报
            if (obvaDexAd != null) {
                // obvaDexAd comes straight from args[1] and may be null.
                LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频", adTag, obvaDexAd.getPositionid(), "radac", "");
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The full stack trace text becomes the message passed to the callback and to both
            // events below.
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("GDTRewardVideoCache:" + errorMsg);
            // This has its own try so that a throw here, such as from a null obvaDexAd, still lets
            // the two events below be sent.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100059, errorMsg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                }
            } catch (Throwable throwable2) {
                throwable2.printStackTrace();
            }
            // Sent even when the callback above was skipped or threw; obvaDexAd and adInfo hold
            // whatever unpacking reached, possibly null.
            sendEventMessage(activity, "rade", obvaDexAd, adInfo, "100059", errorMsg, adTag, extraInfo);
            sendEventMessage(activity, "adep", null, null, "100059", errorMsg, adTag, extraInfo);
        }
    }
}
