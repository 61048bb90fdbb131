/*
 * Singleton that keeps one CacheEntry per DnAdNative in a HashMap, for Sigmob rewarded-video
 * requests and ads. putCache replaces any earlier entry for the same key, and getCache returns
 * null when there is none.
 */
package com.obvadex.ad.mintegral;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.start.DnAdNative;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.util.HashMap;

public class RewardVideoCache4 {
    /**
     * Lookups depend on DnAdNative's equals and hashCode; the map has no synchronization.
     */
    private HashMap<DnAdNative, CacheEntry> adCache = new HashMap<>();

    static class InstanceHolder {
        final static RewardVideoCache4 instance = new RewardVideoCache4();

        private InstanceHolder() {
        }
    }

    public static RewardVideoCache4 getInstance() {
        return RewardVideoCache4.InstanceHolder.instance;
    }

    private RewardVideoCache4() {
    }

    public boolean isCached(DnAdNative dnAdNative) {
        return adCache.containsKey(dnAdNative);
    }

    public void removeCache(DnAdNative dnAdNative) {
        adCache.remove(dnAdNative);
    }

    public void putCache(DnAdNative dnAdNative, CacheEntry cache) {
        adCache.put(dnAdNative, cache);
    }

    public CacheEntry getCache(DnAdNative dnAdNative) {
        return adCache.get(dnAdNative);
    }

    /**
     * A plain holder whose fields are set by callers; this class never fills or checks them.
     */
    public static class CacheEntry {
        public WindRewardAdRequest videoRequest;
        public WindRewardedVideoAd videoAd;
        public ObvaDexAdNative.RewardVideoAdCacheListener listener;
        public NewAdInfo.DataBean dataBean;
        public String requestId;
    }
}
