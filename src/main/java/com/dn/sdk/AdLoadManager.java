/*
 * Two pieces of shared state tie it together: AdConfigManager, which init fills once the config
 * request answers with a non-null config, and the AdStateManager reward slot keyed VIDEO_NATIVE,
 * which cacheRewardVideo writes and loadRewardVideo reads. Loads made before the config arrives
 * read whatever AdConfigManager holds at that moment. With preloadNext set, closing one video
 * starts the preload of the next.
 */
package com.dn.sdk;

import android.app.Activity;
import android.app.Application;

import com.dn.sdk.bean.AdConfigBean;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.lib.AdLoaderFactory;
import com.dn.sdk.lib.obvadex.ActivityLifecycleListener;
import com.dn.sdk.lib.reward.BaseRewardLoader;
import com.dn.sdk.lib.waterfall.BannerWaterfall;
import com.dn.sdk.lib.waterfall.InterstitialWaterfall;
import com.dn.sdk.lib.waterfall.NewsFeedTemplateWaterfall;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.listener.IAdListener;
import com.dn.sdk.manager.AdStateManager;
import com.dn.sdk.utils.LogTagHelper;
import com.obvadex.dialog.BuildConfig;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.TimeUtils;

/**
 * The app's entry to ads. init starts the mediation and fetches the ad config; each load runs the
 * waterfall of its kind. A reward video may be preloaded (cacheRewardVideo) and the preloaded one
 * is shown when asked for.
 */
public final class AdLoadManager {
    /**
     * Used here only as the map key shared by cacheRewardVideo and loadRewardVideo.
     */
    private static final String VIDEO_NATIVE = "com.dn.sdk.lib.ad.VideoNative";
    private static final AdLoadManager INSTANCE = new AdLoadManager();

    private AdLoadManager() {
    }

    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean debug) {
        // Each init call adds another lifecycle listener to the Application.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        AppListManager.init(application, !debug);
        // The address joins the base URL, the config path and the current date as strings; the
        // answer arrives later, on the callback.
        HttpClient.get(BuildConfig.BASE_CONFIG_URL + BuildConfig.AD_CONFIG + TimeUtils.getCurrentDate()).execute(new ApiCallback<AdConfigBean>() {
            @Override
            public void onSuccess(AdConfigBean config) {
                // A null config is ignored and the one saved before stays.
                if (config != null) {
                    AdConfigManager.getInstance().saveConfig(config);
                }
            }

            @Override
            public void onError(ApiException e) {
                LogTagHelper.log("sdkLog", "ad config: " + e.getMessage());
            }
        });
    }

    public void loadBanner(Activity activity, RequestInfo info, IAdListener listener) {
        BannerWaterfall waterfall = new BannerWaterfall(activity, info, listener);
        // Ids are read from the config at each load, so a config saved after init answers applies
        // to the next load.
        waterfall.adIds = AdConfigManager.getInstance().getAdIds(AdType.BANNER);
        waterfall.loadNext();
    }

    public void loadInterstitial(Activity activity, RequestInfo info, IAdListener listener) {
        InterstitialWaterfall waterfall = new InterstitialWaterfall(activity, info, listener);
        waterfall.adIds = AdConfigManager.getInstance().getAdIds(AdType.INTERSTITIAL);
        waterfall.loadNext();
    }

    public void loadNewsFeedTemplate(Activity activity, RequestInfo info, IAdListener listener) {
        // This waterfall gets no ids from here and starts with load() rather than loadNext().
        new NewsFeedTemplateWaterfall(activity, info, listener).load();
    }

    public void loadRewardVideo(Activity activity, RequestInfo info, AdVideoListener listener) {
        // Plays a ready preload if there is one and preloads nothing afterwards.
        loadRewardVideo(activity, true, false, info, listener);
    }

    /**
     * usePreloaded: a preloaded video, where one is ready, plays instead of a new load;
     * preloadNext: another video is preloaded once this one closes.
     */
    public void loadRewardVideo(final Activity activity, boolean usePreloaded, final boolean preloadNext,
                                final RequestInfo info, final AdVideoListener listener) {
        // Sets the type on the caller's own RequestInfo.
        info.adType = AdType.REWARD_VIDEO;
        // Without preloadNext the caller's listener is used as is; with it, onAdShow, onAdClose,
        // onError and onRewardVerify are forwarded, and onAdClose then starts the next preload.
        AdVideoListener videoListener = !preloadNext ? listener : new AdVideoListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
                // The next preload gets a fresh RequestInfo carrying only the id, and no listener.
                cacheRewardVideo(activity, new RequestInfo(info.id), null);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                listener.onRewardVerify(rewardVerify);
            }
        };
        AdStateManager states = AdStateManager.getInstance();
        BaseRewardLoader cached = states.rewardAds.get(VIDEO_NATIVE);
        // If any of the three fails, such as a preloaded loader whose cacheValid is false, a fresh
        // load runs instead.
        if (usePreloaded && cached != null && cached.cacheValid) {
            states.setVideoListener(videoListener);
            // Both listeners are set before showReward, so the show's events reach this call's
            // listener and not the one given at preload time.
            cached.listener = videoListener;
            cached.showReward();
            states.removeVideoNative();
            return;
        }
        AdLoaderFactory.getInstance().createLoader().loadRewardVideo(activity, info, videoListener);
    }

    /**
     * Preloads a reward video for a later loadRewardVideo; listener, when given, hears its events.
     */
    public void cacheRewardVideo(Activity activity, RequestInfo info, AdVideoListener listener) {
        // With preloading off nothing is stored and the listener hears nothing.
        if (!AdConfigManager.getInstance().isUsePreload()) {
            return;
        }
        info.adType = AdType.REWARD_VIDEO;
        BaseRewardLoader loader = AdLoaderFactory.getInstance().createLoader().preloadRewardVideo(activity, info);
        loader.listener = listener;
        // A new loader from the factory is stored under the key that loadRewardVideo reads.
        AdStateManager.getInstance().rewardAds.put(VIDEO_NATIVE, loader);
    }
}
