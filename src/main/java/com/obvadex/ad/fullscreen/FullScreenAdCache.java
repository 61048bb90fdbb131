/*
 * Keeps one entry per DnAdNative in a single shared map, each entry holding an ad type, a data
 * bean, a full-screen video listener and a TT full-screen ad. The one instance comes from
 * getInstance, and callers use it through contains, put, get and remove. A second put for the same
 * key replaces the earlier entry.
 */
package com.obvadex.ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.start.DnAdNative;

import java.util.HashMap;

public class FullScreenAdCache {
    /**
     * The JVM builds INSTANCE only when getInstance first touches this holder class, so creation
     * is lazy and happens once.
     */
    static class SingletonHolder {
        static final FullScreenAdCache INSTANCE = new FullScreenAdCache();

        private SingletonHolder() {
        }
    }

    public static FullScreenAdCache getInstance() {
        return FullScreenAdCache.SingletonHolder.INSTANCE;
    }

    /**
     * Keys are compared through DnAdNative's equals and hashCode.
     */
    private HashMap<DnAdNative, CacheEntry> cacheMap = new HashMap<>();

    private FullScreenAdCache() {
    }

    public boolean contains(DnAdNative adNative) {
        return cacheMap.containsKey(adNative);
    }

    public void put(DnAdNative adNative, CacheEntry entry) {
        cacheMap.put(adNative, entry);
    }

    public CacheEntry get(DnAdNative adNative) {
        return cacheMap.get(adNative);
    }

    public void remove(DnAdNative adNative) {
        cacheMap.remove(adNative);
    }

    public static class CacheEntry {
        public String adType;
        public NewAdInfo.DataBean bean;
        public ObvaDexAdNative.FullSreenVideoListener listener;
        public TTFullScreenVideoAd ad;
    }
}
