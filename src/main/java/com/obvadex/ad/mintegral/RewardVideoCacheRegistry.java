/*
 * Holds one process-wide CacheEntry per DnAdNative, each with an AdRequest, its listener and a
 * rewarded flag. Every accessor locks the singleton, so single operations are atomic, but hasAd
 * followed by getAd locks twice.
 */
package com.obvadex.ad.mintegral;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloaded reward videos of the OPT SDK's second path, by the ad they were loaded for.
 */
public final class RewardVideoCacheRegistry {
    private static final RewardVideoCacheRegistry INSTANCE = new RewardVideoCacheRegistry();
    /**
     * Keys match by DnAdNative's equals and hashCode.
     */
    private final Map<DnAdNative, CacheEntry> entries = new HashMap<>();

    public static RewardVideoCacheRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasAd(DnAdNative ad) {
        return entries.containsKey(ad);
    }

    /**
     * Null when nothing is stored for ad.
     */
    public synchronized CacheEntry getAd(DnAdNative ad) {
        return entries.get(ad);
    }

    /**
     * Returns the removed entry, or null if none was stored.
     */
    public synchronized CacheEntry removeAd(DnAdNative ad) {
        return entries.remove(ad);
    }

    /**
     * Putting under an existing key replaces its entry.
     */
    public synchronized void putAd(DnAdNative ad, CacheEntry entry) {
        entries.put(ad, entry);
    }

    /**
     * The lock guards the map only; these public fields, rewarded among them, change without it.
     */
    public static final class CacheEntry {
        public ObvaDexAdNative.RewardVideoAdCacheListener listener;
        public NewAdInfo.DataBean info;
        public String requestId;
        public boolean rewarded;
        public com.obvadex.ad.sdk.api.AdRequest request;
        public com.obvadex.ad.sdk.api.listener.RewardVideoAdListener adListener;
    }
}
