/*
 * Routes one ad request to a loader class for the ad network named by a strategy entry, and moves
 * to the next entry when a loader fails. excute unpacks the caller's argument array and picks the
 * ad kind from the type of element 3. It reads ad_from of the first entry in adInfo's list to
 * choose a loader class, which it passes to ObvaDexDispatcher with this object as the failure
 * callback. Loaders report failure through the onError* methods, which dispatch the entry at
 * position + 1 or tell the listener once the list is used up. For self-rendered and express
 * template feeds, the requested count can be split across two sources, and counter fields collect
 * partial results until every requested ad is accounted for. The onError* methods post listener
 * calls and event reports to mainHandler, while the feed and express counting callbacks call their
 * listeners directly.
 */
package com.obvadex.ad.request;

import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.mediation.request.AdRequestBuilder;
import com.obvadex.ad.banner.BaiduBannerAd;
import com.obvadex.ad.banner.GdtBannerAd;
import com.obvadex.ad.banner.JdBannerAd;
import com.obvadex.ad.banner.TouTiaoBannerAd;
import com.obvadex.ad.banner.ZkBannerAd;
import com.obvadex.ad.cache.ObvadexRewardVideoCache;
import com.obvadex.ad.cache.GdtRewardVideoAdapter;
import com.obvadex.ad.cache.GdtRewardVideoCache;
import com.obvadex.ad.cache.KsRewardVideoAd2;
import com.obvadex.ad.cache.KsRewardVideoCache;
import com.obvadex.ad.cache.MintegralRewardVideo;
import com.obvadex.ad.cache.MtgRewardVideoCache;
import com.obvadex.ad.cache.OptGdtRewardVideoCache;
import com.obvadex.ad.cache.OptRewardVideoAdapter;
import com.obvadex.ad.cache.OptTTRewardVideoCache;
import com.obvadex.ad.cache.RewardVideoTask;
import com.obvadex.ad.cache.SigMobRewardVideoCache;
import com.obvadex.ad.cache.SigmobRewardVideoAd;
import com.obvadex.ad.cache.TTRewardVideoCache;
import com.obvadex.ad.cache.TouTiaoRewardVideo;
import com.obvadex.ad.cache.TtRewardVideo;
import com.obvadex.ad.draw.KsDrawFeedLoader;
import com.obvadex.ad.draw.TtDrawFeedLoader;
import com.obvadex.ad.template.CsjTemplateLoader;
import com.obvadex.ad.template.GdtTemplate2Loader;
import com.obvadex.ad.template.KsTemplateLoader;
import com.obvadex.ad.template.ZkTemplateLoader;
import com.obvadex.ad.nativeadapter.GdtFeedAd;
import com.obvadex.ad.nativeadapter.JdNativeAd;
import com.obvadex.ad.nativeadapter.KsNativeAd2;
import com.obvadex.ad.nativeadapter.ZkFeedAd;
import com.obvadex.ad.fullscreen.KsFullScreenVideoExecutor;
import com.obvadex.ad.fullscreen.TtFullScreenAdTask;
import com.obvadex.adapter.zkinterstitial.GdtInterstitialAd;
import com.obvadex.adapter.zkinterstitial.JdInterstitial;
import com.obvadex.adapter.zkinterstitial.OptGdtInterstitial;
import com.obvadex.adapter.zkinterstitial.OptTTInterstitial;
import com.obvadex.adapter.zkinterstitial.TtInterstitialAd;
import com.obvadex.adapter.zkinterstitial.ZkInterstitialAd;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.splash.BdSplashAd;
import com.obvadex.ad.splash.GdtSplashTask;
import com.obvadex.ad.splash.JdSplashTask;
import com.obvadex.ad.splash.KsSplashAd;
import com.obvadex.ad.splash.OptTTSplashAd;
import com.obvadex.ad.splash.MintegralSplashAd;
import com.obvadex.ad.splash.OptGdtSplashAd;
import com.obvadex.ad.splash.SigMobSplashAdapter;
import com.obvadex.ad.splash.TTSplashAdLoader;
import com.obvadex.ad.splash.ZkSplashAd;
import com.obvadex.ads.template.GdtTemplateAd;
import com.obvadex.ads.template.GdtTemplateAdapter;
import com.obvadex.ads.template.JdTemplateAd;
import com.obvadex.ads.template.KsTemplateAd;
import com.obvadex.ads.template.TtTemplateAd;
import com.obvadex.ads.template.ZkTemplateAdLoader;
import com.obvadex.ad.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据广告联盟来源（ad_from）分发各类广告请求，请求失败时按策略切换到下一个来源
 */
public class AdDispatchCallback extends AdRequestBuilder implements DnAdTransferCallBack {
    /**
     * Set by excute and reused by every retry and every reportEvent call made from this object.
     */
    private Context context = null;
    /**
     * Ad slot given by the caller and forwarded unchanged to every loader; its getCount() sets how
     * many feed or express ads one batch gathers.
     */
    private ObvaDexAD adData = null;
    /**
     * Server response whose getData() list is the ordered fallback strategy; the onError* methods
     * read the next ad_from from this list at position + 1.
     */
    private NewAdInfo adInfo;
    /**
     * excute sets only the listener field whose type matches excuteArgs[3], so the others stay
     * null for the life of the request, which is why most error paths test for null before calling
     * one.
     */
    private ObvaDexAdNative.SplashListener splashListener;
    private ObvaDexAdNative.ObvaDexBannerADListener bannerListener;
    private ObvaDexAdNative.RewardVideoAdListener rewardVideoListener;
    private ObvaDexAdNative.DrawFeedAdListener drawFeedListener;
    private ObvaDexAdNative.FullSreenVideoListener fullScreenVideoListener;
    private ObvaDexAdNative.ObvadexInterstitialADListener interstitialListener;
    private ObvaDexAdNative.ObvaDexNativesListener nativesListener; //自渲染
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener; //信息流模板广告
    private ObvaDexAdNative.ObvaDexExpressTemplateListener expressTemplateListener; //信息流模板广告
    /**
     * Stored by excute, but onErrorRewardVideoCache reports to the listener passed in as its own
     * argument, not to this field.
     */
    private ObvaDexAdNative.RewardVideoAdCacheListener rewardVideoCacheListener;
    /**
     * Self-rendered feed bookkeeping: requestCount is the number of ads asked for, successCount
     * counts onFeedScuccess calls and failCount sums the errorCount values given to onFeedError.
     * The batch is finished when successCount + failCount equals requestCount. The counters start
     * at zero with the object, and no method here resets them.
     */
    private int requestCount, successCount, failCount;
    /**
     * Same bookkeeping for express template ads, in separate fields so that the two feed kinds
     * never share counts or completion checks.
     */
    private int expressRequestCount, expressSuccessCount, expressFailCount;
    /**
     * Ads gathered from every source of a self-rendered batch; the whole list goes to the listener
     * in one call once the batch is finished.
     */
    private List<ObvaDexAdNativeData> nativeAds = new ArrayList<>();
    /**
     * Express ads gathered from every source, handed to onADLoaded as one list when the batch is
     * finished.
     */
    private List<ObvaDexNativeExpressAd> expressAds = new ArrayList<>();
    /**
     * Tag from excuteArgs[4]. excute places it in slot 6 of each loader array, the same slot the
     * onError* methods fill with the requestID they receive.
     */
    private String adTag;
    private Object[] excuteArgs;

    /**
     * Chooses the ad kind by testing excuteArgs[3] against each listener type in turn; the first
     * match wins, so an object of several of these types is handled by the earliest branch. Each
     * branch builds the loader argument array and switches on ad_from with start index 0. Only the
     * self-rendered and express branches check the list size first. In every other branch an empty
     * strategy list makes get(0) throw, which lands in the catch block at the end.
     */
    @Override
    public void excute(String serviceName, Object data) {
        // The base class runs first, before any field here is set, so it sees only serviceName and
        // the raw data object.
        super.excute(serviceName, data);
        try {
            // Expected layout: [0] Context, [1] ObvaDexAD, [2] NewAdInfo, [3] listener, [4] tag
            // String, and [5] for the reward-video-cache and full-screen kinds. A wrong type or a
            // shorter array throws, and the catch block at the end handles it. The array is kept
            // in a field so catch blocks and onErrorBanner can reach the original listener.
            excuteArgs = (Object[]) data;
            context = (Context) excuteArgs[0];
            adData = (ObvaDexAD) excuteArgs[1];
            adInfo = (NewAdInfo) excuteArgs[2];
            adTag = (String) excuteArgs[4];
            if (excuteArgs[3] instanceof ObvaDexAdNative.SplashListener) {
                splashListener = (ObvaDexAdNative.SplashListener) excuteArgs[3];
                // Splash, interstitial, banner, reward video and draw feed arrays share one
                // layout: [0] context, [1] adData, [2] the whole strategy list, [3] listener, [4]
                // index of the entry to load, [5] this as the failure callback, [6] tag. Template
                // arrays swap slots 3 and 5.
                Object[] args = new Object[]{context, adData, adInfo.getData(), splashListener, 0, this,adTag};
                // Only entry 0 picks the first loader; later entries are reached only through
                // onErrorSplash. An ad_from outside the listed cases falls to default, and no
                // loader is dispatched.
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 0:
                        ObvaDexDispatcher.dispatcher(ZkSplashAd.class, args);
                        break;
                    case 1:
                        ObvaDexDispatcher.dispatcher(BdSplashAd.class, args);
                        break;
                    case 3:
                        ObvaDexDispatcher.dispatcher(TTSplashAdLoader.class, args);
                        break;
                    case 5:
                        ObvaDexDispatcher.dispatcher(GdtSplashTask.class, args);
                        break;
                    case 11:
                        ObvaDexDispatcher.dispatcher(OptGdtSplashAd.class,args);
                        break;
                    case 12:
                        ObvaDexDispatcher.dispatcher(OptTTSplashAd.class,args);
                        break;
                    case 15:
                        ObvaDexDispatcher.dispatcher(JdSplashTask.class, args);
                        break;
                    case 16:
                        ObvaDexDispatcher.dispatcher(KsSplashAd.class, args);
                        break;
                    case 18:
                        ObvaDexDispatcher.dispatcher(SigMobSplashAdapter.class, args);
                        break;
                    case 19:
                        ObvaDexDispatcher.dispatcher(MintegralSplashAd.class, args);
                        break;
                    default:
                        break;
                }
            } else if (excuteArgs[3] instanceof ObvaDexAdNative.ObvaDexNativesListener) {
                // Self-rendered feed: each loader gets one DataBean in slot 2 instead of the whole
                // list, plus a count of ads to load in slot 7. Results come back through
                // onFeedScuccess and onFeedError, which tally them against requestCount.
                int size;
                // Set before any dispatch, so that the counting callbacks always compare against
                // this batch's target.
                requestCount = adData.getCount();
                nativesListener = (ObvaDexAdNative.ObvaDexNativesListener) excuteArgs[3];
                com.obvadex.ad.util.Logger.logDebug("自渲染信息流广告 请求数量:" + requestCount);
                size = adInfo.getData().size();
                if (size > 0) {
                    switch (adInfo.getData().get(0).getAd_from()) {
                        case 0:
                            // A single strategy entry is asked for the whole count.
                            if (size == 1) {
                                ObvaDexDispatcher.dispatcher(ZkFeedAd.class,
                                        new Object[]{context, adData, adInfo.getData().get(0), this, 0, nativesListener, adTag, requestCount});
                            } else {
                                // With two or more entries and ad_from 0 first, entry 0 is asked
                                // for exactly 1 ad and entry 1 for the rest. Example: requestCount
                                // 3 gives 1 from ZkFeedAd and 2 from entry 1's loader through
                                // args_new.
                                ObvaDexDispatcher.dispatcher(ZkFeedAd.class,
                                        new Object[]{context, adData, adInfo.getData().get(0), this, 0, nativesListener, adTag, 1});
                                // With requestCount 1 only the single ad from entry 0 is
                                // requested, and the batch finishes on that source's one report.
                                if (requestCount > 1 && size > 1) {
                                    // Only entries 0 and 1 take part in a split; entries from
                                    // index 2 on are not used on this path.
                                    int from = adInfo.getData().get(1).getAd_from();
                                    Object[] args_new = new Object[]{context, adData, adInfo.getData().get(1), this, 0, nativesListener, adTag, requestCount - 1};
                                    if (from == 5) {
                                        ObvaDexDispatcher.dispatcher(GdtFeedAd.class, args_new);
                                    } else if (from == 15) {
                                        ObvaDexDispatcher.dispatcher(JdNativeAd.class, args_new);
                                    } else if (from == 16) {
                                        ObvaDexDispatcher.dispatcher(KsNativeAd2.class, args_new);
                                    } else {
                                        // A second source with no feed loader here has its whole
                                        // share counted as failed at once, so the batch can still
                                        // finish. Example: requestCount 3 adds 2 to failCount, and
                                        // the single result from entry 0 then brings the sum to 3.
                                        onFeedError(requestCount - 1, "暂不支持此联盟渠道!");
                                    }
                                }
                            }
                            break;
                        // Any other first source gets the full count from entry 0 alone, and the
                        // second entry is not used.
                        case 5:
                            ObvaDexDispatcher.dispatcher(GdtFeedAd.class,
                                    new Object[]{context, adData, adInfo.getData().get(0), this, 0, nativesListener, adTag, requestCount});
                            break;
                        case 15:
                            ObvaDexDispatcher.dispatcher(JdNativeAd.class,
                                    new Object[]{context, adData, adInfo.getData().get(0), this, 0, nativesListener, adTag, requestCount});
                            break;
                        case 16:
                            ObvaDexDispatcher.dispatcher(KsNativeAd2.class,
                                    new Object[]{context, adData, adInfo.getData().get(0), this, 0, nativesListener, adTag, requestCount});
                            break;
                        default:
                            break;
                    }
                } else {
                    // With an empty list no loader runs, and the listener is told at once on the
                    // current thread rather than through mainHandler.
                    if (nativesListener != null) {
                        nativesListener.OnFailed("SDK 服务器返回的数据列表数据为空!");
                    }
                }
            } else if (excuteArgs[3] instanceof ObvaDexAdNative.ObvadexInterstitialADListener) {
                interstitialListener = (ObvaDexAdNative.ObvadexInterstitialADListener) excuteArgs[3];
                // Same array layout as splash. The interstitial switch has no case for ad_from 1,
                // so that value falls to default.
                Object[] args = new Object[]{context, adData, adInfo.getData(), interstitialListener, 0, this,adTag};
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 0:
                        ObvaDexDispatcher.dispatcher(ZkInterstitialAd.class, args);
                        break;
                    case 3:
                        ObvaDexDispatcher.dispatcher(TtInterstitialAd.class, args);
                        break;
                    case 5:
                        ObvaDexDispatcher.dispatcher(GdtInterstitialAd.class, args);
                        break;
                    case 11:
                        ObvaDexDispatcher.dispatcher(OptGdtInterstitial.class, args);
                        break;
                    case 12:
                        ObvaDexDispatcher.dispatcher(OptTTInterstitial.class,args);
                        break;
                    case 15:
                        ObvaDexDispatcher.dispatcher(JdInterstitial.class, args);
                        break;
                    default:
                        break;
                }

            } else if (excuteArgs[3] instanceof ObvaDexAdNative.ObvaDexBannerADListener) {
                bannerListener = (ObvaDexAdNative.ObvaDexBannerADListener) excuteArgs[3];
                // Same layout as splash; banner loaders exist for ad_from 0, 1, 3, 5 and 15.
                Object[] args = new Object[]{context, adData, adInfo.getData(), bannerListener, 0, this,adTag};
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 0:
                        ObvaDexDispatcher.dispatcher(ZkBannerAd.class, args);
                        break;
                    case 1:
                        ObvaDexDispatcher.dispatcher(BaiduBannerAd.class, args);
                        break;
                    case 3:
                        ObvaDexDispatcher.dispatcher(TouTiaoBannerAd.class, args);
                        break;
                    case 5:
                        ObvaDexDispatcher.dispatcher(GdtBannerAd.class, args);
                        break;
                    case 15:
                        ObvaDexDispatcher.dispatcher(JdBannerAd.class, args);
                        break;
                    default:
                        break;
                }

            } else if (excuteArgs[3] instanceof ObvaDexAdNative.ObvaDexTemplateListener) {
                templateListener = (ObvaDexAdNative.ObvaDexTemplateListener) excuteArgs[3];
                // Template arrays hold this in slot 3 and templateListener in slot 5, the reverse
                // of the splash layout; onErrorTemplate keeps this order when it retries.
                Object[] args = new Object[]{context, adData, adInfo.getData(), this, 0, templateListener,adTag};
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 0:
                        ObvaDexDispatcher.dispatcher(ZkTemplateAdLoader.class, args);
                        break;
                    case 1:
                        // ad_from 1 has no template loader: the listener gets an error through
                        // mainHandler, and no later strategy entry is tried.
                        com.obvadex.ad.util.Logger.logDebug("示例SDK暂时没有百度联盟的信息流模板广告！");
                        AppListManager.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                templateListener.onAdError("示例SDK暂时没有此联盟渠道！");
                            }
                        });
                        break;
                    case 3:
                        ObvaDexDispatcher.dispatcher(TtTemplateAd.class, args);
                        break;
                    case 5:
                        // renderVersion stays 0 when getUnionInfo() or its value can't be read,
                        // since the empty catch swallows any Throwable. A value of 0 selects
                        // GdtTemplateAd and any other value selects GdtTemplateAdapter.
                        int renderVersion = 0;
                        try {
                            renderVersion = adInfo.getData().get(0).getUnionInfo().getRenderVersion();
                        } catch (Throwable e) {

                        }
                        if (renderVersion == 0) {
                            ObvaDexDispatcher.dispatcher(GdtTemplateAd.class, args);
                        } else {
                            ObvaDexDispatcher.dispatcher(GdtTemplateAdapter.class, args);
                        }
                        break;
                    case 15:
                        ObvaDexDispatcher.dispatcher(JdTemplateAd.class, args);
                        break;
                    case 16:
                        ObvaDexDispatcher.dispatcher(KsTemplateAd.class, args);
                        break;
                    default:
                        break;

                }
            } else if (excuteArgs[3] instanceof ObvaDexAdNative.ObvaDexExpressTemplateListener) {
                // Express templates split the count the same way as the self-rendered feed, using
                // the express counters and onTemplateExpressError in place of the feed ones.
                expressTemplateListener = (ObvaDexAdNative.ObvaDexExpressTemplateListener) excuteArgs[3];
                expressRequestCount = adData.getCount();
                int size = adInfo.getData().size();
                // With an empty list nothing is dispatched, and the listener receives an error.
                if (size > 0) {
                    switch (adInfo.getData().get(0).getAd_from()) {
                        case 0:
                            if (size == 1) {
                                ObvaDexDispatcher.dispatcher(ZkTemplateLoader.class,
                                        new Object[]{context, adData, adInfo.getData().get(0), this, 0, expressTemplateListener, adTag, expressRequestCount});
                            } else {
                                // Example: expressRequestCount 4 with entries whose ad_from are 0
                                // and 5 asks ZkTemplateLoader for 1 ad and GdtTemplate2Loader for
                                // 3.
                                ObvaDexDispatcher.dispatcher(ZkTemplateLoader.class,
                                        new Object[]{context, adData, adInfo.getData().get(0), this, 0, expressTemplateListener, adTag, 1});
                                if(expressRequestCount > 1 && size > 1){
                                    int adform = adInfo.getData().get(1).getAd_from();
                                    Object[] args_new = new Object[]{context, adData, adInfo.getData().get(1), this, 0, expressTemplateListener, adTag, expressRequestCount - 1};
                                    if(adform == 3){
                                        ObvaDexDispatcher.dispatcher(CsjTemplateLoader.class, args_new);
                                    }else if(adform == 5){
                                        ObvaDexDispatcher.dispatcher(GdtTemplate2Loader.class, args_new);
                                    }else if(adform == 16){
                                        ObvaDexDispatcher.dispatcher(KsTemplateLoader.class, args_new);
                                    }else{
                                        // The unsupported share is counted as failed at once, so
                                        // in the four-ad example the batch still finishes after
                                        // entry 0 reports its single ad.
                                        onTemplateExpressError(expressRequestCount - 1, "暂不支持此联盟渠道!");
                                    }
                                }
                            }
                            break;
                        case 3:
                            ObvaDexDispatcher.dispatcher(CsjTemplateLoader.class,
                                    new Object[]{context, adData, adInfo.getData().get(0), this, 0, expressTemplateListener, adTag, expressRequestCount});
                            break;
                        case 5:
                            ObvaDexDispatcher.dispatcher(GdtTemplate2Loader.class,
                                    new Object[]{context, adData, adInfo.getData().get(0), this, 0, expressTemplateListener, adTag, expressRequestCount});
                            break;
                        case 16:
                            ObvaDexDispatcher.dispatcher(KsTemplateLoader.class,
                                    new Object[]{context, adData, adInfo.getData().get(0), this, 0, expressTemplateListener, adTag, expressRequestCount});
                            break;
                        default:
                            break;
                    }
                } else {
                    // Called directly on the current thread, not posted to mainHandler.
                    if (expressTemplateListener != null) {
                        expressTemplateListener.onAdError("SDK 服务器返回的数据列表数据为空!");
                    }
                }
            } else if (excuteArgs[3] instanceof ObvaDexAdNative.RewardVideoAdListener) {
                rewardVideoListener = (ObvaDexAdNative.RewardVideoAdListener) excuteArgs[3];
                // Reward video has loaders for ad_from 0, 3, 5, 11, 12, 16, 18 and 19; the retry
                // switch in onErrorRewardVideo lists the same set.
                Object[] args = new Object[]{context, adData, adInfo.getData(), rewardVideoListener, 0, this,adTag};
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 0:
                        ObvaDexDispatcher.dispatcher(RewardVideoTask.class, args);
                        break;
                    case 3:
                        ObvaDexDispatcher.dispatcher(TouTiaoRewardVideo.class, args);
                        break;
                    case 5:
                        ObvaDexDispatcher.dispatcher(GdtRewardVideoAdapter.class, args);
                        break;
                    case 16:
                        ObvaDexDispatcher.dispatcher(KsRewardVideoAd2.class, args);
                        break;
                    case 11:
                        ObvaDexDispatcher.dispatcher(OptRewardVideoAdapter.class, args);
                        break;
                    case 12:
                        ObvaDexDispatcher.dispatcher(TtRewardVideo.class, args);
                        break;
                    case 18:
                        ObvaDexDispatcher.dispatcher(SigmobRewardVideoAd.class, args);
                        break;
                    case 19:
                        ObvaDexDispatcher.dispatcher(MintegralRewardVideo.class, args);
                        break;
                    default:
                        break;
                }
            } else if (excuteArgs[3] instanceof ObvaDexAdNative.RewardVideoAdCacheListener) {
                rewardVideoCacheListener = (ObvaDexAdNative.RewardVideoAdCacheListener) excuteArgs[3];
                // Reward-video-cache arrays have an extra slot 7 holding excuteArgs[5] cast to
                // DnAdNative. A value of another type throws ClassCastException before any
                // dispatch, and the catch block handles it. onErrorRewardVideoCache fills the same
                // slot from its dnAdNative argument.
                Object[] args = new Object[]{context, adData, adInfo.getData(), rewardVideoCacheListener, 0, this,adTag,(DnAdNative) excuteArgs[5]};
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 0:
                        ObvaDexDispatcher.dispatcher(ObvadexRewardVideoCache.class, args);
                        break;
                    case 3:
                        ObvaDexDispatcher.dispatcher(TTRewardVideoCache.class, args);
                        break;
                    case 5:
                        ObvaDexDispatcher.dispatcher(GdtRewardVideoCache.class, args);
                        break;
                    case 16:
                        ObvaDexDispatcher.dispatcher(KsRewardVideoCache.class, args);
                        break;
                    case 11:
                        ObvaDexDispatcher.dispatcher(OptGdtRewardVideoCache.class, args);
                        break;
                    case 12:
                        ObvaDexDispatcher.dispatcher(OptTTRewardVideoCache.class, args);
                        break;
                    case 18:
                        ObvaDexDispatcher.dispatcher(SigMobRewardVideoCache.class, args);
                        break;
                    case 19:
                        ObvaDexDispatcher.dispatcher(MtgRewardVideoCache.class, args);
                        break;
                    default:
                        break;
                }
            } else if (excuteArgs[3] instanceof ObvaDexAdNative.DrawFeedAdListener) {
                drawFeedListener = (ObvaDexAdNative.DrawFeedAdListener) excuteArgs[3];
                // Draw feed has loaders only for ad_from 3 and 16.
                Object[] args = new Object[]{context, adData, adInfo.getData(), drawFeedListener, 0, this,adTag};
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 3:
                        ObvaDexDispatcher.dispatcher(TtDrawFeedLoader.class,args);
                        break;
                    case 16:
                        ObvaDexDispatcher.dispatcher(KsDrawFeedLoader.class,args);
                        break;
                    default:
                        break;
                }
            } else if (excuteArgs[3] instanceof ObvaDexAdNative.FullSreenVideoListener) {
                fullScreenVideoListener = (ObvaDexAdNative.FullSreenVideoListener) excuteArgs[3];
                // Full-screen arrays also pass excuteArgs[5] in slot 7, but without the DnAdNative
                // cast used by the reward cache branch.
                Object[] args = new Object[]{context, adData, adInfo.getData(), fullScreenVideoListener, 0, this,adTag,excuteArgs[5]};
                switch (adInfo.getData().get(0).getAd_from()) {
                    case 3:
                        ObvaDexDispatcher.dispatcher(TtFullScreenAdTask.class,args);
                        break;
                    case 16:
                        ObvaDexDispatcher.dispatcher(KsFullScreenVideoExecutor.class,args);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The stack trace string is built once before posting and captured by the Runnable,
            // which needs it to be final.
            final String ErrorMsg = StorageUtils.getStackTraceString(e);
            com.obvadex.ad.util.Logger.logDebugWithFlag(true, "SDK exception:" + ErrorMsg);
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyAdError(excuteArgs[3], ErrorMsg);
                    reportEvent(context, "adep", null, null, "100029", ErrorMsg, adTag, "");
                }
            });
        }
    }


    /**
     * ******************************************************以下方法在广告请求失败时回调，
     * 按请求策略的顺序继续请求下一条数据，全部失败时回调给调用方
     * **********************************************************************
     */
    @Override
    public void onErrorSplash(List<NewAdInfo.DataBean> datas, int position, final int errorCode, final String errMsg, String requestID, String advNo) {
        // position is the index of the entry that just failed, and position + 1 is the next
        // candidate. Example with three entries: a failure at 0 loads entry 1, a failure at 1
        // loads entry 2, and a failure at 2 ends in onNoAD with the last loader's message.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorSplash errmsg:" + errMsg + " position: " + position);
        try {
            // The bound uses the datas argument, while the next ad_from is read from
            // adInfo.getData(), the list excute put in slot 2.
            if (position + 1 >= datas.size()) { //无数据时回调
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (splashListener != null) {
                            splashListener.onNoAD(errMsg);
                        }
                    }
                });
            } else { //跟随请求策略的index尝试继续尝试fetch数据
                // Retries keep the splash layout with the index advanced by one, and put requestID
                // in slot 6, where excute put the tag.
                Object[] args = new Object[]{context, adData, datas, splashListener, position + 1, this,requestID};
                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 0:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash ZK Splash");
                        ObvaDexDispatcher.dispatcher(ZkSplashAd.class, args);
                        break;
                    case 1:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash BD Splash");
                        ObvaDexDispatcher.dispatcher(BdSplashAd.class, args);
                        break;
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash TT Splash");
                        ObvaDexDispatcher.dispatcher(TTSplashAdLoader.class, args);
                        break;
                    case 5:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash GDT Splash");
                        ObvaDexDispatcher.dispatcher(GdtSplashTask.class, args);
                        break;
                    case 11:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash OPT 广点通Splash");
                        ObvaDexDispatcher.dispatcher(OptGdtSplashAd.class,args);
                        break;
                    case 12:
                        com.obvadex.ad.util.Logger.logDebug("excute:onErrorSplash  OPT 头条Splash");
                        ObvaDexDispatcher.dispatcher(OptTTSplashAd.class,args);
                        break;
                    case 15:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash JD Splash");
                        ObvaDexDispatcher.dispatcher(JdSplashTask.class, args);
                        break;
                    case 16:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash KS Splash");
                        ObvaDexDispatcher.dispatcher(KsSplashAd.class, args);
                        break;
                    case 18:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorSplash sigmob Splash");
                        ObvaDexDispatcher.dispatcher(SigMobSplashAdapter.class, args);
                        break;
                    case 19:
                        com.obvadex.ad.util.Logger.logDebug("excute:onErrorSplash MTG Splash");
                        ObvaDexDispatcher.dispatcher(MintegralSplashAd.class, args);
                        break;
                    default:
                        // An unknown ad_from skips that entry by calling this method again with
                        // position + 1, so the chain goes on to the following entry or ends in
                        // onNoAD. Depth is bounded by the list size. Splash is the only error path
                        // whose default case skips forward like this.
                        onErrorSplash(datas, position + 1, errorCode, errMsg, requestID, advNo);
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The inner try keeps a failure while building or posting the error report from
            // escaping this callback.
            try {
                final String ErrorMsg = StorageUtils.getStackTraceString(e);
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (splashListener != null) {
                            splashListener.onNoAD(ErrorMsg);
                        }
                        reportEvent(context, "adep", null, null, "100028", ErrorMsg, requestID, "");
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    @Override
    public void onErrorInterstitial(List<NewAdInfo.DataBean> data, final int position, final int errorCode, String extInfo, String requestID, String advNo) {
        // Same fallback pattern as splash; the message reaching the listener at the end of the
        // list is the extInfo of the last failing loader.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorInterstitial errmsg:" + extInfo + " position: " + position);
        try {
            if (position + 1 >= data.size()) { //无数据时回调
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        interstitialListener.onAdError(extInfo);
                    }
                });
            } else {
                // Slot 3 carries the interstitialListener field, so every retry reports back to
                // the listener that excute stored.
                Object[] args = new Object[]{context, adData, data, interstitialListener, position + 1, this,requestID};
                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 0:
                        com.obvadex.ad.util.Logger.logDebug("excute onErrorInterstitial ZK");
                        ObvaDexDispatcher.dispatcher(ZkInterstitialAd.class, args);
                        break;
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("excute onErrorInterstitial TT");
                        ObvaDexDispatcher.dispatcher(TtInterstitialAd.class, args);
                        break;
                    case 5:
                        com.obvadex.ad.util.Logger.logDebug("excute onErrorInterstitial GDT");
                        ObvaDexDispatcher.dispatcher(GdtInterstitialAd.class, args);
                        break;
                    case 11:
                        com.obvadex.ad.util.Logger.logDebug("excute onErrorInterstitial Opt GDT：");
                        ObvaDexDispatcher.dispatcher(OptGdtInterstitial.class, args);
                        break;
                    case 12:
                        com.obvadex.ad.util.Logger.logDebug("excute onErrorInterstitial Opt TT：");
                        ObvaDexDispatcher.dispatcher(OptTTInterstitial.class,args);
                        break;
                    case 15:
                        com.obvadex.ad.util.Logger.logDebug("excute onErrorInterstitial JD：");
                        ObvaDexDispatcher.dispatcher(JdInterstitial.class, args);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The catch path sends the listener a fixed message, and the stack trace goes only to
            // reportEvent under code "100026".
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialListener != null) {
                        interstitialListener.onAdError("暂时没有获取到广告!");
                    }
                    // Unlike splash, the stack trace string is built inside the Runnable, so it
                    // runs on mainHandler's thread.
                    reportEvent(context, "adep", null, null, "100026", StorageUtils.getStackTraceString(e), requestID, "");
                }
            });
        }
    }

    @Override
    public void onErrorRewardVideo(List<NewAdInfo.DataBean> data, final int position, final int errorCode, final String errMsg, String requestID, String advNo) {
        // Same fallback pattern; at the end of the list the listener gets the last loader's
        // errorCode and errMsg unchanged.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorRewardVideo errmsg:" + errMsg + " position: " + position);
        try {
            if (position + 1 >= data.size()) { //无数据时回调
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onError(errorCode, errMsg);
                        }
                    }
                });
            } else {
                // Slot 3 carries the rewardVideoListener field, so all retries report to the
                // listener excute stored.
                Object[] args = new Object[]{context, adData, data, rewardVideoListener, position + 1, this,requestID};
                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 0:
                        com.obvadex.ad.util.Logger.logDebug("ZK onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(RewardVideoTask.class, args);
                        break;
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("TT onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(TouTiaoRewardVideo.class, args);
                        break;
                    case 5:
                        com.obvadex.ad.util.Logger.logDebug("GDT onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(GdtRewardVideoAdapter.class, args);
                        break;
                    case 16:
                        com.obvadex.ad.util.Logger.logDebug("KS onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(KsRewardVideoAd2.class, args);
                        break;
                    case 11:
                        com.obvadex.ad.util.Logger.logDebug("OPT 广点通onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(OptRewardVideoAdapter.class, args);
                        break;
                    case 12:
                        com.obvadex.ad.util.Logger.logDebug("OPT 头条onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(TtRewardVideo.class, args);
                        break;
                    case 18:
                        com.obvadex.ad.util.Logger.logDebug("Sigmob onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(SigmobRewardVideoAd.class, args);
                        break;
                    case 19:
                        com.obvadex.ad.util.Logger.logDebug("MTG onErrorRewardVideo:");
                        ObvaDexDispatcher.dispatcher(MintegralRewardVideo.class, args);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            // The catch path replaces the loader's code with the fixed code 100017 and passes the
            // stack trace as the message.
            e.printStackTrace();
            final String ErrorMsg = StorageUtils.getStackTraceString(e);
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onError(100017, ErrorMsg);
                    }
                    reportEvent(context, "adep", null, null, "100024", ErrorMsg, requestID, "");
                }
            });
        }
    }

    @Override
    public void onErrorRewardVideoCache(List<NewAdInfo.DataBean> data, final int position, final int errorCode, final String errMsg, String requestID, String advNo, final ObvaDexAdNative.RewardVideoAdCacheListener adListener, DnAdNative dnAdNative) {
        // The listener and dnAdNative arrive as arguments instead of fields. Both are placed in
        // the next loader's array, in slots 3 and 7, so every retry in the chain reports to the
        // same pair.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorRewardVideoCache errmsg:" + errMsg + " position: " + position);
        try {
            if (position + 1 >= data.size()) { //无数据时回调
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onError(errorCode, errMsg);
                        }
                    }
                });
            } else {
                // Slot 2 forwards the data argument, and the next ad_from is still read from
                // adInfo's list.
                Object[] args = new Object[]{context, adData, data, adListener, position + 1, this,requestID,dnAdNative};
                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 0:
                        com.obvadex.ad.util.Logger.logDebug("ZK Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(ObvadexRewardVideoCache.class, args);
                        break;
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("TT Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(TTRewardVideoCache.class, args);
                        break;
                    case 5:
                        com.obvadex.ad.util.Logger.logDebug("GDT Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(GdtRewardVideoCache.class, args);
                        break;
                    case 16:
                        com.obvadex.ad.util.Logger.logDebug("KS Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(KsRewardVideoCache.class, args);
                        break;
                    case 11:
                        com.obvadex.ad.util.Logger.logDebug("OPT GDT Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(OptGdtRewardVideoCache.class, args);
                        break;
                    case 12:
                        com.obvadex.ad.util.Logger.logDebug("OPT TT Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(OptTTRewardVideoCache.class, args);
                        break;
                    case 18:
                        com.obvadex.ad.util.Logger.logDebug("SigMob Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(SigMobRewardVideoCache.class, args);
                        break;
                    case 19:
                        com.obvadex.ad.util.Logger.logDebug("MTG Cache onErrorRewardVideoCache:");
                        ObvaDexDispatcher.dispatcher(MtgRewardVideoCache.class, args);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            // The catch path gives the listener code 100017 with a fixed message, and sends the
            // stack trace only to reportEvent under "100023".
            e.printStackTrace();
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onError(100017, "暂时没有获取到广告!");
                    }
                    reportEvent(context, "adep", null, null, "100023", StorageUtils.getStackTraceString(e), requestID, "");
                }
            });
        }
    }

    @Override
    public void onErrorDrawFeed(List<NewAdInfo.DataBean> data, final int position, final int errorCode, final String errMsg, String requestID, String advNo, final ObvaDexAdNative.DrawFeedAdListener listener) {
        // The listener comes in as an argument and is forwarded in slot 3; slot 2 takes
        // adInfo.getData() instead of the data argument.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorDrawFeed errmsg:" + errMsg + " position: " + position);
        try {
            // When no entry is left, the listener receives the last loader's error.
            if (position + 1 < data.size()) {
                // Only ad_from 3 and 16 have draw loaders; any other value at position + 1 falls
                // to default, and no loader is dispatched.
                Object[] args = new Object[]{context, adData, adInfo.getData(), listener, position + 1, this,requestID};
                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("onErrorDrawFeed TT DrawFeed:");
                        ObvaDexDispatcher.dispatcher(TtDrawFeedLoader.class,args);
                        break;
                    case 16:
                        com.obvadex.ad.util.Logger.logDebug("onErrorDrawFeed KS DrawFeed:");
                        ObvaDexDispatcher.dispatcher(KsDrawFeedLoader.class,args);
                        break;
                    default:
                        break;
                }
            } else {
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(errorCode, errMsg);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // The catch path gives the listener code 100017 with the stack trace as its message,
            // and reports "100023".
            e.printStackTrace();
            final String ErrorMsg = StorageUtils.getStackTraceString(e);
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(100017, ErrorMsg);
                    }
                    reportEvent(context, "adep", null, null, "100023", ErrorMsg, requestID, "");
                }
            });
        }
    }

    @Override
    public void onErrorFullScreen(List<NewAdInfo.DataBean> data, final int position, final int errorCode, final String errMsg, String requestID, String advNo, final ObvaDexAdNative.FullSreenVideoListener listener,final DnAdNative dnAdNative) {
        // Same pattern as draw feed, plus dnAdNative, which is carried into slot 7 of every retry
        // so that each full-screen loader in the chain receives it.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorFullScreen errmsg:" + errMsg + " position: " + position);
        try {
            // When no entry is left, the listener receives the last loader's error.
            if (position + 1 < data.size()) {
                Object[] args = new Object[]{context, adData, adInfo.getData(), listener, position + 1, this,requestID,dnAdNative};
                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("onErrorFullScreen TT DrawFeed:");
                        ObvaDexDispatcher.dispatcher(TtFullScreenAdTask.class,args);
                        break;
                    case 16:
                        com.obvadex.ad.util.Logger.logDebug("onErrorFullScreen KS DrawFeed:");
                        ObvaDexDispatcher.dispatcher(KsFullScreenVideoExecutor.class,args);
                        break;
                    default:
                        break;
                }
            } else {
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(errorCode, errMsg);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // The catch path passes 100023 both as the listener's error code and as the
            // reportEvent code.
            e.printStackTrace();
            final String ErrorMsg = StorageUtils.getStackTraceString(e);
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(100023, ErrorMsg);
                    }
                    reportEvent(context, "adep", null, null, "100023", ErrorMsg, requestID, "");
                }
            });
        }
    }

    @Override
    public void onErrorBanner(List<NewAdInfo.DataBean> data, final int position, final int errorCode, final String errMsg, String requestID, String advNo) {
        // Same fallback pattern, limited to the five banner loaders dispatched in excute.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorBanner errmsg:" + errMsg + " position: " + position);
        try {
            // At the end of the list the bannerListener field is told, the same object excute took
            // from excuteArgs[3].
            if (position + 1 >= data.size()) { //无数据时回调
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerListener != null) {
                            bannerListener.onAdError(errMsg);
                        }
                    }
                });
            } else {
                Object[] args = new Object[]{context, adData, data, excuteArgs[3], position + 1, this,requestID};
                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 0:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorBanner ZKbanner");
                        ObvaDexDispatcher.dispatcher(ZkBannerAd.class, args);
                        break;
                    case 1:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorBanner BDbanner");
                        ObvaDexDispatcher.dispatcher(BaiduBannerAd.class, args);
                        break;
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorBanner TTbanner");
                        ObvaDexDispatcher.dispatcher(TouTiaoBannerAd.class, args);
                        break;
                    case 5:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorBanner GDTbanner");
                        ObvaDexDispatcher.dispatcher(GdtBannerAd.class, args);
                        break;
                    case 15:
                        com.obvadex.ad.util.Logger.logDebug("excute: onErrorBanner JDbanner");
                        ObvaDexDispatcher.dispatcher(JdBannerAd.class, args);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            // The catch path sends a fixed message to the listener and reports the stack trace
            // under "100027".
            e.printStackTrace();
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bannerListener != null) {
                        bannerListener.onAdError("暂时没有获取到广告!");
                    }
                    reportEvent(context, "adep", null, null, "100027", StorageUtils.getStackTraceString(e), requestID, "");
                }
            });
        }
    }

    @Override
    public void onErrorTemplate(List<NewAdInfo.DataBean> data, final int position, final String errMsg, String requestID, String advNo) {
        // Template failures carry no error code, only a message, so the listener receives a
        // message alone whether the chain runs out or the catch path runs.
        com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onErrorTemplate errmsg:" + errMsg + " position: " + position);
        try {
            if (position + 1 >= data.size()) { //无数据时回调
                AppListManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (templateListener != null) {
                            templateListener.onAdError(errMsg);
                        }
                    }
                });
            } else {
                // Keeps excute's template order: this in slot 3 and templateListener in slot 5.
                Object[] args = new Object[]{context, adData, data, this, position + 1, templateListener,requestID};

                switch (adInfo.getData().get(position + 1).getAd_from()) {
                    case 0:
                        com.obvadex.ad.util.Logger.logDebug("excute:onErrorTemplate ZK Template");
                        ObvaDexDispatcher.dispatcher(ZkTemplateAdLoader.class, args);
                        break;
                    case 1:
                        com.obvadex.ad.util.Logger.logDebug("示例SDK暂时没有百度联盟的信息流模板广告！");
                        // ad_from 1 ends the chain with an error instead of trying the entry after
                        // it.
                        AppListManager.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                templateListener.onAdError("示例SDK暂时没有此联盟渠道！");
                            }
                        });
                        break;
                    case 3:
                        com.obvadex.ad.util.Logger.logDebug("excute:onErrorTemplate TT Template");
                        ObvaDexDispatcher.dispatcher(TtTemplateAd.class, args);
                        break;
                    case 5:
                        com.obvadex.ad.util.Logger.logDebug("excute:onErrorTemplate GDT Template");
                        // renderVersion is read from the retry entry at position + 1, not from
                        // entry 0. It keeps the default 0 on any failure, and a log line records
                        // when that happens.
                        int renderVersion = 0;
                        try {
                            renderVersion = adInfo.getData().get(position + 1).getUnionInfo().getRenderVersion();
                        } catch (Throwable e) {
                            com.obvadex.ad.util.Logger.logDebug("renderVersion 没有获取到数字！");
                        }
                        if (renderVersion == 0) {
                            ObvaDexDispatcher.dispatcher(GdtTemplateAd.class, args);
                        } else {
                            ObvaDexDispatcher.dispatcher(GdtTemplateAdapter.class, args);
                        }
                        break;
                    case 15:
                        com.obvadex.ad.util.Logger.logDebug("excute:onErrorTemplate JD Template");
                        ObvaDexDispatcher.dispatcher(JdTemplateAd.class, args);
                        break;
                    case 16:
                        com.obvadex.ad.util.Logger.logDebug("excute:onErrorTemplate KS Template");
                        ObvaDexDispatcher.dispatcher(KsTemplateAd.class, args);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            // The stack trace is logged as an error and reported under "100025", while the
            // listener gets a fixed message.
            e.printStackTrace();
            final String ErrorMsg = StorageUtils.getStackTraceString(e);
            com.obvadex.ad.util.Logger.logError("信息流模板ErrorMsg:" + ErrorMsg);
            AppListManager.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (templateListener != null) {
                        templateListener.onAdError("暂时没有获取到广告!");
                    }
                    reportEvent(context, "adep", null, null, "100025", ErrorMsg, requestID, "");
                }
            });
        }
    }


    //***********************************************************************以下为自渲染信息流的接口实现
    @Override
    public void onFeedScuccess(ObvaDexAdNativeData data) {
        // Each call counts one ad. The check is an equality, so the listener fires only on the
        // callback that makes the sum exactly requestCount. Example: requestCount 2 from one
        // source gives 1 + 0 and waits, then 2 + 0 and calls Success with both ads.
        try {
            successCount++;
            nativeAds.add(data);
            if (requestCount == successCount + failCount) {
                // Called directly on the thread that invoked this callback, not posted to
                // mainHandler.
                nativesListener.Success(nativeAds);
                com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onScuccess: count success");
            } else {
                com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onScuccess:  count is not  waitting...");
            }
        } catch (Throwable e) {
            // Any Throwable, including one thrown by the listener, is printed and dropped, so the
            // loader that called in never sees it.
            e.printStackTrace();
        }
    }

    @Override
    public void onFeedError(int errorCount, String extInfo) {
        // errorCount is the number of requested ads a source could not supply; the whole amount is
        // added to failCount in one step.
        com.obvadex.ad.util.Logger.logError(" 信息流自渲染 onError: errMsg:" + extInfo);
        try {
            failCount = failCount + errorCount;
            if (requestCount == successCount + failCount) {
                // Finishing on an error still delivers partial results. Example: requestCount 3
                // with one success (1 + 0) and then errorCount 2 reaches 3, and Success receives
                // the single ad. OnFailed is called only when nothing loaded, with this call's
                // extInfo.
                if (nativeAds.size() != 0) {
                    com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onError: count success");
                    nativesListener.Success(nativeAds);
                } else {
                    nativesListener.OnFailed(extInfo);
                }
            } else {
                com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onScuccess:  count is not  waitting...");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * ***********************************************************************以下为信息流模板（多个）的接口实现
     */
    @Override
    public void onTemplateExpressScuccess(ObvaDexNativeExpressAd data) {
        // Mirror of onFeedScuccess for express ads: one ad per call, and onADLoaded fires on the
        // callback that makes expressSuccessCount + expressFailCount equal expressRequestCount.
        try {
            expressSuccessCount++;
            expressAds.add(data);
            if (expressRequestCount == expressSuccessCount + expressFailCount) {
                expressTemplateListener.onADLoaded(expressAds);
                com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onTemplateExpressScuccess: count success");
            } else {
                com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onTemplateExpressScuccess:  count is not  waitting...");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTemplateExpressError(int errorCount, String extInfo) {
        try {
            // errorCount is added whole, so one report can close a batch, as in the unsupported
            // second-source case in excute.
            expressFailCount = expressFailCount + errorCount;
            if (expressRequestCount == expressSuccessCount + expressFailCount) {
                // Partial results are delivered if any express ad loaded. Otherwise a fixed
                // message goes to onAdError, and extInfo is not passed on, unlike onFeedError.
                if (expressAds.size() != 0) {
                    com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onError: count success");
                    expressTemplateListener.onADLoaded(expressAds);
                } else {
                    expressTemplateListener.onAdError("暂时没有获取到广告!");
                }
            } else {
                com.obvadex.ad.util.Logger.logDebugWithFlag(true, "onTemplateExpressError:  count is not  waitting...");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
