/*
 * Preloads a GDT rewarded video for one ad slot and later plays it. Along the way it relays the
 * SDK's callbacks to a per-slot cache entry held by AdCacheManager2. cacheRewardVideo initialises
 * the SDK and starts the load, then stores a CacheEntry keyed by the DnAdNative; the entry holds
 * the request id, data bean, caller listener and ad object. Load and cache callbacks record
 * readiness in cacheReadyMap, AppListManager.nativeAdPositionMap, the slot's isPreLoadSuccess flag
 * and, on caching, DnGlobal's preLoadChannelMap, and showCachedVideo then plays the stored ad.
 * Each playback event goes to the entry's listener and is reported through reportEvent and
 * LogFileWriter, while close and error clear the slot through removeCache.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * A single shared instance serves every slot. Per-slot state lives in AdCacheManager2 entries and
 * the static maps, all keyed by the DnAdNative.
 */
public class GdtRewardVideoCache extends AdEventBase {
    /**
     * Holds only the most recently created ad, since each cacheRewardVideo call replaces it.
     * Playback therefore goes through the reference stored in the slot's cache entry instead.
     */
    private RewardVideoAD rewardVideoAd;
    // 记录各广告位的激励视频是否已加载成功
    public static Map<ObvaDexAdNative, Boolean> cacheReadyMap = new HashMap<>();

    /**
     * Returns the one instance, created by SingletonHolder when this is first called.
     */
    public static GdtRewardVideoCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * callBack only learns whether the preload succeeded or failed. The listener, reached through
     * the cache entry, receives the playback events. Reports take the position from
     * dnAdNative.obvaDexAD.
     */
    public void cacheRewardVideo(final Activity activity, final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean
            dataBean, final String reqId, final DnAdNative dnAdNative, ObvaDexAdNative.RewardVideoAdCacheListener listener,
                                 final DnCacheCallBack callBack) {

        // These log lines run before the try block, so an exception from getUnionInfo here reaches
        // the caller rather than callBack.fail.
        Logger.logDebugWithFlag(true, "appId:" + dataBean.getUnionInfo().getAppId());
        Logger.logDebugWithFlag(true, "positionId:" + dataBean.getUnionInfo().getPositionId());
        try {
            String appId = dataBean.getUnionInfo().getAppId();
            // The SDK is initialised with the app id from the server data on every call, before
            // the ad object is built for the position id.
            GDTADManager.getInstance().initWith(activity, appId);
            /**
             * 初始化激励视频广告，传入参数为 Activity、广点通平台的广告 id 和回调
             */

            rewardVideoAd = new RewardVideoAD(activity, dataBean.getUnionInfo().getPositionId(), new
                    RewardVideoADListener() {
                        /***
                         * 广告加载成功，可以播放了
                         */
                        @Override
                        public void onADLoad() {
                            Logger.logDebug("GDT Video Cache onADLoad！");
                            // 标记可以播放
                            cacheReadyMap.put(dnAdNative, true);
                            AppListManager.nativeAdPositionMap.put(dnAdNative, "GDT");
                            dnAdNative.isPreLoadSuccess = true;
                            // The cache callback fires after the ready flags above are set, so
                            // code run inside success() already sees the loaded state.
                            callBack.success();
                            // If no entry is registered for the slot, only the readiness flags and
                            // callBack are updated; nothing is forwarded or reported.
                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                cacheEntry.listener.onADLoad();
                                // Normal events pass empty error code and message to reportEvent;
                                // only onError fills them in.
                                reportEvent(activity, "rads",
                                        dnAdNative.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());


                                //BI代码上报
                                if (dnAdNative.obvaDexAD != null) {
                                    // The BI line needs a position id, so it is written only when
                                    // the slot carries an ObvaDexAD.
                                    LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频", cacheEntry.reqId,
                                            dnAdNative.obvaDexAD.getPositionid(), "rads", "");
                                }
                            }
                        }

                        @Override
                        public void onADClick() {
                            Logger.logDebug("GDT Video  Cache onADClick");
                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                // The SDK click reaches the listener as onAdVideoBarClick and is
                                // reported as ckads.
                                cacheEntry.listener.onAdVideoBarClick();
                                reportEvent(activity, "ckads", dnAdNative.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());
                                //BI代码上报
                                if (dnAdNative.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频", cacheEntry.reqId,
                                            dnAdNative.obvaDexAD.getPositionid(), "ckads", "");
                                }
                            }
                        }

                        @Override
                        public void onADClose() {
                            Logger.logDebug("GDT Video  Cache onADClose");
                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                cacheEntry.listener.onAdClose();
                                reportEvent(activity, "adclose", dnAdNative.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());
                                // The entry is dropped only after the listener and report have
                                // used it. A later show for this slot then finds no cache and
                                // needs a new preload.
                                AdCacheManager2.getInstance().removeCache(dnAdNative);

                                //BI代码上报
                                if (dnAdNative.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频", cacheEntry.reqId,
                                            dnAdNative.obvaDexAD.getPositionid(), "adclose", "");
                                }
                            }
                            // Runs even when no entry existed. It clears the ready flag, the GDT
                            // position mark and the preload channel flag for this slot.
                            removeCache(dnAdNative);
                        }

                        @Override
                        public void onADExpose() {
                            Logger.logDebug("GDT Video  Cache onADExpose");

                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                // Exposure, not onADShow, drives the listener's onAdShow and the
                                // exads report.
                                cacheEntry.listener.onAdShow();
                                reportEvent(activity, "exads", dnAdNative.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());

                                //BI代码上报
                                if (dnAdNative.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频", cacheEntry.reqId,
                                            dnAdNative.obvaDexAD.getPositionid(), "exads", "");
                                }
                            }
                        }


                        @Override
                        public void onADShow() {
                            // Only logged; the show event is handled by onADExpose.
                            Logger.logDebug("GDT Video  Cache onADShow！");
                        }

                        @Override
                        public void onError(AdError adError) {
                            Logger.logDebug("GDT Video 广告出错了：" +
                                    "errcode:" + adError.getErrorCode() + "  errMsg:" + adError.getErrorMsg());

                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                // The ready flag decides who hears the error. If it is true, the
                                // ad had loaded, so the failure goes to the entry's listener. If
                                // it is missing or false, the preload failed and callBack.fail is
                                // called. Example: an error before onADLoad finds no flag and
                                // calls callBack.fail. The null check also keeps the unboxing
                                // below from throwing.
                                if (cacheReadyMap.size() > 0 && cacheReadyMap.get(dnAdNative) != null) {
                                    boolean isReady = cacheReadyMap.get(dnAdNative);
                                    if (isReady) {
                                        cacheEntry.listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                                    } else {
                                        callBack.fail(adError.getErrorMsg());
                                    }
                                } else {
                                    callBack.fail(adError.getErrorMsg());
                                }

                                // Reported as rade with the fixed code 100014 and the SDK's
                                // message, whichever branch above ran.
                                reportEvent(activity, "rade", dnAdNative.obvaDexAD, cacheEntry.bean, "100014", adError.getErrorMsg(), cacheEntry.reqId, cacheEntry.bean.getExtra_info());
                                AdCacheManager2.getInstance().removeCache(dnAdNative);
                                //BI代码上报
                                if (dnAdNative.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频", cacheEntry.reqId,
                                            dnAdNative.obvaDexAD.getPositionid(), "rade", " 失败信息：" + adError.getErrorMsg());
                                }

                            } else {
                                // Without an entry there is no request id, so callBack.fail is
                                // called. A timestamped line is then written directly instead of
                                // through logEvent. Example: position p1 and message timeout give
                                // "BI上报:广点通PreLoad激励视频:p1_BI代码_rade 失败信息：timeout__".
                                callBack.fail(adError.getErrorMsg());
                                if (dnAdNative.obvaDexAD != null) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("BI上报:广点通PreLoad激励视频").append(":");
                                    builder.append(dnAdNative.obvaDexAD.getPositionid()).append("_");
                                    builder.append("BI代码").append("_");
                                    builder.append("rade").append(" 失败信息：");
                                    builder.append(adError.getErrorMsg()).append("__");
                                    LogFileWriter.writeTimestampedLog(builder.toString());
                                }
                            }

                            // The readiness maps are cleared on every error, as in onADClose.
                            removeCache(dnAdNative);
                        }

                        @Override
                        public void onReward(Map<String, Object> map) {
                            Logger.logDebug("GDT Video  Cache onReward");
                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                // The entry's request id is stored in DnGlobal first and then read
                                // back from there for RewardReporter.
                                DnGlobal.getInstance().rewardVerifyReqid = cacheEntry.reqId;
                                if (dnAdNative.obvaDexAD != null) {
                                    RewardReporter.reportReward(DnGlobal.getInstance().rewardVerifyReqid, dnAdNative.obvaDexAD.getPositionid());
                                }

                                reportEvent(activity, "adreward", dnAdNative.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());
                                // The listener always receives true, and the SDK's map argument is
                                // not consulted.
                                cacheEntry.listener.onRewardVerify(true);


                                //BI代码上报
                                if (dnAdNative.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频奖励成功", cacheEntry.reqId,
                                            dnAdNative.obvaDexAD.getPositionid(), "adreward", "");
                                }
                            }

                        }

                        @Override
                        public void onVideoCached() {
                            Logger.logDebug("GDT Video Cache onVideoCached！");
                            // Sets the same readiness as onADLoad and also marks DnGlobal's
                            // preLoadChannelMap. callBack.success is called from onADLoad only,
                            // not from here.
                            cacheReadyMap.put(dnAdNative, true);
                            AppListManager.nativeAdPositionMap.put(dnAdNative, "GDT");
                            dnAdNative.isPreLoadSuccess = true;
                            DnGlobal.getInstance().preLoadChannelMap.put(dnAdNative, true);
                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                cacheEntry.listener.onVideoCached();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.logDebug("GDT Video  Cache onVideoComplete");
                            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                                cacheEntry.listener.onVideoComplete();
                                // Completion is reported as exadvs after the listener hears
                                // onVideoComplete.
                                reportEvent(activity, "exadvs", dnAdNative.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.reqId, cacheEntry.bean.getExtra_info());

                                //BI代码上报
                                if (dnAdNative.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报:广点通PreLoad激励视频", cacheEntry.reqId,
                                            dnAdNative.obvaDexAD.getPositionid(), "exadvs", "");
                                }
                            }

                        }
                    });

            // The entry is built after loadAD is started. Callbacks look it up through hasCache,
            // so any callback that ran before the put below would skip the listener and reports.
            rewardVideoAd.loadAD();
            AdCacheManager2.CacheEntry cacheEntry = new AdCacheManager2.CacheEntry();
            cacheEntry.bean = dataBean;
            cacheEntry.listener = listener;
            cacheEntry.reqId = reqId;
            // The entry keeps its own reference to this ad, which showCachedVideo later plays.
            cacheEntry.rewardVideoAd = rewardVideoAd;
            AdCacheManager2.getInstance().put(dnAdNative, cacheEntry);
        } catch (Throwable t) {
            // Any failure while setting up or loading is printed and reported to callBack as a
            // failed preload.
            t.printStackTrace();
            // String.valueOf turns a null message into the text "null", so fail always receives a
            // non-null string.
            callBack.fail(String.valueOf(t.getMessage()));
        }
    }

    /**
     * Plays the preloaded ad only when isPreLoadSuccess is set and an entry is cached. Otherwise
     * it only logs.
     */
    public void showCachedVideo(Activity activity, ObvaDexAD obvaDexAD, DnAdNative dnAdNative) {
        Logger.logDebugWithFlag(true, "调用广点通的show 方法");
        // The slot's GDT mark is cleared before the readiness checks, so it is removed even when
        // nothing can be shown.
        if (AppListManager.nativeAdPositionMap != null) {
            if (AppListManager.getInstance().nativeAdPositionMap.size() > 0) {
                AppListManager.nativeAdPositionMap.remove(dnAdNative);
            }
        }
        if (dnAdNative.isPreLoadSuccess) {
            if (AdCacheManager2.getInstance().hasCache(dnAdNative)) {
                AdCacheManager2.CacheEntry cacheEntry = AdCacheManager2.getInstance().getCache(dnAdNative);
                // The entry stays after showAD until onADClose or onError removes it.
                cacheEntry.rewardVideoAd.showAD();
            } else {
                Logger.logError("请先预加载激励视频缓存后再调用show的方法");
            }

        } else {
            Logger.logDebugWithFlag(true, "GDTCache Video 没有缓存成功,暂不能show,");
        }
    }

    /**
     * Clears only the three readiness maps for the slot. The AdCacheManager2 entry and
     * dnAdNative.isPreLoadSuccess are left as they are.
     */
    public void removeCache(DnAdNative dnAdNative) {
        GdtRewardVideoCache.cacheReadyMap.remove(dnAdNative);
        AppListManager.nativeAdPositionMap.remove(dnAdNative);
        DnGlobal.getInstance().preLoadChannelMap.remove(dnAdNative);
    }

    /**
     * The JVM initialises INSTANCE when getInstance first touches this class. Class initialisation
     * runs once, so only one instance is created.
     */
    static class SingletonHolder {
        private static final GdtRewardVideoCache INSTANCE = new GdtRewardVideoCache();

        private SingletonHolder() {
        }
    }

    /**
     * Private, so instances come only from SingletonHolder.
     */
    private GdtRewardVideoCache() {
    }
}
