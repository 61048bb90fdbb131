/*
 * Holds one process-wide CacheEntry per DnAdNative, each with an MTGRewardVideoHandler. Every
 * accessor locks the singleton, so single operations are atomic, though contains followed by get
 * locks twice.
 */
package com.obvadex.ad.mintegral;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.HashMap;
import java.util.Map;

/**
 * Mintegral's preloaded reward videos, by the ad they were loaded for.
 */
public final class AdCacheManager3 {
    private static final AdCacheManager3 INSTANCE = new AdCacheManager3();
    /**
     * Keys match by DnAdNative's equals and hashCode.
     */
    private final Map<DnAdNative, CacheEntry> entries = new HashMap<>();

    public static AdCacheManager3 getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(DnAdNative ad) {
        return entries.containsKey(ad);
    }

    /**
     * Null when nothing is stored for ad.
     */
    public synchronized CacheEntry get(DnAdNative ad) {
        return entries.get(ad);
    }

    /**
     * Returns the removed entry, or null if none was stored.
     */
    public synchronized CacheEntry remove(DnAdNative ad) {
        return entries.remove(ad);
    }

    /**
     * Putting under an existing key replaces its entry.
     */
    public synchronized void put(DnAdNative ad, CacheEntry entry) {
        entries.put(ad, entry);
    }

    /**
     * Public fields, written without the map's lock.
     */
    public static final class CacheEntry {
        public ObvaDexAdNative.RewardVideoAdCacheListener listener;
        public NewAdInfo.DataBean dataBean;
        public String requestId;
        public com.mintegral.msdk.out.MTGRewardVideoHandler handler;
    }
}
