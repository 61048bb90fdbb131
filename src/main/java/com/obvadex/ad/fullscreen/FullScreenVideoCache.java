/*
 * Keeps one process-wide map from each DnAdNative key to a loaded KsFullScreenVideoAd and the
 * listener, ad bean and extra info that go with it, so a later call with the same key can fetch
 * them. Entries stay until remove is called, and a put on an existing key replaces its entry.
 */
package com.obvadex.ad.fullscreen;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.start.DnAdNative;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.HashMap;

public class FullScreenVideoCache {

    private HashMap<DnAdNative, CacheEntry> cache = new HashMap<>();

    public boolean contains(DnAdNative dnAdNative) {
        return cache.containsKey(dnAdNative);
    }

    public void remove(DnAdNative dnAdNative) {
        cache.remove(dnAdNative);
    }

    public static FullScreenVideoCache getInstance() {
        return FullScreenVideoCache.SingletonHolder.INSTANCE;
    }

    private FullScreenVideoCache() {
    }

    /**
     * The JVM initializes this nested class only when getInstance first reads INSTANCE, so the
     * single cache is created lazily and once.
     */
    static class SingletonHolder {
        static final FullScreenVideoCache INSTANCE = new FullScreenVideoCache();

        private SingletonHolder() {
        }
    }

    public void put(DnAdNative dnAdNative, CacheEntry value) {
        cache.put(dnAdNative, value);
    }

    public CacheEntry get(DnAdNative dnAdNative) {
        return cache.get(dnAdNative);
    }

    public static class CacheEntry {
        public KsFullScreenVideoAd ksAd;
        public ObvaDexAdNative.FullSreenVideoListener listener;
        public NewAdInfo.DataBean adBean;
        public String extraInfo;
    }
}
