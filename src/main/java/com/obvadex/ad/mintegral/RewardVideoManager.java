/*
 * Holds one process-wide RewardCacheEntry per DnAdNative, with the request, its listener and a
 * rewardVerified flag. Every accessor locks the singleton, so single operations are atomic, but
 * isCached followed by getCache locks twice.
 */
package com.obvadex.ad.mintegral;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.HashMap;
import java.util.Map;

/**
 * The OPT SDK's preloaded reward videos, by the ad they were loaded for.
 */
public final class RewardVideoManager {
    private static final RewardVideoManager INSTANCE = new RewardVideoManager();
    /**
     * Keys match by DnAdNative's equals and hashCode.
     */
    private final Map<DnAdNative, RewardCacheEntry> entries = new HashMap<>();

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isCached(DnAdNative ad) {
        return entries.containsKey(ad);
    }

    /**
     * Null when nothing is stored for ad.
     */
    public synchronized RewardCacheEntry getCache(DnAdNative ad) {
        return entries.get(ad);
    }

    /**
     * Returns the removed entry, or null if none was stored.
     */
    public synchronized RewardCacheEntry removeCache(DnAdNative ad) {
        return entries.remove(ad);
    }

    /**
     * A second putCache for the same ad replaces the earlier entry.
     */
    public synchronized void putCache(DnAdNative ad, RewardCacheEntry entry) {
        entries.put(ad, entry);
    }

    /**
     * The lock guards the map only; rewardVerified and the other fields change without it.
     */
    public static final class RewardCacheEntry {
        public ObvaDexAdNative.RewardVideoAdCacheListener listener;
        public NewAdInfo.DataBean dataBean;
        public String requestId;
        public boolean rewardVerified;
        public com.obvadex.ad.sdk.api.AdRequest videoRequest;
        public com.obvadex.ad.sdk.api.listener.RewardVideoAdListener adListener;
    }
}
