/*
 * Loads and shows full-screen video ads through the TTAdNative SDK, keyed by the caller's
 * DnAdNative. loadAd checks the SDK app id, builds an AdSlot sized for the ad's orientation and
 * stores a FullScreenAdCache entry when the ad loads. The ad is marked fully cached when the video
 * is cached. show needs a prior successful load: it attaches an interaction listener to the cached
 * ad and starts it. The helper shares state across calls in cachedMap,
 * AppListManager.nativeAdSlotMap, DnGlobal.preLoadFSChannelMap and the cache, and release clears
 * the first three for a key.
 */
package com.obvadex.ad.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.ad.mintegral.AdEventBase;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.AdSdkHelper;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

import java.util.HashMap;
import java.util.Map;

public class TtFullScreenVideoHelper extends AdEventBase {

    // 加载是否成功
    public static Map<ObvaDexAdNative, Boolean> cachedMap = new HashMap<>();

    static class SingletonHolder {
        private static final TtFullScreenVideoHelper INSTANCE = new TtFullScreenVideoHelper();

        private SingletonHolder() {
        }
    }

    public static TtFullScreenVideoHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TtFullScreenVideoHelper() {
    }

    public void loadAd(Activity activity, ObvaDexAD obvaDexAD, NewAdInfo.DataBean adBean, String adType, DnAdNative dnAdNative, ObvaDexAdNative.FullSreenVideoListener listener, DnCacheCallBack callBack) {
        // The entry is built before the request but only enters FullScreenAdCache in
        // onFullScreenVideoAdLoad, once the ad object is set.
        FullScreenAdCache.CacheEntry cacheEntry = new FullScreenAdCache.CacheEntry();
        cacheEntry.listener = listener;
        cacheEntry.bean = adBean;
        cacheEntry.adType = adType;

        int imgWidth;
        int imgHeight;
        // An orientation of 0 is treated as 1, so orientations 0 and 1 both use the portrait sizes
        // and any other value, such as 2, uses the landscape sizes. The chosen value is also
        // passed to the AdSlot.
        int orientation = obvaDexAD.getOrientation();
        if (orientation == 0) {
            orientation = 1;
        }
        if (orientation == 1) {
            imgWidth = DnGlobal.getInstance().rewardVideoWidthP;
            imgHeight = DnGlobal.getInstance().rewardVideoHeightP;
        } else {
            imgWidth = DnGlobal.getInstance().rewardVideoWidthL;
            imgHeight = DnGlobal.getInstance().rewardVideoHeightL;
        }
        String appId = AdSdkHelper.getAppId();
        Logger.logDebugWithFlag(true, "获取当前穿山甲初始化的appID:" + appId);
        Logger.logDebugWithFlag(true, "获取服务器传递的appID:" + adBean.getUnionInfo().getAppId());
        // The SDK is reinitialized only when both the current app id and the bean's app id are
        // non-empty and differ. In every case initTtSdk then runs with the bean's app id, so the
        // SDK ends up set for this ad.
        if (!TextUtils.isEmpty(appId)) {
            if (!TextUtils.isEmpty(adBean.getUnionInfo().getAppId())) {
                if (!adBean.getUnionInfo().getAppId().equals(appId)) {
                    AdSdkHelper.reinitSdk();
                    Logger.logDebugWithFlag(true, "从新执行以下穿山甲的初始化方法:");
                }
            }

            // A download_tip of 0 passes false; any other value passes true.
            if (adBean.getDownload_tip() == 0) {
                AdInitHelper.initTtSdk(activity, adBean.getUnionInfo().getAppId(), false);
            } else {
                AdInitHelper.initTtSdk(activity, adBean.getUnionInfo().getAppId(), true);
            }
        } else {
            Logger.logDebugWithFlag(true, "激励视频 App没有初始化过头条的广告，然后Show");
            if (adBean.getDownload_tip() == 0) {
                AdInitHelper.initTtSdk(activity, adBean.getUnionInfo().getAppId(), false);
            } else {
                AdInitHelper.initTtSdk(activity, adBean.getUnionInfo().getAppId(), true);
            }
        }

        TTAdNative adNative = AdInitHelper.getTtAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adBean.getUnionInfo().getPositionId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DnGlobal.getInstance().rewardVideoExpressVideSizeV1, DnGlobal.getInstance().rewardVideoExpressVideSizeV2)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .setOrientation(orientation) //期望视频的播放方向
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logError("FullScreenVideo onError: s:" + s + "  code值为：" + i);
                // When the key is already in the cache, the error goes to the entry's listener
                // only if cachedMap holds true for it. If the map is empty, has no value for the
                // key or holds false, it goes to callBack.fail instead. When the key is not cached
                // at all, only callBack.fail runs.
                if (FullScreenAdCache.getInstance().contains(dnAdNative)) {
                    FullScreenAdCache.CacheEntry cacheEntry = FullScreenAdCache.getInstance().get(dnAdNative);
                    if (cachedMap.size() > 0) {
                        if (cachedMap.get(dnAdNative) != null) {
                            if (cachedMap.get(dnAdNative)) {
                                cacheEntry.listener.onError(i, s);
                            } else {
                                callBack.fail(s);
                            }
                        } else {
                            callBack.fail(s);
                        }
                    } else {
                        callBack.fail(s);
                    }
                    reportAdEvent(activity, "rade", obvaDexAD, cacheEntry.bean, "100014", "" + s, cacheEntry.adType, cacheEntry.bean.getExtra_info());
                    if (obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报：头条全屏视频缓存失败：", adType, obvaDexAD.getPositionid(), "rade", "失败信息：" + s);
                    }
                    // The entry is dropped, and release clears the shared maps, so a later show
                    // for this key finds nothing and logs an error.
                    FullScreenAdCache.getInstance().remove(dnAdNative);
                } else {
                    callBack.fail(s);
                }
                release(dnAdNative);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.logDebug("TT ：onFullScreenVideoAdLoad ");
                // The callback hears of success first; then isPreLoadSuccess is set, which show
                // requires. The slot map is tagged and the entry with its ad is stored before the
                // listener hears of the load.
                callBack.success();
                dnAdNative.isPreLoadSuccess = true;
                AppListManager.nativeAdSlotMap.put(dnAdNative, "TTFullScreen");
                cacheEntry.ad = ad;
                FullScreenAdCache.getInstance().put(dnAdNative, cacheEntry);
                cacheEntry.listener.onVideoLoad();
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger.logDebug("TT ：onFullScreenVideoCached ");
                // Both flags are set before the listener is told; onError relies on cachedMap to
                // choose its route.
                cachedMap.put(dnAdNative, true);
                DnGlobal.getInstance().preLoadFSChannelMap.put(dnAdNative, true);
                if (FullScreenAdCache.getInstance().contains(dnAdNative)) {
                    FullScreenAdCache.CacheEntry cacheEntry = FullScreenAdCache.getInstance().get(dnAdNative);
                    cacheEntry.listener.onVideoCached();
                }
                // This reads the cacheEntry built in loadAd, not the one looked up in the block
                // above, so the report runs even when the cache holds no entry.
                reportAdEvent(activity, "rads", dnAdNative.obvaDexAD, cacheEntry.bean, "", "", cacheEntry.adType, cacheEntry.bean.getExtra_info());
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报：头条全屏视频：", adType, obvaDexAD.getPositionid(), "rads", "");
                }
            }
        });
    }

    public void show(Activity activity, DnAdNative dnAdNative) {
        Logger.logDebugWithFlag(true, "调用头条的show 方法");
        // isPreLoadSuccess is set only in onFullScreenVideoAdLoad. Without it, show logs and
        // returns without showing anything.
        if (!dnAdNative.isPreLoadSuccess) {
            Logger.logDebug("预加载视频还没有成功，请稍后再试！");
            return;
        }
        // The slot tag is cleared before the cache is checked, so it is removed even when no
        // cached entry is found below.
        if (null != AppListManager.nativeAdSlotMap) {
            if (AppListManager.getInstance().nativeAdSlotMap.size() > 0) {
                AppListManager.nativeAdSlotMap.remove(dnAdNative);
            }
        }
        if (FullScreenAdCache.getInstance().contains(dnAdNative)) {
            FullScreenAdCache.CacheEntry entry = FullScreenAdCache.getInstance().get(dnAdNative);
            Logger.logDebug("TT 调用全屏视频预加载接口 onshow方法");
            TTFullScreenVideoAd ttFullScreenVideoAd = entry.ad;
            // The listener is attached before showFullScreenVideoAd so the show event is not
            // missed. Each callback forwards to the caller's listener and then reports its event.
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Logger.logDebug("TT FullScreenVideo onAdShow");
                    entry.listener.onAdShow();
                    reportAdEvent(activity, "exads", dnAdNative.obvaDexAD, entry.bean, "", "", entry.adType, entry.bean.getExtra_info());
                    LogFileWriter.logEvent("BI上报：头条全屏视频：", entry.adType, dnAdNative.obvaDexAD.getPositionid(), "exads", "");
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.logDebug("TT FullScreenVideo onclick");
                    entry.listener.onAdClick();
                    reportAdEvent(activity, "ckads", dnAdNative.obvaDexAD, entry.bean, "", "", entry.adType, entry.bean.getExtra_info());
                    LogFileWriter.logEvent("BI上报：头条全屏视频：", entry.adType, dnAdNative.obvaDexAD.getPositionid(), "ckads", "");
                }

                @Override
                public void onAdClose() {
                    Logger.logDebug("TT FullScreenVideo onAdClose");
                    entry.listener.onAdClose();
                    reportAdEvent(activity, "adclose", dnAdNative.obvaDexAD, entry.bean, "", "", entry.adType, entry.bean.getExtra_info());
                    LogFileWriter.logEvent("BI上报：头条全屏视频：", entry.adType, dnAdNative.obvaDexAD.getPositionid(), "adclose", "");
                    // Closing ends this key's lifecycle. The cache entry and the shared map
                    // entries are removed, so showing again needs a new loadAd.
                    FullScreenAdCache.getInstance().remove(dnAdNative);
                    release(dnAdNative);
                }

                @Override
                public void onVideoComplete() {
                    Logger.logDebug("TT FullScreenVideo onVideoComplete");
                    entry.listener.onVideoComplete();
                    reportAdEvent(activity, "exadvs", dnAdNative.obvaDexAD, entry.bean, "", "", entry.adType, entry.bean.getExtra_info());
                    LogFileWriter.logEvent("BI上报：头条全屏视频：", entry.adType, dnAdNative.obvaDexAD.getPositionid(), "exadvs", "");
                }

                @Override
                public void onSkippedVideo() {
                    Logger.logDebug("TT FullScreenVideo onSkippedVideo");
                    entry.listener.onSkippedVideo();
                    reportAdEvent(activity, "adskip", dnAdNative.obvaDexAD, entry.bean, "", "", entry.adType, entry.bean.getExtra_info());
                }
            });
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        } else {
            Logger.logError("请先预加载全屏视频缓存后再调用show的方法");
        }
    }

    /**
     * 清理缓存
     */
    public void release(DnAdNative dnAdNative) {
        // Removes this key from cachedMap, the slot map and the preload map but leaves
        // FullScreenAdCache alone; callers remove the cache entry themselves where needed.
        cachedMap.remove(dnAdNative);
        AppListManager.nativeAdSlotMap.remove(dnAdNative);
        DnGlobal.getInstance().preLoadFSChannelMap.remove(dnAdNative);
    }

}
