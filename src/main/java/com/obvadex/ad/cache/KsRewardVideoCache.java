/*
 * Preloads a reward video for the ad entry chosen by index and reports the result. excute casts
 * eight argument slots into fields, picks the entry at the index, and calls loadRewardVideo on the
 * RewardVideoCache singleton with a DnCacheCallBack. That callback logs a failure and forwards it
 * to the transfer callback with code 100014, and only logs on success. A normal return is followed
 * by a "radac" event and a BI log line. A throw anywhere in excute instead produces an error
 * callback with code 100064 and the "rade" and "adep" events.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.ad.mintegral.RewardVideoCache;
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

public class KsRewardVideoCache extends AdTask {

    private Object[] args;
    private Activity activity;
    private String adTag;
    private ObvaDexAdNative.RewardVideoAdCacheListener listener;
    private DnAdTransferCallBack transferCallBack;
    private List<NewAdInfo.DataBean> adList;
    private int adIndex = 0;
    public ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    private String extraInfo;
    private DnAdNative adNative;

    @Override
    public void excute(String s, Object o) {
        Logger.logDebug("excute: CacheKSRewardVideo :" + System.currentTimeMillis());
        try {
            args = (Object[]) o;
            activity = (Activity) args[0];
            obvaDexAd = (ObvaDexAD) args[1];
            adList = (List<NewAdInfo.DataBean>) args[2];
            // Casting an Object to int unboxes an Integer, so a null slot throws
            // NullPointerException and a non-Integer throws ClassCastException, both ending in the
            // catch.
            adIndex = (int) args[4];
            adInfo = adList.get(adIndex);
            listener = (ObvaDexAdNative.RewardVideoAdCacheListener) args[3];
            transferCallBack = (DnAdTransferCallBack) args[5];
            adTag = (String) args[6];
            adNative = (DnAdNative) args[7];
            // A null entry at the chosen index makes this call throw, so the load is never
            // started.
            extraInfo = adInfo.getExtra_info();

            RewardVideoCache.getInstance().loadRewardVideo(activity, obvaDexAd, adInfo, adTag, adNative, listener, new DnCacheCallBack() {
                @Override
                public void fail(String msg) {
                    Logger.logDebug("KS Video 缓存失败:" + msg);
                    try {
                        if (transferCallBack != null) {
                            // Uses 100014 with the loader's own message, apart from the 100064
                            // used when excute itself throws.
                            transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100014, msg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void success() {
                    Logger.logDebugWithFlag(true, "KS Video 缓存成功！");
                }
            });
            // Sent whenever loadRewardVideo returns without throwing, regardless of what the
            // DnCacheCallBack reports.
            sendEventMessage(activity, "radac", obvaDexAd, adInfo, "", "", adTag, extraInfo);

            //BI 上报
            if (obvaDexAd != null) {
                // Guarded because obvaDexAd is taken unchecked from args[1].
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频", adTag, obvaDexAd.getPositionid(), "radac", "");
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("KSRewardVideoCache:" + errorMsg);
            // The inner try keeps a throw here, such as from a null obvaDexAd, from skipping the
            // two events below.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100064, errorMsg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                }
            } catch (Throwable throwable2) {
                throwable2.printStackTrace();
            }
            // Sent even when the callback above was skipped or threw; obvaDexAd and adInfo are
            // whatever unpacking reached, possibly null.
            sendEventMessage(activity, "rade", obvaDexAd, adInfo, "100064", errorMsg, adTag, extraInfo);
            // Carries no ad objects, only the code, the stack trace text, the tag and the extra
            // info.
            sendEventMessage(activity, "adep", null, null, "100064", errorMsg, adTag, extraInfo);
        }
    }
}
