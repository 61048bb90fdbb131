package com.dn.sdk.lib;

import android.app.Activity;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.listener.IAdListener;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.dn.sdk.lib.reward.BaseRewardLoader;

/**
 * Loads one ad of a kind for one ad id; the waterfalls try the next id on error.
 */
public interface AdLoader {
    void loadBanner(Activity activity, RequestInfo info, IAdListener listener);

    void loadInterstitial(Activity activity, RequestInfo info, IAdListener listener);

    void loadNewsFeedCustom(Activity activity, RequestInfo info, int adCount, IAdNewsFeedListener listener);

    void loadNewsFeedTemplate(Activity activity, RequestInfo info, boolean expressMode, IAdListener listener);

    void loadRewardVideo(Activity activity, RequestInfo info, AdVideoListener listener);

    /**
     * Preloads a reward video; the loader is valid to show once its cacheValid is set.
     */
    BaseRewardLoader preloadRewardVideo(Activity activity, RequestInfo info);
}
