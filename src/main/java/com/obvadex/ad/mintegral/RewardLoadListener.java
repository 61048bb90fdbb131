/*
 * Receives the ad SDK's load result for one reward-video request and publishes it. On success, the
 * first ad is stored in the prepared cache entry and the entry is registered under `dan`. The load
 * callback and the app listener are told, and `dan` is marked preloaded in several shared maps and
 * flags. The ad's playback events are then handed to RewardInteractionListener. On an SDK error
 * the load callback fails, a failure event is reported, and the preload markers are cleared.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.b.main.info.ObvaDexAD;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {

    final RewardVideoCache rewardVideoCache;
    final DnAdNative dan;
    final DnCacheCallBack callback;
    final Activity activity;
    final ObvaDexAD ad;
    /**
     * Entry built by loadRewardVideo for this request; it enters the CacheCallback registry only
     * once an enabled ad has loaded.
     */
    final CacheCallback.CacheEntry cacheEntry;

    RewardLoadListener(RewardVideoCache penetrateBannerCache, DnAdNative dan, DnCacheCallBack callBack, Activity activity, ObvaDexAD ad, CacheCallback.CacheEntry entry) {
        this.rewardVideoCache = penetrateBannerCache;
        this.dan = dan;
        this.callback = callBack;
        this.activity = activity;
        this.ad = ad;
        this.cacheEntry = entry;
    }

    @Override
    public void onError(int codeD, String message) {

        Logger.logDebug("KS RewardVideo onAdError：" + message);

        // A registry entry exists here only if an earlier load under this key succeeded; its flag
        // then decides between failing the load callback and calling the app listener's onError,
        // as in the interaction listener.
        if (CacheCallback.getInstance().contains(dan)) {

            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(dan);

            if (!(RewardVideoCache.preloadFlags.size() > 0 && RewardVideoCache.preloadFlags.get(dan) != null) || !RewardVideoCache.preloadFlags.get(dan)) {
                callback.fail(message);
            } else if (RewardVideoCache.preloadFlags.get(dan)) {
                entry.listener.onError(codeD, message);
            }
            rewardVideoCache.reportEvent(activity, "rade", dan.obvaDexAD, entry.bean, "100014", message + "", entry.reqId, entry.bean.getExtra_info());
            if (dan.obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频错误", entry.reqId, dan.obvaDexAD.getPositionid(), "rade", " 失败信息：" + message);
            }
            CacheCallback.getInstance().remove(dan);
        } else {
            callback.fail(message);
            rewardVideoCache.reportEvent(activity, "rade", ad, cacheEntry.bean, "100014", message + "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());
            if (ad != null) {
                LogFileWriter.writeTimestampedLog("BI上报:快手PreLoad激励视频错误:" + ad.getPositionid() + "_BI代码_rade 错误信息：" + message + "__");
            }
        }
        rewardVideoCache.removeCache(dan);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        Logger.logDebug("KS Video Cache onRewardVideoAdLoad！");
        // A null or empty list fails the request and returns before anything is stored or
        // registered.
        if (list == null || list.size() == 0) {
            callback.fail("激励视频缓存失败！");
            rewardVideoCache.reportEvent(activity, "rade", ad, cacheEntry.bean, "100014", "list 为null", cacheEntry.reqId, cacheEntry.bean.getExtra_info());
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频错误", cacheEntry.reqId, ad.getPositionid(), "rade", "list为空");
            }
            return;
        }


        // Only the first ad is used. It is written to the shared cache field even if it then
        // proves unusable, so that field holds the result of the most recent non-empty load.
        rewardVideoCache.rewardVideoAd = list.get(0);
        // An ad the SDK reports as not enabled gets the same failure callback and report as an
        // empty list.
        if (rewardVideoCache.rewardVideoAd == null || !rewardVideoCache.rewardVideoAd.isAdEnable()) {
            callback.fail("激励视频缓存失败！");
            rewardVideoCache.reportEvent(activity, "rade", ad, cacheEntry.bean, "100014", "list 为null", cacheEntry.reqId, cacheEntry.bean.getExtra_info());
            if (ad != null) {
                LogFileWriter.logEvent("BI上报:快手PreLoad激励视频错误", cacheEntry.reqId, ad.getPositionid(), "rade", "list为空");
            }
            return;
        }
        cacheEntry.rewardAd = rewardVideoCache.rewardVideoAd;
        CacheCallback.getInstance().put(dan, cacheEntry);
        callback.success();
        AppListManager.nativeAdPositionMap.put(dan, "KS");
        // A true flag here is what later routes playback errors to the app listener instead of the
        // load callback; isPreLoadSuccess is what showRewardVideo checks before showing.
        RewardVideoCache.preloadFlags.put(dan, true);
        dan.isPreLoadSuccess = true;
        DnGlobal.getInstance().preLoadChannelMap.put(dan, true);

        // 设置激励视频的动作监听
        cacheEntry.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        // The interaction listener is attached and the key is already registered and marked before
        // the app hears onADLoad and onVideoCached. A show started from those callbacks therefore
        // passes its checks and has its events relayed.
        cacheEntry.listener.onADLoad();
        cacheEntry.listener.onVideoCached();

        rewardVideoCache.reportEvent(activity, "rads", dan.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());
        if (dan.obvaDexAD != null) {
            LogFileWriter.writeTimestampedLog("KS Cache激励视频:" + dan.obvaDexAD.getPositionid() + ":rads 请求成功_");
        }
    }
}
