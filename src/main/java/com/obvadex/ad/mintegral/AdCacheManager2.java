/*
 * Holds one process-wide CacheEntry per DnAdNative, each carrying a RewardVideoAD. Every accessor
 * locks the singleton, so each map operation is atomic, although hasCache followed by getCache are
 * two separate locks.
 */
package com.obvadex.ad.mintegral;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.HashMap;
import java.util.Map;

/**
 * GDT's preloaded reward videos, by the ad they were loaded for.
 */
public final class AdCacheManager2 {
    private static final AdCacheManager2 INSTANCE = new AdCacheManager2();
    /**
     * Keys match by DnAdNative's equals and hashCode.
     */
    private final Map<DnAdNative, CacheEntry> entries = new HashMap<>();

    public static AdCacheManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasCache(DnAdNative ad) {
        return entries.containsKey(ad);
    }

    /**
     * Null when nothing is stored for ad.
     */
    public synchronized CacheEntry getCache(DnAdNative ad) {
        return entries.get(ad);
    }

    public synchronized CacheEntry removeCache(DnAdNative ad) {
        return entries.remove(ad);
    }

    /**
     * A second put for the same ad replaces the earlier entry.
     */
    public synchronized void put(DnAdNative ad, CacheEntry entry) {
        entries.put(ad, entry);
    }

    /**
     * The lock guards the map only, not writes to these public fields.
     */
    public static final class CacheEntry {
        public ObvaDexAdNative.RewardVideoAdCacheListener listener;
        public NewAdInfo.DataBean bean;
        public String reqId;
        public com.qq.e.ads.rewardvideo.RewardVideoAD rewardVideoAd;
    }
}
