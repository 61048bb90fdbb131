/*
 * Loads a rewarded video through ADSDK for one DnAdNative slot and later shows it, passing SDK
 * callbacks on to the caller's listener and cache callback. loadRewardVideo builds an AdRequest,
 * stores a RewardCacheEntry for the slot in RewardVideoManager and then starts the load.
 * showRewardVideo reuses that entry's request and SDK listener, so a load must come first. The
 * callbacks reach the caller only while the entry stays in RewardVideoManager. Errors and
 * dismissal remove the entry and call release, which clears the slot from preloadResults,
 * AppListManager.nativeAdPositionMap and DnGlobal.preLoadChannelMap.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.RewardVideoAdListener;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance is handed out by getInstance; per-slot state lives in static maps and
 * in flags on each DnAdNative, not in instance fields.
 */
public class OptRewardVideoAd extends AdEventBase {

    /**
     * The constructor is private so the holder's instance is the only one.
     */
    private OptRewardVideoAd() {
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialized, which the
     * JVM performs once even under concurrent calls.
     */
    public static OptRewardVideoAd getInstance() {
        return InstanceHolder.instance;
    }

    //缓存广告 成功与失败
    public static Map<ObvaDexAdNative, Boolean> preloadResults = new HashMap<>();

    static class InstanceHolder {
        private final static OptRewardVideoAd instance = new OptRewardVideoAd();

        private InstanceHolder() {
        }
    }

    //预加载激励视频广告，返回错误时释放资源
    public void loadRewardVideo(final Activity activity, final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean dataBean, final String requestId, final DnAdNative dn, final ObvaDexAdNative.RewardVideoAdCacheListener listener, DnCacheCallBack callBack) {
        // The anonymous listener below captures these finals and outlives this call, since the SDK
        // invokes it asynchronously.
        final DnAdNative dnAdNative = dn;
        final DnCacheCallBack cacheCallBack = callBack;

        // App id and position id are only logged here; the JSON payload reads them again from
        // dataBean.
        String TTappId = dataBean.getUnionInfo().getAppId();
        Logger.logDebugWithFlag(true, "TT appId:" + TTappId);

        String TTpositionId = dataBean.getUnionInfo().getPositionId();
        Logger.logDebugWithFlag(true, "TT positionId:" + TTpositionId);

        // Initialization is only started when the flag is false; the load further down is issued
        // in the same call either way, and the flag changes only inside these callbacks.
        if (!DnGlobal.getInstance().initOptSuccess) {
            ADSDK.init(activity, new ADSDK.InitListener() {
                @Override
                public void initFailed(int errorCode, String errorMessage) {
                    DnGlobal.getInstance().initOptSuccess = false;
                    // An init failure is reported as "adep", with the numeric code turned into a
                    // string and no ad info or dataBean.
                    reportEvent(activity, "adep", null, null, errorCode + "", errorMessage, requestId, dataBean.getExtra_info());
                }

                @Override
                public void initSuccess() {
                    DnGlobal.getInstance().initOptSuccess = true;
                    AppListManager.reportGlobalData();
                }
            });
        }

        // Request defaults: an empty name, user id or extra becomes "", and a reward amount of 0
        // becomes 1 (getRewardAmount() of 0 gives 1, 5 stays 5).
        String userId = "";
        if (!TextUtils.isEmpty(obvaDexAD.getRewardName())) {
            userId = obvaDexAD.getRewardName();
        }
        int rewardAmount = 1;
        if (obvaDexAD.getRewardAmount() != 0) {
            rewardAmount = obvaDexAD.getRewardAmount();
        }
        String rewardUserID = "";
        if (!TextUtils.isEmpty(obvaDexAD.getUserID())) {
            rewardUserID = obvaDexAD.getUserID();
        }
        String extendExtra = "";
        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
            extendExtra = obvaDexAD.getExtendExtra();
        }
        // The ad data is a JSON array holding one object; if put throws, the partly filled object
        // is still appended and sent.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", dataBean.getUnionInfo().getAppId());
            jsonObject.put("adId", dataBean.getUnionInfo().getPositionId());
            jsonObject.put("adPlatform", dataBean.getAd_from());
            jsonObject.put("pkgName", DeviceInfo.getPackageName(activity));
            jsonObject.put("requestId", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        // The code id comes from dnAdNative.obvaDexAD, not from the obvaDexAD parameter or
        // dataBean, and the orientation is the activity's configuration at load time.
        AdRequest adRequest = new AdRequest.Builder(activity)
                .setAdData(jsonArray.toString())
                .setCodeId(dnAdNative.obvaDexAD.getPositionid()) // 代码位id
                .setRewardAmount(rewardAmount)
                .setRewardName(userId)
                .setRewardUserID(rewardUserID)
                .setRewardExtra(extendExtra)
                .setRewardOrientation(activity.getResources().getConfiguration().orientation)

                .build();

        // Every callback except onAdLoaded and onAdExposure first checks RewardVideoManager for
        // the slot, so once the entry is removed, events stop reaching the caller's listener.
        RewardVideoAdListener rewardVideoAdListener = new RewardVideoAdListener() {

            @Override
            public void onAdLoaded() {
                Logger.logDebug("opt TT preload onAdLoaded");
                // cacheCallBack.success runs unconditionally; the caller's onADLoad and the "rads"
                // report happen only if the entry still exists.
                cacheCallBack.success();
                preloadResults.put(dnAdNative, true);
                AppListManager.nativeAdPositionMap.put(dnAdNative, "OptTT");
                // isPreLoadSuccess is what showRewardVideo checks before showing.
                dnAdNative.isPreLoadSuccess = true;
                if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                    RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
                    cache.listener.onADLoad();
                    reportEvent(activity, "rads", dnAdNative.obvaDexAD, cache.dataBean, "", "", cache.requestId, cache.dataBean.getExtra_info());

                    if (dnAdNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT头条PreLoad激励视频", cache.requestId, dnAdNative.obvaDexAD.getPositionid(), "rads", "");
                    }
                }
            }

            @Override
            public void onAdShow() {
                Logger.logDebug("opt TT preload onAdShow");
                if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                    // isHavePlay marks the ad as shown or interacted with; onAdError uses it to
                    // decide who hears about a later error.
                    dnAdNative.isHavePlay = true;
                    RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
                    cache.listener.onAdShow();
                    reportEvent(activity, "exads", dnAdNative.obvaDexAD, cache.dataBean, "", "", cache.requestId, cache.dataBean.getExtra_info());

                    if (dnAdNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT头条PreLoad激励视频", cache.requestId, dnAdNative.obvaDexAD.getPositionid(), "exads", "");
                    }
                }
            }

            @Override
            public void onAdError(AdError adError) {
                Logger.logDebug("opt TT preload onAdError:" + adError.getErrorMessage());
                if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                    // isUserOnError lets only the first error through; repeats are ignored apart
                    // from the release below.
                    if (!dnAdNative.isUserOnError) {
                        dnAdNative.isUserOnError = true;
                        RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
                        // After playback has started, the error goes to the caller's listener;
                        // before that, it goes to the cache callback as a failed preload.
                        if (dnAdNative.isHavePlay) {
                            cache.listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                        } else {
                            cacheCallBack.fail(adError.getErrorMessage());
                        }
                        // The report carries the fixed code "100014" together with the SDK's
                        // message rather than the SDK's own code.
                        reportEvent(activity, "rade", dnAdNative.obvaDexAD, cache.dataBean, "100014", adError.getErrorMessage(), cache.requestId, cache.dataBean.getExtra_info());

                        RewardVideoManager.getInstance().removeCache(dnAdNative);
                        LogFileWriter.logEvent("BI上报:OPT头条PreLoad激励视频错误", cache.requestId, dnAdNative.obvaDexAD.getPositionid(), "rade", "错误信息：" + adError.getErrorMessage());
                    }
                } else {
                    //回调广告加载失败
                    if (dnAdNative != null) {
                        // With no cache entry, only the cache callback can be told, and only if
                        // nothing has played yet.
                        if (!dnAdNative.isUserOnError) {
                            dnAdNative.isUserOnError = true;
                            if (!dnAdNative.isHavePlay) {
                                cacheCallBack.fail(adError.getErrorMessage());
                            }
                        }
                    }
                }
                // Release runs for every error, whether or not an entry existed or the error was a
                // repeat.
                release(dnAdNative);
            }

            @Override
            public void onAdVideoCompleted() {
                Logger.logDebug("opt TT preload onAdVideoCompleted");
                if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                    RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
                    cache.listener.onVideoComplete();

                    // On completion, isHavePlay is set after the listener call, unlike the other
                    // callbacks, which set it first.
                    dnAdNative.isHavePlay = true;
                    reportEvent(activity, "exadvs", dnAdNative.obvaDexAD, cache.dataBean, "", "", cache.requestId, cache.dataBean.getExtra_info());

                    if (dnAdNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT头条PreLoad激励视频", cache.requestId, dnAdNative.obvaDexAD.getPositionid(), "exadvs", "");
                    }
                }
            }

            @Override
            public void onAdClicked() {
                Logger.logDebug("opt TT preload onAdClicked");
                if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                    dnAdNative.isHavePlay = true;
                    RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
                    cache.listener.onAdVideoBarClick();
                    reportEvent(activity, "ckads", dnAdNative.obvaDexAD, cache.dataBean, "", "", cache.requestId, cache.dataBean.getExtra_info());

                    if (dnAdNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT头条PreLoad激励视频", cache.requestId, dnAdNative.obvaDexAD.getPositionid(), "ckads", "");
                    }
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.logDebug("opt TT preload onAdClose");
                if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                    dnAdNative.isHavePlay = true;
                    RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
                    // After dismissal the entry is removed and the slot released, so a second show
                    // for this slot finds no cache.
                    cache.listener.onAdClose();
                    reportEvent(activity, "adclose", dnAdNative.obvaDexAD, cache.dataBean, "", "", cache.requestId, cache.dataBean.getExtra_info());

                    if (dnAdNative.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT头条PreLoad激励视频", cache.requestId, dnAdNative.obvaDexAD.getPositionid(), "adclose", "");
                    }

                    RewardVideoManager.getInstance().removeCache(dnAdNative);
                }
                release(dnAdNative);
            }

            @Override
            public void onAdExposure() {
                // Exposure is only logged and not forwarded.
                Logger.logDebug("opt TT preload onAdExposure");
            }

            @Override
            public void onAdReward() {
                Logger.logDebug("opt TT preload onAdReward");
                if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                    RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
                    // rewardVerifyReqid is overwritten on every reward callback, while
                    // rewardVerified ensures the reward report and onRewardVerify(true) happen at
                    // most once per entry.
                    DnGlobal.getInstance().rewardVerifyReqid = cache.requestId;
                    dnAdNative.isHavePlay = true;
                    if (!cache.rewardVerified) {
                        cache.rewardVerified = true;
                        // The position id here comes from the obvaDexAD parameter, while the other
                        // reports use dnAdNative.obvaDexAD.
                        RewardReporter.reportReward(cache.requestId, obvaDexAD.getPositionid());
                        reportEvent(activity, "adreward", dnAdNative.obvaDexAD, cache.dataBean, "", "", cache.requestId, cache.dataBean.getExtra_info());
                        cache.listener.onRewardVerify(true);

                        if (dnAdNative.obvaDexAD != null) {
                            LogFileWriter.logEvent("BI上报:OPT头条PreLoad激励视频奖励成功", cache.requestId, dnAdNative.obvaDexAD.getPositionid(), "adreward", "");
                        }
                    }
                }
            }

            @Override
            public void onAdStatus(int status, Object data) {
                Logger.logDebug("opt TT preload onAdStatus AD_CACHEED:".concat(String.valueOf(status)));
                // status 1000: the video has been cached
                if (status == 1000) {
                    Logger.logDebug("opt TT preload onVideoCached");
                    // This status also marks the preload as successful, so either it or onAdLoaded
                    // is enough for showRewardVideo to proceed.
                    preloadResults.put(dnAdNative, true);
                    DnGlobal.getInstance().preLoadChannelMap.put(dnAdNative, Boolean.TRUE);
                    dnAdNative.isPreLoadSuccess = true;
                    if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
                        RewardVideoManager.getInstance().getCache(dnAdNative).listener.onVideoCached();
                        if (dnAdNative.obvaDexAD != null) {
                            LogFileWriter.logMessage("OPT TTcache 激励视频:" + dnAdNative.obvaDexAD.getPositionid() + " 缓存成功_");
                        }
                    }
                }
            }
        };

        // The entry is stored before the load starts, so callbacks delivered during or after
        // loadRewardVideoAdData already find it.
        RewardVideoManager.RewardCacheEntry cacheEntry = new RewardVideoManager.RewardCacheEntry();
        cacheEntry.videoRequest = adRequest;
        cacheEntry.dataBean = dataBean;
        cacheEntry.listener = listener;
        cacheEntry.adListener = rewardVideoAdListener;
        cacheEntry.requestId = requestId;
        RewardVideoManager.getInstance().putCache(dnAdNative, cacheEntry);
        ADSDK.loadRewardVideoAdData(adRequest, rewardVideoAdListener);
    }

    /**
     * 显示激励视频
     *
     * @param activity 上下文实例
     * @param obvaDexAD 广告附加信息
     * @param dn       广告加载实例
     */
    public void showRewardVideo(final Activity activity, final ObvaDexAD obvaDexAD, DnAdNative dn) {
        Logger.logDebugWithFlag(true, "调用Opt头条的show 方法");
        final DnAdNative dnAdNative = dn;
        Logger.logDebugWithFlag(true, "TT NewsNativehashCode值：" + dn.hashCode());

        // The slot is removed from nativeAdPositionMap before the preload check, so even a show
        // that returns early clears it.
        if (AppListManager.nativeAdPositionMap != null) {
            AppListManager.reportGlobalData();
            if (AppListManager.nativeAdPositionMap.size() > 0) {
                AppListManager.nativeAdPositionMap.remove(dnAdNative);
            }
        }
        // Without a successful onAdLoaded or cached status, the show is silently skipped after
        // logging.
        if (!dnAdNative.isPreLoadSuccess) {
            Logger.logDebugWithFlag(true, "Opt TTVideo没有缓存成功:");
            return;
        }

        if (RewardVideoManager.getInstance().isCached(dnAdNative)) {
            RewardVideoManager.RewardCacheEntry cache = RewardVideoManager.getInstance().getCache(dnAdNative);
            // Showing reuses the request and SDK listener created at load time, so show callbacks
            // flow through the same forwarding logic.
            ADSDK.showRewardVideoAd(cache.videoRequest, cache.adListener);
        } else {
            Logger.logError("请先预加载激励视频缓存后再调用show的方法");
        }
    }

    //广告缓存成功数据释放
    public void release(DnAdNative dnAdNative) {
        // Release clears only these three maps; the RewardVideoManager entry is removed separately
        // by the error and dismiss callbacks when present.
        preloadResults.remove(dnAdNative);
        AppListManager.nativeAdPositionMap.remove(dnAdNative);
        DnGlobal.getInstance().preLoadChannelMap.remove(dnAdNative);
    }
}
