/*
 * Loads a Kuaishou full-screen video ahead of time and shows it later, with FullScreenVideoCache
 * keyed by DnAdNative as the link between the two steps. preload sets up the SDK if needed and
 * requests an ad for the bean's position id. On success it stores the first ad in the cache, marks
 * the key in preloadStates, nativeAdSlotMap and preLoadFSChannelMap, and notifies the callback and
 * the listener. show needs dnAdNative.isPreLoadSuccess and a cached, enabled ad, then forwards
 * each playback event to the listener and reports it. release clears the three marker maps on load
 * error, page dismiss and play error.
 */
package com.obvadex.ad.fullscreen;

import android.app.Activity;

import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.mintegral.AdEventBase;
import com.obvadex.ad.util.KsInitializer;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对快手全屏视频的管理类
 */

public class KsFullScreenAdManager extends AdEventBase {

    /**
     * Private so that getInstance is the only way to get the manager.
     */
    private KsFullScreenAdManager() {

    }

    /**
     * The JVM creates INSTANCE when getInstance first touches this holder, which makes creation
     * lazy and done once.
     */
    static class SingletonHolder {
        private static final KsFullScreenAdManager INSTANCE = new KsFullScreenAdManager();

        private SingletonHolder() {
        }
    }

    public static KsFullScreenAdManager getInstance() {
        return KsFullScreenAdManager.SingletonHolder.INSTANCE;
    }

    /**
     * bean.getUnionInfo() must be non-null and carry a numeric position id, otherwise this method
     * throws before any callback runs. The new entry goes into the cache only when the load
     * succeeds.
     */
    public void preload(final Activity activity, final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean bean, final String adType, final DnAdNative dnAdNative, final ObvaDexAdNative.FullSreenVideoListener listener, final DnCacheCallBack callBack) {
        final FullScreenVideoCache.CacheEntry entry = new FullScreenVideoCache.CacheEntry();
        entry.listener = listener;
        entry.adBean = bean;
        entry.extraInfo = adType;
        // The initialized flag keeps SDK setup to once, using the app id of whichever bean reaches
        // here first.
        if (!KsInitializer.getInstance().initialized) {
            KsInitializer.getInstance().init(activity, bean.getUnionInfo().getAppId());
        }
        // A position id such as "9001" becomes 9001L; a non-numeric value throws
        // NumberFormatException out of preload.
        long positionID = Long.parseLong(bean.getUnionInfo().getPositionId());
        KsScene scene = new KsScene.Builder(positionID).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logError("KS FullScreenVideo onError: s:" + s + "  code值为：" + i);
                // This reads the entry already cached for dnAdNative, left by an earlier
                // successful preload, not the new local entry built above.
                if (FullScreenVideoCache.getInstance().contains(dnAdNative)) {
                    FullScreenVideoCache.CacheEntry entry = FullScreenVideoCache.getInstance().get(dnAdNative);
                    boolean preLoadValueSuccess = false;
                    // If the key is marked true, an earlier load succeeded and the error goes to
                    // that entry's listener; if it is unmarked or false, the caller's callback
                    // gets fail instead.
                    if (preloadStates.size() > 0 && preloadStates.get(dnAdNative) != null) {
                        preLoadValueSuccess = preloadStates.get(dnAdNative);
                        if (preLoadValueSuccess) {
                            entry.listener.onError(i, s);
                        } else {
                            callBack.fail(s);
                        }
                    } else {
                        callBack.fail(s);
                    }
                    // The error is reported only when a cached entry exists, and removing the
                    // entry means a later show finds nothing to play.
                    reportEvent(activity, "rade", obvaDexAD, entry.adBean, i + "", s + "", entry.extraInfo, entry.adBean.getExtra_info());
                    FullScreenVideoCache.getInstance().remove(dnAdNative);
                } else {
                    callBack.fail(s);
                }
                // Runs on every error path, so the marker maps never keep this key after a failed
                // load.
                release(dnAdNative);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                Logger.logDebug("开始加载KSFullScreenVideo方法：onFullScreenVideoCached ");
                // A null or empty list changes no state and calls neither success nor fail on the
                // callback.
                if (list != null && list.size() > 0) {
                    // Only the first ad is kept, even when the SDK returns several.
                    entry.ksAd = list.get(0);
                    dnAdNative.isPreLoadSuccess = true;
                    // callBack.success runs before the entry is put into the cache, so a show
                    // called from inside success passes the isPreLoadSuccess check but finds no
                    // cached entry.
                    callBack.success();
                    preloadStates.put(dnAdNative, true);
                    AppListManager.nativeAdSlotMap.put(dnAdNative, "KSFullScreen");
                    DnGlobal.getInstance().preLoadFSChannelMap.put(dnAdNative, true);
                    FullScreenVideoCache.getInstance().put(dnAdNative, entry);
                    entry.listener.onVideoLoad();
                    entry.listener.onVideoCached();
                    reportEvent(activity, "rads", dnAdNative.obvaDexAD, entry.adBean, "", "", entry.extraInfo, entry.adBean.getExtra_info());
                    // reportEvent above reads dnAdNative.obvaDexAD. This file log uses the
                    // parameter and is skipped when it is null.
                    if (obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报：快手全屏视频", adType, obvaDexAD.getPositionid(), "rads", "");
                    }
                }
            }
        });
    }

    /**
     * 显示的地方
     */
    public void show(final Activity activity, final DnAdNative dnAdNative) {
        Logger.logDebugWithFlag(true, "调用快手的show 方法");
        if (!dnAdNative.isPreLoadSuccess) {
            Logger.logDebug("预加载视频还没有成功，请稍后再试！");
            return;
        }
        // The slot mapping is dropped when showing starts, not when the ad closes.
        if(AppListManager.nativeAdSlotMap != null && AppListManager.getInstance().nativeAdSlotMap.size() > 0) {
            AppListManager.nativeAdSlotMap.remove(dnAdNative);
        }
        if (FullScreenVideoCache.getInstance().contains(dnAdNative)) {
            final FullScreenVideoCache.CacheEntry entry = FullScreenVideoCache.getInstance().get(dnAdNative);
            Logger.logDebugWithFlag(true, "调用全屏视频预加载接口 onshow方法");
            // A missing or disabled ad only logs, and the listener is not told.
            if (entry.ksAd != null && entry.ksAd.isAdEnable()) {
                // showLandscape(false) asks the SDK for portrait playback.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // The interaction listener is attached before showFullScreenVideoAd, so the
                // play-start event is not missed.
                entry.ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Logger.logDebug("KS FullScreenVideo onAdClicked");
                        entry.listener.onAdClick();
                        reportEvent(activity, "ckads", dnAdNative.obvaDexAD, entry.adBean, "", "", entry.extraInfo, entry.adBean.getExtra_info());
                        // This relies on dnAdNative.obvaDexAD being non-null; the load path checks
                        // its parameter for null before logging, but these callbacks do not.
                        LogFileWriter.logEvent("BI上报：快手全屏视频", entry.extraInfo, dnAdNative.obvaDexAD.getPositionid(), "ckads", "");
                    }

                    @Override
                    public void onPageDismiss() {
                        Logger.logDebug("KS FullScreenVideo onAdClose");
                        entry.listener.onAdClose();
                        reportEvent(activity, "adclose", dnAdNative.obvaDexAD, entry.adBean, "", "", entry.extraInfo, entry.adBean.getExtra_info());
                        LogFileWriter.logEvent("BI上报：快手全屏视频播", entry.extraInfo, dnAdNative.obvaDexAD.getPositionid(), "adclose", "");
                        // Dismissing the page is the only event after show that removes the cached
                        // entry; release then clears the marker maps.
                        FullScreenVideoCache.getInstance().remove(dnAdNative);
                        release(dnAdNative);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.logDebug("KS FullScreenVideo onSkippedVideo");
                        entry.listener.onSkippedVideo();
                        reportEvent(activity, "adskip", dnAdNative.obvaDexAD, entry.adBean, "", "", entry.extraInfo, entry.adBean.getExtra_info());
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Logger.logDebug("KS FullScreenVideo onVideoComplete");
                        entry.listener.onVideoComplete();
                        reportEvent(activity, "exadvs", dnAdNative.obvaDexAD, entry.adBean, "", "", entry.extraInfo, entry.adBean.getExtra_info());
                        LogFileWriter.logEvent("BI上报：快手全屏视频", entry.extraInfo, dnAdNative.obvaDexAD.getPositionid(), "exadvs", "");
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        Logger.logDebug("KS FullScreenVideo onVideoPlayError");
                        entry.listener.onError(i, "视频播放错误");
                        reportEvent(activity, "rade", dnAdNative.obvaDexAD, entry.adBean, "", "", entry.extraInfo, entry.adBean.getExtra_info());
                        LogFileWriter.logEvent("BI上报：快手全屏视频播放错误", entry.extraInfo, dnAdNative.obvaDexAD.getPositionid(), "rade", "视频播放错误：" + i);
                        // Play errors clear the marker maps through release but leave the cached
                        // entry in place.
                        release(dnAdNative);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Logger.logDebug("KS FullScreenVideo onAdShow");
                        entry.listener.onAdShow();
                        reportEvent(activity, "exads", dnAdNative.obvaDexAD, entry.adBean, "", "", entry.extraInfo, entry.adBean.getExtra_info());
                        LogFileWriter.logEvent("BI上报：快手全屏视频", entry.extraInfo, dnAdNative.obvaDexAD.getPositionid(), "exads", "");

                    }
                });
                entry.ksAd.showFullScreenVideoAd(activity, videoPlayConfig);
            } else {
                Logger.logError("KS全屏视频的视频暂时不可用！");
            }

        } else {
            Logger.logError("请先预加载全屏视频缓存后再调用show的方法");
        }
    }

    /**
     * Static, so every manager instance shares it. It is set to true only on a successful load,
     * read by onError to choose between listener and callback, and cleared by release.
     */
    public static Map<ObvaDexAdNative, Boolean> preloadStates = new HashMap<>();

    /**
     * Clears only the marker maps; it does not touch FullScreenVideoCache or
     * dnAdNative.isPreLoadSuccess.
     */
    public void release(DnAdNative adNative) {
        preloadStates.remove(adNative);
        AppListManager.nativeAdSlotMap.remove(adNative);
        DnGlobal.getInstance().preLoadFSChannelMap.remove(adNative);
    }

}
