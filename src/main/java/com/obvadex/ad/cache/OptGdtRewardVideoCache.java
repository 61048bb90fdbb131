/*
 * Requests a reward video preload for one indexed ad entry via the RewardVideoAdManager singleton
 * and reports the result. excute unpacks eight argument slots into fields and passes the chosen
 * entry to loadAd with a DnCacheCallBack. That callback forwards a failure to the transfer
 * callback with code 100014 and only logs on success. A normal return is followed by a "radac"
 * event and a BI log entry. A throw anywhere in excute leads instead to an error callback with
 * code 100060 and "rade" and "adep" events.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.ad.mintegral.RewardVideoAdManager;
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

public class OptGdtRewardVideoCache extends AdTask {

    private Object[] args;
    private Activity activity;
    private String adTag;
    ObvaDexAdNative.RewardVideoAdCacheListener listener;
    private DnAdTransferCallBack transferCallBack;
    private List<NewAdInfo.DataBean> adList;
    private int adIndex = 0;
    public ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    private String extraInfo;
    private DnAdNative adNative;

    @Override
    public void excute(String s, Object o) {
        Logger.logDebug("excute: optCacheGDTRewardVideo :" + System.currentTimeMillis());
        try {
            // Slot order is 0 Activity, 1 ObvaDexAD, 2 ad list, 3 listener, 4 index, 5 transfer
            // callback, 6 tag, 7 DnAdNative; a short array or a wrong type throws into the catch.
            args = (Object[]) o;
            activity = (Activity) args[0];
            obvaDexAd = (ObvaDexAD) args[1];
            adList = (List<NewAdInfo.DataBean>) args[2];
            adIndex = (int) args[4];
            // An index such as 5 on a five-entry list throws here, before transferCallBack is set,
            // so on a fresh instance the catch skips the error callback.
            adInfo = adList.get(adIndex);
            listener = (ObvaDexAdNative.RewardVideoAdCacheListener) args[3];
            transferCallBack = (DnAdTransferCallBack) args[5];
            adTag = (String) args[6];
            adNative = (DnAdNative) args[7];
            extraInfo = adInfo.getExtra_info();

            RewardVideoAdManager.getInstance().loadAd(activity, obvaDexAd, adInfo, adTag, adNative,listener, new DnCacheCallBack() {
                @Override
                public void fail(String msg) {
                    try {
                        if (transferCallBack != null) {
                            // Reports the loader's message with 100014, distinct from the 100060
                            // sent when excute itself throws.
                            transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100014, msg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void success() {
                    Logger.logDebugWithFlag(true, "OPT GDT激励视频缓存成功!");
                }
            });

            // Sent whenever loadAd returns without throwing, regardless of what the
            // DnCacheCallBack reports.
            sendEventMessage(activity, "radac", obvaDexAd, adInfo, "", "", adTag, extraInfo);

            //BI 上报
            if (obvaDexAd != null) {
                // obvaDexAd comes unchecked from args[1], hence the guard.
                LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频", adTag, obvaDexAd.getPositionid(), "radac", "");
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("OPTGDTRewardVideoCache:" + errorMsg);
            // This has its own try so that a throw from the callback or from
            // obvaDexAd.getPositionid() still lets both events be sent.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100060, errorMsg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                }
            } catch (Throwable throwable2) {
                throwable2.printStackTrace();
            }
            // Sent even when the callback above was skipped or threw; obvaDexAd and adInfo may be
            // null if unpacking stopped early.
            sendEventMessage(activity, "rade", obvaDexAd, adInfo, "100060", errorMsg, adTag, extraInfo);
            // Sent with null ad objects, carrying only the code, the stack trace text, the tag and
            // the extra info.
            sendEventMessage(activity, "adep", null, null, "100060", errorMsg, adTag, extraInfo);
        }
    }
}
