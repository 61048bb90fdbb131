/*
 * Keeps one CacheEntry per DnAdNative in a singleton map, pairing a TTRewardVideoAd with its ad
 * info, the caller's listener and request id. putAd replaces any earlier entry for the same key,
 * and getAd returns null when there is none.
 */
package com.obvadex.ad.mintegral;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.start.DnAdNative;

import java.util.HashMap;

public class RewardVideoCache2 {
    public static RewardVideoCache2 getInstance() {
        return RewardVideoCache2.SingletonHolder.instance;
    }

    private RewardVideoCache2() {
    }

    static class SingletonHolder {
        static final RewardVideoCache2 instance = new RewardVideoCache2();

        private SingletonHolder() {
        }
    }


    private HashMap<DnAdNative, CacheEntry> entries = new HashMap<>();

    public void putAd(DnAdNative key, CacheEntry entry) {
        entries.put(key, entry);
    }

    public CacheEntry getAd(DnAdNative key) {
        return entries.get(key);
    }

    public boolean hasAd(DnAdNative key) {
        return entries.containsKey(key);
    }

    public void removeAd(DnAdNative key) {
        entries.remove(key);
    }

    /**
     * Plain holder with public fields, filled by whoever calls putAd; nothing here checks them.
     */
    public static class CacheEntry {
        public TTRewardVideoAd ad;
        public NewAdInfo.DataBean info;
        public ObvaDexAdNative.RewardVideoAdCacheListener listener;
        public String requestId;
    }
}
