/*
 * Implements AdLoader by turning each RequestInfo into an ObvaDexAD and handing it to an
 * ObvaDexAdNative bound to the activity. Each SDK callback is translated into the matching call on
 * the caller's listener, while click, render, load and video-complete events are dropped. Feed
 * results become NewsFeedItem lists and template views are placed in the request's container.
 * Preloads return an ObvaDexRewardLoader whose cacheValid and listener fields the preload
 * callbacks read and write.
 */
package com.dn.sdk.lib.obvadex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.lib.AdLoader;
import com.dn.sdk.lib.reward.BaseRewardLoader;
import com.dn.sdk.lib.reward.ObvaDexRewardLoader;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.listener.IAdListener;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.dn.sdk.widget.NewsFeedItem;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad loader on the mediation SDK: each request goes to ObvaDexAdNative, and its answers come
 * back as the app's listener events.
 */
public class ObvaDexAdLoader implements AdLoader {

    /**
     * Builds the request used by the banner, interstitial, template, reward and preload paths,
     * copying the position id, express size and container from info. The custom feed builds its
     * own request without size or view.
     */
    private static ObvaDexAD request(RequestInfo info) {
        return new ObvaDexAD.Builder()
                .setPositionid(info.id)
                .setExpressViewWidth(info.width)
                .setExpressViewHeight(info.height)
                .setView(info.container)
                .build();
    }

    @Override
    public void loadBanner(Activity activity, RequestInfo info, final IAdListener listener) {
        // A new ObvaDexAdNative is made for every load, so no SDK object is reused between
        // requests.
        new ObvaDexAdNative(activity).loadBannerAd(request(info), new ObvaDexAdNative.ObvaDexBannerADListener() {
            @Override
            public void showAd() {
            }

            @Override
            public void onRenderSuccess(View view) {
            }

            @Override
            public void onADExposure() {
                // Exposure, not render, is reported as onShow.
                listener.onShow();
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
                listener.onClose();
            }

            @Override
            public void onAdError(String error) {
                // The SDK's error text is passed on unchanged.
                listener.onError(error);
            }
        });
    }

    @Override
    public void loadInterstitial(Activity activity, RequestInfo info, final IAdListener listener) {
        new ObvaDexAdNative(activity).loadInterstitialAd(request(info), new ObvaDexAdNative.ObvadexInterstitialADListener() {
            @Override
            public void showAd() {
            }

            @Override
            public void onADExposure() {
                listener.onShow();
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
                listener.onClose();
            }

            @Override
            public void onAdError(String error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void loadNewsFeedCustom(Activity activity, RequestInfo info, int adCount, final IAdNewsFeedListener listener) {
        // Only the position id and adCount go into this request; the width, height and container
        // of info are not used.
        ObvaDexAD ad = new ObvaDexAD.Builder().setPositionid(info.id).setAdCount(adCount).build();
        new ObvaDexAdNative(activity).loadNativeAd(ad, new ObvaDexAdNative.ObvaDexNativesListener() {
            @Override
            public void Success(List<ObvaDexAdNativeData> ads) {
                // An empty result still reaches onLoad, as an empty list; each item has a null
                // view and carries the SDK data.
                List<NewsFeedItem> items = new ArrayList<>();
                for (ObvaDexAdNativeData data : ads) {
                    items.add(new NewsFeedItem(null, data));
                }
                listener.onLoad(items);
            }

            @Override
            public void OnFailed(String error) {
                // IAdNewsFeedListener.onError takes no argument, so the SDK's message goes no
                // further.
                listener.onError();
            }
        });
    }

    /**
     * The loaded template views are put into the request's container.
     */
    @Override
    public void loadNewsFeedTemplate(Activity activity, final RequestInfo info, boolean expressMode, final IAdListener listener) {
        new ObvaDexAdNative(activity).loadTemplateAd(request(info), new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onADLoaded(List<View> views) {
                ViewGroup container = info.container;
                // Only the first view is used. With no container or no views nothing is added, and
                // the listener is not told.
                if (container != null && !views.isEmpty()) {
                    // Clearing first keeps a single ad in the container when it is reloaded.
                    container.removeAllViews();
                    View view = views.get(0);
                    // A view that still has a parent would make addView throw
                    // IllegalStateException, so it is detached first.
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.addView(view);
                }
            }

            @Override
            public void onADExposure() {
                // Unlike the banner and interstitial paths, this path accepts a null listener.
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onAdError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public void loadRewardVideo(Activity activity, RequestInfo info, final AdVideoListener listener) {
        // Loads with no cache step; each forwarded event goes straight to the given listener.
        new ObvaDexAdNative(activity).loadRewardAd(request(info), new ObvaDexAdNative.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // The verify flag is passed as given, so false reaches the listener too.
                listener.onRewardVerify(rewardVerify);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Events of the preloaded video go to the loader's listener of the moment, the one that
     * shows it.
     */
    @Override
    public BaseRewardLoader preloadRewardVideo(Activity activity, RequestInfo info) {
        // The returned loader is shared state: these callbacks set cacheValid and read listener,
        // which the caller fills in before showing.
        final ObvaDexRewardLoader loader = new ObvaDexRewardLoader();
        ObvaDexAdNative adNative = new ObvaDexAdNative(activity);
        // bindAd receives the native that owns this preload and the request's SDK type.
        loader.bindAd(adNative, info.getSdkType());
        adNative.preloadRewardAd(request(info), new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // Only a cached video makes the loader showable.
                loader.cacheValid = true;
            }

            @Override
            public void onAdShow() {
                // Events that arrive before a listener is attached are dropped.
                if (loader.listener != null) {
                    loader.listener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // A closed video cannot be shown again, so the flag is cleared before the listener
                // hears of the close.
                loader.cacheValid = false;
                if (loader.listener != null) {
                    loader.listener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                if (loader.listener != null) {
                    loader.listener.onRewardVerify(rewardVerify);
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failed preload also leaves the loader unshowable, whether or not a listener is
                // attached yet.
                loader.cacheValid = false;
                if (loader.listener != null) {
                    loader.listener.onError(code, message);
                }
            }
        });
        // Returned at once, before caching ends; cacheValid stays false until onVideoCached.
        return loader;
    }
}
