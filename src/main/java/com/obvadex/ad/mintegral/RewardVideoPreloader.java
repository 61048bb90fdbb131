/*
 * Preloads and shows reward-video ads from a single shared instance, keeping each load's state
 * keyed by the caller's DnAdNative. loadRewardVideo starts a load and then registers a cache entry
 * in AdCacheManager holding the caller's listener, ad bean, request id and the ZKAdNative that did
 * the load. Load callbacks reach the caller only through that entry, and most of them also send an
 * event through reportEvent. showRewardVideo then plays the loaded ad through the stored
 * ZKAdNative. Status is shared through the static loadedMap, AppListManager.nativeAdPositionMap,
 * DnGlobal.preLoadChannelMap and the isPreLoadSuccess flag on the DnAdNative, and removeCache
 * clears the first three.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.RewardVideoAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;
import com.obvadex.zkad.managers.ZKAdNative;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoPreloader extends AdEventBase {

    /**
     * Holder idiom: the JVM loads this nested class on the first getInstance call, so the single
     * instance is created lazily and only once.
     */
    static class SingletonHolder {
        private static final RewardVideoPreloader INSTANCE = new RewardVideoPreloader();

        private SingletonHolder() {

        }
    }

    public static RewardVideoPreloader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RewardVideoPreloader() {

    }

    /**
     * Loads one reward video for adNative; the result arrives later through the listener
     * callbacks, not through a return value.
     */
    public void loadRewardVideo(final Activity activity, final ObvaDexAD obvaDexAD,
                                final NewAdInfo.DataBean adBean, final String reqId, final DnAdNative adNative,
                                final ObvaDexAdNative.RewardVideoAdCacheListener rewardVideoAdCacheListener,
                                final DnCacheCallBack cacheCallBack) {
        //加载激励视频
        ZkAdRequest zkAdRequest;
        // The annotation is optional; when it is null the builder is simply not given one.
        if (obvaDexAD.getAnnotation() != null) {
            zkAdRequest = new ZkAdRequest.Builder()
                    .setPositionId(obvaDexAD.getPositionid())
                    .setAnnotation(obvaDexAD.getAnnotation())
                    .build();
        } else {
            zkAdRequest = new ZkAdRequest.Builder()
                    .setPositionId(obvaDexAD.getPositionid())
                    .build();
        }

        ZKAdNative zkAdNative = ZKAdManagerHolder.get().createZKAdNative();
        // Each callback looks up the cache entry by adNative when it fires, so events from a load
        // whose entry was already removed are not forwarded to the caller.
        zkAdNative.loadRewardAd(activity, zkAdRequest, new RewardVideoAdListener() {

            /**
             * 广告加载成功
             */
            @Override
            public void onADLoad() {
                Logger.logDebug("Zk RewardVideo onADLoad");
                // success is sent before the cache check, so cacheCallBack hears about the load
                // even when no entry is registered for adNative.
                cacheCallBack.success();
                loadedMap.put(adNative, true);
                AppListManager.nativeAdPositionMap.put(adNative, "ObvaDex");
                // showRewardVideo refuses to play until this flag is true.
                adNative.isPreLoadSuccess = true;
                if (AdCacheManager.getInstance().isCached(adNative)) {
                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    entry.listener.onADLoad();
                    reportEvent(activity, "rads", adNative.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
                    if (adNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:直客PreLoad激励视频：", reqId, obvaDexAD.getPositionid(), "rads", "");
                    }
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClicked() {
                Logger.logDebug("Zk RewardVideo onAdClicked");
                if (AdCacheManager.getInstance().isCached(adNative)) {
                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    entry.listener.onAdVideoBarClick();
                    reportEvent(activity, "ckads", adNative.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
                    if (adNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:直客PreLoad激励视频：", entry.reqId, adNative.obvaDexAD.getPositionid(), "ckads", "");
                    }
                }
            }

            /**
             * 广告关闭
             */
            @Override
            public void onAdClose() {
                Logger.logDebug("Zk RewardVideo onAdClose");
                if (AdCacheManager.getInstance().isCached(adNative)) {

                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    entry.listener.onAdClose();
                    reportEvent(activity, "adclose", adNative.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
                    // After a close the entry is dropped, so any later callback from this load
                    // finds no entry.
                    AdCacheManager.getInstance().remove(adNative);
                    if (adNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:直客PreLoad激励视频", reqId, adNative.obvaDexAD.getPositionid(), "adclose", "");
                    }
                }
                // Runs whether or not an entry exists, clearing the shared status maps for this
                // adNative.
                removeCache(adNative);
            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
                Logger.logDebug("Zk RewardVideo onAdError：" + errorMsg);
                if (AdCacheManager.getInstance().isCached(adNative)) {

                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    // Picks the receiver by whether a load already succeeded: if onADLoad or
                    // onVideoCached stored true for adNative, the caller's listener gets onError;
                    // if the map is empty or has no entry for adNative, cacheCallBack.fail gets
                    // it. For example, an error before onADLoad finds no key and goes to fail.
                    if (loadedMap.size() > 0) {
                        if (loadedMap.get(adNative) != null) {
                            if (loadedMap.get(adNative)) {
                                entry.listener.onError(errorCode, errorMsg);
                            } else {
                                cacheCallBack.fail(errorMsg);
                            }
                        } else {
                            cacheCallBack.fail(errorMsg);
                        }
                    } else {
                        cacheCallBack.fail(errorMsg);
                    }
                    // The error event is reported on both branches above, before the entry is
                    // removed.
                    reportEvent(activity, "rade", adNative.obvaDexAD, entry.bean, "" + errorCode, errorMsg, entry.reqId, entry.bean.getExtra_info());
                    AdCacheManager.getInstance().remove(adNative);
                } else {
                    // With no cache entry the caller's listener cannot be reached, so only
                    // cacheCallBack learns of the error.
                    cacheCallBack.fail(errorMsg);
                }
                removeCache(adNative);
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报:直客PreLoad激励视频错误：", reqId, obvaDexAD.getPositionid(), "rade", "错误信息：" + errorMsg);
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onAdExposed() {
                Logger.logDebug("Zk RewardVideo onAdExposed");
                if (AdCacheManager.getInstance().isCached(adNative)) {
                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    entry.listener.onAdShow();
                    reportEvent(activity, "exads", adNative.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
                    if (adNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:直客PreLoad激励视频：", entry.reqId, adNative.obvaDexAD.getPositionid(), "exads", "");
                    }
                }
            }

            /**
             * 广告展示
             */
            @Override
            public void onAdShow() {
                // Only logged here; the caller's onAdShow is driven by onAdExposed instead.
                Logger.logDebug("Zk RewardVideo onAdShow");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                Logger.logDebug("Zk RewardVideo onRewardVerify");
                if (AdCacheManager.getInstance().isCached(adNative)) {
                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    // A failed verification is forwarded as false and returns early, skipping the
                    // global request id, RewardReporter and the reward event.
                    if (!rewardVerify) {
                        entry.listener.onRewardVerify(false);
                        return;
                    }
                    // Stores the request id of the rewarded load in shared global state before the
                    // reward is reported.
                    DnGlobal.getInstance().rewardVerifyReqid = entry.reqId;
                    RewardReporter.reportReward(entry.reqId, obvaDexAD.getPositionid());
                    reportEvent(activity, "adreward", adNative.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
                    entry.listener.onRewardVerify(true);
                    if (adNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:直客PreLoad激励视频奖励成功：", reqId, adNative.obvaDexAD.getPositionid(), "adreward", "");
                    }
                }
            }

            /**
             * 广告数据加载完成
             */
            @Override
            public void onVideoCached() {
                Logger.logDebug("Zk RewardVideo onVideoCached");
                // Also marks the load as done, so an error after this point goes to the caller's
                // listener instead of cacheCallBack.
                loadedMap.put(adNative, true);
                DnGlobal.getInstance().preLoadChannelMap.put(adNative, Boolean.TRUE);
                if (AdCacheManager.getInstance().isCached(adNative)) {

                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    entry.listener.onVideoCached();
                }
            }

            /**
             * 广告视频播放完成
             */
            @Override
            public void onVideoComplete() {
                Logger.logDebug("Zk RewardVideo onVideoComplete");
                if (AdCacheManager.getInstance().isCached(adNative)) {
                    AdCacheManager.CacheEntry entry = AdCacheManager.getInstance().getEntry(adNative);
                    entry.listener.onVideoComplete();
                    reportEvent(activity, "exadvs", adNative.obvaDexAD, entry.bean, "", "", entry.reqId, entry.bean.getExtra_info());
                    if (adNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:直客PreLoad激励视频：", reqId, adNative.obvaDexAD.getPositionid(), "exadvs", "");
                    }
                }
            }

        });

        // The entry is registered only after loadRewardAd returns; a callback that fires before
        // this put finds no entry and skips forwarding.
        AdCacheManager.CacheEntry entry = new AdCacheManager.CacheEntry();
        entry.listener = rewardVideoAdCacheListener;
        entry.bean = adBean;
        entry.reqId = reqId;
        entry.zkAdNative = zkAdNative;
        AdCacheManager.getInstance().put(adNative, entry);
    }

    /**
     * Static and shared by all loads. Holds true once onADLoad or onVideoCached fires for a
     * native, and is cleared by removeCache; onAdError reads it to choose where the error goes.
     */
    public static Map<ObvaDexAdNative, Boolean> loadedMap = new HashMap<>();


    public void showRewardVideo(final Activity activity, final ObvaDexAD obvaDexAD, final DnAdNative adNative) {
        Logger.logDebugWithFlag(true, "调用Donews的show 方法");
        // The position mapping is removed before the checks below, so it is cleared even when the
        // show is refused.
        if (AppListManager.nativeAdPositionMap != null && AppListManager.getInstance().nativeAdPositionMap.size() > 0) {
            AppListManager.nativeAdPositionMap.remove(adNative);
        }
        // isPreLoadSuccess is set only in onADLoad, so calling show before that just logs and
        // returns.
        if (!adNative.isPreLoadSuccess) {
            Logger.logDebugWithFlag(true, "ZKCache Video 没有缓存成功,暂不能show,");
            return;
        }
        if (AdCacheManager.getInstance().isCached(adNative)) {
            // Plays through the same ZKAdNative that did the load, since that instance holds the
            // loaded ad.
            AdCacheManager.getInstance().getEntry(adNative).zkAdNative.showRewardAd();
        } else {
            Logger.logError("请先预加载激励视频缓存后再调用show的方法");
        }
    }

    /**
     * Clears this native from the loaded map, the position map and the global preload map; it does
     * not remove the AdCacheManager entry.
     */
    public void removeCache(DnAdNative dnAdNative) {
        loadedMap.remove(dnAdNative);
        AppListManager.nativeAdPositionMap.remove(dnAdNative);
        DnGlobal.getInstance().preLoadChannelMap.remove(dnAdNative);
    }
}
