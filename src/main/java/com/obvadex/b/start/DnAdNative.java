/*
 * Wraps a single mediated reward video request, and on show picks which network's player gets it
 * by checking a chain of caches in a fixed order. The first cache that holds this object wins; if
 * none holds it, the last player is used. The public flags are plain state that this class neither
 * reads nor writes.
 */
package com.obvadex.b.start;

import android.app.Activity;

import com.obvadex.ad.mintegral.AdCacheManager;
import com.obvadex.ad.mintegral.AdCacheManager2;
import com.obvadex.ad.mintegral.AdCacheManager3;
import com.obvadex.ad.mintegral.CacheCallback;
import com.obvadex.ad.mintegral.GdtRewardVideoCache;
import com.obvadex.ad.mintegral.MintegralRewardManager;
import com.obvadex.ad.mintegral.OptRewardVideoAd;
import com.obvadex.ad.mintegral.RewardVideoAdManager;
import com.obvadex.ad.mintegral.RewardVideoCache;
import com.obvadex.ad.mintegral.RewardVideoCache3;
import com.obvadex.ad.mintegral.RewardVideoCacheRegistry;
import com.obvadex.ad.mintegral.RewardVideoManager;
import com.obvadex.ad.mintegral.RewardVideoPreloader;
import com.obvadex.ad.mintegral.SigMobRewardVideoPreLoader;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.sdk.main.ObvaDexAdNative;

/**
 * One mediated reward video: its request, whether a network preloaded it, played it, or failed
 * for the user. show() plays it through the network whose cache holds it.
 */
public class DnAdNative extends ObvaDexAdNative {
    public ObvaDexAD obvaDexAD;
    /**
     * show() does not consult these flags; it chooses a player only from cache membership.
     */
    public boolean isPreLoadSuccess;
    public boolean isHavePlay;
    public boolean isUserOnError;

    public DnAdNative(Activity activity, ObvaDexAD obvaDexAD) {
        super(activity);
        this.obvaDexAD = obvaDexAD;
    }

    /**
     * Order matters: an ad present in more than one cache is shown by the earliest matching
     * branch, and each check uses this object itself as the key.
     */
    public void show(Activity activity) {
        if (AdCacheManager.getInstance().isCached(this)) {
            RewardVideoPreloader.getInstance().showRewardVideo(activity, obvaDexAD, this);
        } else if (AdCacheManager2.getInstance().hasCache(this)) {
            GdtRewardVideoCache.getInstance().showCachedVideo(activity, obvaDexAD, this);
        } else if (AdCacheManager3.getInstance().contains(this)) {
            MintegralRewardManager.getInstance().show(activity, obvaDexAD, this);
        } else if (RewardVideoManager.getInstance().isCached(this)) {
            OptRewardVideoAd.getInstance().showRewardVideo(activity, obvaDexAD, this);
        } else if (RewardVideoCacheRegistry.getInstance().hasAd(this)) {
            RewardVideoAdManager.getInstance().showAd(activity, obvaDexAD, this);
        } else if (CacheCallback.getInstance().contains(this)) {
            RewardVideoCache.getInstance().showRewardVideo(activity, obvaDexAD, this);
        } else if (SigMobRewardVideoPreLoader.preLoadSuccess.containsKey(this)) {
            SigMobRewardVideoPreLoader.getInstance().show(activity, obvaDexAD, this);
        } else {
            // Fallback: reached even when no cache reports the ad, so this player also receives
            // requests that nothing preloaded.
            RewardVideoCache3.getInstance().showAd(activity, obvaDexAD, this);
        }
    }
}
