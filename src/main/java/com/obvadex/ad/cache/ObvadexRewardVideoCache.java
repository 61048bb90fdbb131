/*
 * Starts a reward video preload for the indexed entry of an ad list and reports the outcome.
 * excute reads eight argument slots into fields and calls loadRewardVideo on the
 * RewardVideoPreloader singleton with a DnCacheCallBack. That callback logs a failure and forwards
 * it to the transfer callback with code 100014, and only logs on success. After a normal return it
 * sends a "radac" event and a BI log line. A throw inside excute is turned into an error callback
 * with code 100058 and "rade" and "adep" events.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.ad.mintegral.RewardVideoPreloader;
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

public class ObvadexRewardVideoCache extends AdTask {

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

    /**
     * Expects args[0..7] to be activity, ObvaDexAD, ad list, listener, index, transfer callback,
     * tag and DnAdNative. A bad cast or a short array goes to the catch.
     */
    @Override
    public void excute(String s, Object o) {
        Logger.logDebug("excute: CacheObvadexRewardVideo :" + System.currentTimeMillis());
        try {
            args = (Object[]) o;
            // The tag is read first, so the catch's events still carry it when a later cast or
            // lookup throws.
            adTag = (String) args[6];
            activity = (Activity) args[0];
            adIndex = (int) args[4];
            obvaDexAd = (ObvaDexAD) args[1];
            adNative = (DnAdNative) args[7];
            adList = (List<NewAdInfo.DataBean>) args[2];
            // A bad index throws here, before listener and transferCallBack are assigned, so a new
            // instance reaches the catch with transferCallBack null and sends only the two events.
            adInfo = adList.get(adIndex);
            extraInfo = adInfo.getExtra_info();

            // These two are set only after the lookup and the extra info succeed, and they must be
            // set before loadRewardVideo, since the fail callback reads transferCallBack and
            // listener from the fields.
            listener = (ObvaDexAdNative.RewardVideoAdCacheListener) args[3];
            transferCallBack = (DnAdTransferCallBack) args[5];
            RewardVideoPreloader.getInstance().loadRewardVideo(activity, obvaDexAd, adInfo, adTag, adNative, listener, new DnCacheCallBack() {
                @Override
                public void fail(String msg) {
                    Logger.logDebug("ZK Video 缓存失败:" + msg);
                    try {
                        if (transferCallBack != null) {
                            // Failure code 100014 with the loader's message, as opposed to 100058
                            // for a throw inside excute.
                            transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100014, msg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void success() {
                    Logger.logDebugWithFlag(true, "ZK Video 缓存成功！");
                }
            });

            //上报缓存
            sendEventMessage(activity, "radac", obvaDexAd, adInfo, "", "", adTag, extraInfo);

            //BI 上报
            if (obvaDexAd != null) {
                // obvaDexAd is taken unchecked from args[1] and may be null.
                LogFileWriter.logEvent("BI上报:直客PreLoad激励视频", adTag, obvaDexAd.getPositionid(), "radac", "");
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The whole stack trace text is used as the message for the callback and both events.
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("ZKRewardVideoCache:" + errorMsg);
            // This has its own try so that a failing callback, for instance on a null obvaDexAd,
            // does not stop the two reports below.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorRewardVideoCache(adList, adIndex, 100058, errorMsg, adTag, obvaDexAd.getPositionid(), listener, adNative);
                }
            } catch (Throwable throwable2) {
                throwable2.printStackTrace();
            }
            // Runs even if the callback above was skipped or threw; obvaDexAd and adInfo may still
            // be null when unpacking stopped early.
            sendEventMessage(activity, "rade", obvaDexAd, adInfo, "100058", errorMsg, adTag, extraInfo);
            // Carries no ad objects, only the code, the stack trace text, the tag and the extra
            // info.
            sendEventMessage(activity, "adep", null, null, "100058", errorMsg, adTag, extraInfo);

        }
    }
}
