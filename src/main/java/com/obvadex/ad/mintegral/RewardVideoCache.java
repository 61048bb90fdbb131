/*
 * A singleton that starts reward-video loads through the ad SDK and later shows the loaded ad.
 * loadRewardVideo prepares a cache entry and hands it to a RewardLoadListener, which registers the
 * entry under the DnAdNative key once an ad arrives. showRewardVideo then looks the ad up by that
 * same key. preloadFlags, together with the maps cleared by removeCache, tracks which keys are
 * currently preloaded.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.ad.util.KsInitializer;
import com.obvadex.ad.util.Logger;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoCache extends AdEventBase {

    private RewardVideoCache() {

    }

    /**
     * Holder-class idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final RewardVideoCache INSTANCE = new RewardVideoCache();
    }

    public static RewardVideoCache getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Last ad delivered by any load; showing uses the per-key registry entry instead.
     */
    KsRewardVideoAd rewardVideoAd;

    /**
     * Static and unsynchronized; true marks a key whose load succeeded, while absence or false is
     * read as not preloaded.
     */
    public static Map<ObvaDexAdNative, Boolean> preloadFlags = new HashMap<>();


    public void loadRewardVideo(Activity activity, ObvaDexAD adInfo, NewAdInfo.DataBean dataBean
            , String reqId, DnAdNative dnAdNative, ObvaDexAdNative.RewardVideoAdCacheListener listener, DnCacheCallBack callBack) {

        CacheCallback.CacheEntry entry = new CacheCallback.CacheEntry();
        entry.bean = dataBean;
        entry.listener = listener;
        entry.reqId = reqId;


        // The SDK is initialized once, with the app id of the first request that finds it
        // uninitialized.
        if (!KsInitializer.getInstance().initialized) {
            KsInitializer.getInstance().init(activity, dataBean.getUnionInfo().getAppId());
        }
        // The position id must be a decimal number; otherwise Long.parseLong throws
        // NumberFormatException before any listener is created.
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(Long.parseLong(dataBean.getUnionInfo().getPositionId())).build(), new RewardLoadListener(this, dnAdNative, callBack, activity, adInfo, entry));

    }


    public void showRewardVideo(Activity activity, ObvaDexAD obvaDexAD, DnAdNative dnAdNative) {
        Logger.logDebugWithFlag(true, "调用快手的show 方法");

        // The key is dropped from nativeAdPositionMap before the preload check, so even a refused
        // show clears it.
        if (AppListManager.nativeAdPositionMap != null) {
            AppListManager.reportGlobalData();
            if (AppListManager.nativeAdPositionMap.size() > 0) {
                AppListManager.nativeAdPositionMap.remove(dnAdNative);
            }
        }
        if (!dnAdNative.isPreLoadSuccess) {
            Logger.logDebugWithFlag(true, "KSCache Video 没有缓存成功,暂不能show,");
            return;
        }

        if (CacheCallback.getInstance().contains(dnAdNative)) {
            CacheCallback.CacheEntry entry = CacheCallback.getInstance().get(dnAdNative);
            // No video config is passed; a key with no registry entry shows nothing.
            entry.rewardAd.showRewardVideoAd(activity, null);
        }
    }

    /**
     * Clears the three preload markers for a key; the key's isPreLoadSuccess field and its
     * registry entry are not touched here.
     */
    public void removeCache(DnAdNative adNative) {

        preloadFlags.remove(adNative);
        AppListManager.nativeAdPositionMap.remove(adNative);
        DnGlobal.getInstance().preLoadChannelMap.remove(adNative);

    }


}
