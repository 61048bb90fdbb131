/*
 * Keeps one process-wide CacheEntry per DnAdNative. Each accessor is synchronized on the
 * singleton, so each map operation is atomic, but an isCached call followed by getEntry takes the
 * lock twice.
 */
package com.obvadex.ad.mintegral;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.HashMap;
import java.util.Map;

/**
 * The own network's preloaded reward videos, by the ad they were loaded for.
 */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    /**
     * Keys match by DnAdNative's own equals and hashCode.
     */
    private final Map<DnAdNative, CacheEntry> entries = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isCached(DnAdNative ad) {
        return entries.containsKey(ad);
    }

    /**
     * Null when nothing is stored for ad.
     */
    public synchronized CacheEntry getEntry(DnAdNative ad) {
        return entries.get(ad);
    }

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
     * Only the map is locked; the entry's public fields change without the lock.
     */
    public static final class CacheEntry {
        public ObvaDexAdNative.RewardVideoAdCacheListener listener;
        public NewAdInfo.DataBean bean;
        public String reqId;
        public com.obvadex.zkad.managers.ZKAdNative zkAdNative;
    }
}
