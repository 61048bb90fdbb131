/*
 * Loads and shows rewarded video ads through ADSDK, one slot at a time, each slot keyed by a
 * DnAdNative. loadAd builds an AdRequest and stores it in RewardVideoCacheRegistry with the
 * caller's listener and a forwarding RewardVideoAdListener, then starts the load. Once the slot is
 * marked preloaded, showAd replays that stored request and listener. Each SDK callback looks the
 * slot up in the registry, forwards the event to the caller's listener and reports it. Meanwhile
 * the preload maps here, in AppListManager and in DnGlobal track which slots are ready until
 * removeAd clears them.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.RewardVideoAdListener;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAdManager extends AdEventBase {
    /**
     * The single instance is created the first time getInstance touches SingletonHolder, because
     * that nested class is only initialised then.
     */
    public static RewardVideoAdManager getInstance() {
        return RewardVideoAdManager.SingletonHolder.instance;
    }

    private RewardVideoAdManager() {
    }

    static class SingletonHolder {
        private static final RewardVideoAdManager instance = new RewardVideoAdManager();

        private SingletonHolder() {
        }
    }

    /**
     * 已缓存的激励视频广告
     */
    public static Map<ObvaDexAdNative, Boolean> preLoadMap = new HashMap<>();

    /**
     * The order matters: the CacheEntry must be in the registry before loadRewardVideoAdData runs.
     * Every callback of preLoadListener first checks hasAd(dnAd) and skips forwarding when the
     * entry is absent. callBack only hears the load outcome (success on load, fail on an early
     * error), while listener hears the playback events.
     */
    public void loadAd(final Activity activity,
                       ObvaDexAD csjBean,
                       final NewAdInfo.DataBean info,
                       final String requestId,
                       final DnAdNative dnAd,
                       ObvaDexAdNative.RewardVideoAdCacheListener listener,
                       final DnCacheCallBack callBack) {

        Logger.logDebugWithFlag(true, "opt GDTVideo appId:" + info.getUnionInfo().getAppId());
        Logger.logDebugWithFlag(true, "opt GDTVideo positionId:" + info.getUnionInfo().getPositionId());

        // Init starts only while the global flag is false, and nothing here blocks on its
        // callbacks before the load below. A failed init only clears the flag and reports adep, so
        // the next loadAd attempts init again.
        if (!DnGlobal.getInstance().initOptSuccess) {
            ADSDK.init(activity, new ADSDK.InitListener() {
                @Override
                public void initSuccess() {
                    DnGlobal.getInstance().initOptSuccess = true;
                    AppListManager.reportGlobalData();
                }

                @Override
                public void initFailed(int code, String message) {
                    DnGlobal.getInstance().initOptSuccess = false;
                    //数据上报　adep
                    reportEvent(activity, "adep", null, null,
                            code + "", message, requestId, info.getExtra_info());
                }
            });
        }

        // Empty reward fields fall back to defaults: a null or empty name, user id or extra
        // becomes "", and an amount of 0 becomes 1. So an amount of 0 is sent as 1, while 5 stays
        // 5.
        String rewardName = "";
        if (!TextUtils.isEmpty(csjBean.getRewardName())) {
            rewardName = csjBean.getRewardName();
        }
        int rewardAmount = 1;
        if (csjBean.getRewardAmount() != 0) {
            rewardAmount = csjBean.getRewardAmount();
        }
        String userId = "";
        if (!TextUtils.isEmpty(csjBean.getUserID())) {
            userId = csjBean.getUserID();
        }
        String extraInfo = "";
        if (!TextUtils.isEmpty(csjBean.getExtendExtra())) {
            extraInfo = csjBean.getExtendExtra();
        }

        //配置信息 json
        JSONArray dataJson = new JSONArray();
        // The ad config goes out as a one-element JSON array holding app id, position id,
        // platform, package name and request id. A JSONException only prints its trace, and the
        // partly filled object is still added.
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("appid", info.getUnionInfo().getAppId());
            jsonValue.put("adId", info.getUnionInfo().getPositionId());
            jsonValue.put("adPlatform", info.getAd_from());
            jsonValue.put("pkgName", DeviceInfo.getPackageName(activity));
            jsonValue.put("requestId", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is then serialised into the AdRequest, together with the reward fields above,
        // the slot's position id and the activity's current orientation.
        dataJson.put(jsonValue);
        //广告请求信息
        AdRequest request = new AdRequest.Builder(activity).setAdData(dataJson.toString()).setCodeId(dnAd.obvaDexAD.getPositionid()).
                setRewardAmount(rewardAmount).setRewardName(rewardName).setRewardUserID(userId).setRewardExtra(extraInfo)
                .setRewardOrientation(activity.getResources().getConfiguration().orientation).build();

        // Each callback reads the listener, info and request id from the registry entry stored for
        // dnAd at the time it fires, so it always reaches whatever is registered for the slot
        // then.
        RewardVideoAdListener preLoadListener = new RewardVideoAdListener() {
            @Override
            public void onAdExposure() {
                Logger.logDebug("opt GDT preload onAdExposure");
            }

            @Override
            public void onAdShow() {
                Logger.logDebug("opt GDT preload onAdShow");

                if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                    // isHavePlay records that the slot reached playback; onAdError uses it to
                    // choose between listener.onError and callBack.fail.
                    dnAd.isHavePlay = true;
                    RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                    ad.listener.onAdShow();
                    //展示上报exads
                    reportEvent(activity, "exads", dnAd.obvaDexAD, ad.info,
                            "", "", ad.requestId, ad.info.getExtra_info());

                    if (dnAd.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频", ad.requestId,
                                dnAd.obvaDexAD.getPositionid(), "exads", "");
                    }
                }
            }

            @Override
            public void onAdClicked() {
                Logger.logDebug("opt GDT preload onAdClicked");

                if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                    dnAd.isHavePlay = true;
                    RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                    ad.listener.onAdVideoBarClick();
                    reportEvent(activity, "ckads", dnAd.obvaDexAD, ad.info, "", "",
                            ad.requestId, ad.info.getExtra_info());

                    if (dnAd.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频", ad.requestId,
                                dnAd.obvaDexAD.getPositionid(), "ckads", "");
                    }
                }

            }

            @Override
            public void onAdDismissed() {
                Logger.logDebug("opt GDT preload onAdClose");

                //关闭时候 也是播放成功 播一次 isHavePlay
                if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                    dnAd.isHavePlay = true;
                    RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                    ad.listener.onAdClose();
                    reportEvent(activity, "adclose", dnAd.obvaDexAD, ad.info, "", "",
                            ad.requestId, ad.info.getExtra_info());
                    // The entry is dropped only after the close has been forwarded to the listener
                    // and reported.
                    RewardVideoCacheRegistry.getInstance().removeAd(dnAd);

                    if (dnAd.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频", ad.requestId,
                                dnAd.obvaDexAD.getPositionid(), "adclose", "");
                    }
                }
                // This runs whether or not an entry existed, so every close clears the readiness
                // maps. With the registry entry gone, a later showAd for this slot only logs an
                // error.
                removeAd(dnAd);
            }

            @Override
            public void onAdReward() {
                Logger.logDebug("opt GDT preload onAdReward");
                if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                    dnAd.isHavePlay = true;
                    RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                    // The request id is published globally first, because RewardReporter receives
                    // it back from DnGlobal as its first argument.
                    DnGlobal.getInstance().rewardVerifyReqid = ad.requestId;
                    // The rewarded flag makes the reward one-shot per entry. A repeated onAdReward
                    // still sets isHavePlay and the global id, but reports nothing and does not
                    // call onRewardVerify again.
                    if (!ad.rewarded) {
                        ad.rewarded = true;
                        //上报成功
                        RewardReporter.reportReward(DnGlobal.getInstance().rewardVerifyReqid, csjBean.getPositionid());
                        reportEvent(activity, "adreward", dnAd.obvaDexAD, ad.info, "", "",
                                ad.requestId, ad.info.getExtra_info());
                        //回调详情给 sdk 的开发的人
                        ad.listener.onRewardVerify(true);

                        if (dnAd.obvaDexAD != null) {
                            LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频", ad.requestId,
                                    dnAd.obvaDexAD.getPositionid(), "adreward", "");
                        }
                    }
                }
            }

            @Override
            public void onAdVideoCompleted() {
                Logger.logDebug("opt GDT preload onAdVideoCompleted");
                if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                    dnAd.isHavePlay = true;
                    RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                    ad.listener.onVideoComplete();
                    reportEvent(activity, "exadvs", dnAd.obvaDexAD, ad.info, "", "",
                            ad.requestId, ad.info.getExtra_info());
                    if (dnAd.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频", ad.requestId,
                                dnAd.obvaDexAD.getPositionid(), "exadvs", "");
                    }
                }
            }

            @Override
            public void onAdError(AdError adError) {
                Logger.logDebug("opt GDT preload onAdError:" + adError.getErrorMessage());
                if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                    // isUserOnError makes error handling run once per dnAd. The first error goes
                    // to listener.onError if playback was reached, otherwise to callBack.fail, and
                    // is reported with the fixed code 100014 before the entry is removed. Later
                    // errors only reach removeAd.
                    if (!dnAd.isUserOnError) {
                        dnAd.isUserOnError = true;
                        RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                        if (dnAd.isHavePlay) {
                            ad.listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                        } else {
                            // 出错要调用一次
                            callBack.fail(adError.getErrorMessage());
                        }
                        reportEvent(activity, "rade", dnAd.obvaDexAD, ad.info,
                                "100014", adError.getErrorMessage(), ad.requestId, ad.info.getExtra_info());
                        RewardVideoCacheRegistry.getInstance().removeAd(dnAd);
                        LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频错误", ad.requestId, dnAd.obvaDexAD.getPositionid(),
                                "rade", "错误信息：" + adError.getErrorMessage());

                    }
                } else {
                    // Without a registry entry there is nothing to forward or report, but the load
                    // callback still gets one fail if the ad never played.
                    if (dnAd != null && !dnAd.isUserOnError) {
                        dnAd.isUserOnError = true;
                        if (!dnAd.isHavePlay) {
                            // 出错要调用一次
                            callBack.fail(adError.getErrorMessage());
                        }
                    }
                }
                removeAd(dnAd);
            }

            @Override
            public void onAdLoaded() {
                //广告加载完毕
                Logger.logDebug("opt GDT preload onAdLoaded");
                // success fires before the registry check, so the load callback learns of the load
                // even when no entry is registered for dnAd.
                callBack.success();
                preLoadMap.put(dnAd, true);
                AppListManager.nativeAdPositionMap.put(dnAd, "OptGDT");
                dnAd.isPreLoadSuccess = true;
                // Because isHavePlay is set on load, any later error goes to listener.onError
                // instead of callBack.fail. callBack.fail therefore comes only from errors that
                // arrive before the slot is loaded, cached or played.
                dnAd.isHavePlay = true;
                if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                    RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                    ad.listener.onADLoad();
                    reportEvent(activity, "rads", dnAd.obvaDexAD, ad.info, "", "",
                            ad.requestId, ad.info.getExtra_info());
                    if (dnAd.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:OPT广点通PreLoad激励视频", ad.requestId,
                                dnAd.obvaDexAD.getPositionid(), "rads", "");
                    }
                }
            }

            @Override
            public void onAdStatus(int status, Object object) {
                Logger.logDebug("opt GDT preload onAdStatus AD_CACHEED:" + status);

                // 1000: 视频缓存完成
                if (status == 1000) {
                    Logger.logDebugWithFlag(true, "opt GDT preload onVideoCached");
                    //广告加载成功
                    preLoadMap.put(dnAd, true);
                    AppListManager.nativeAdPositionMap.put(dnAd, "OptGDT");
                    dnAd.isPreLoadSuccess = true;
                    dnAd.isHavePlay = true;
                    DnGlobal.getInstance().preLoadChannelMap.put(dnAd, true);

                    //回调详情给 sdk 的开发的人

                    if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
                        RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
                        ad.listener.onVideoCached();

                        if (dnAd.obvaDexAD != null) {
                            LogFileWriter.writeTimestampedLog("OPT GDTCache 激励视频:"
                                    + dnAd.obvaDexAD.getPositionid() + ": 缓存成功_");
                        }
                    }
                }
            }
        };

        // The entry bundles what showAd and the callbacks need later: the request to replay, the
        // caller's listener, the forwarding listener, and the ad info and request id used in every
        // report.
        RewardVideoCacheRegistry.CacheEntry cache = new RewardVideoCacheRegistry.CacheEntry();
        cache.request = request;
        cache.info = info;
        cache.listener = listener;
        cache.adListener = preLoadListener;
        cache.requestId = requestId;
        RewardVideoCacheRegistry.getInstance().putAd(dnAd, cache);

        ADSDK.loadRewardVideoAdData(request, preLoadListener);
    }

    /**
     * The slot is removed from AppListManager.nativeAdPositionMap on every call, even when the
     * show is refused. Showing needs both isPreLoadSuccess, set by onAdLoaded or status 1000, and
     * a registry entry. It reuses the request and preLoadListener from loadAd, so the shown ad's
     * events come back through the same callbacks.
     */
    public void showAd(final Activity activity, final ObvaDexAD csjBean, final DnAdNative dnAd) {
        Logger.logDebugWithFlag(true, "调用Opt广点通的show 方法");
        Logger.logDebugWithFlag(true, "GDT NewsNativehashCode值：" + dnAd.hashCode());
        // 移除数据
        if (AppListManager.nativeAdPositionMap != null && AppListManager.getInstance().nativeAdPositionMap.size() > 0) {
            AppListManager.nativeAdPositionMap.remove(dnAd);
        }
        if (!dnAd.isPreLoadSuccess) {
            Logger.logDebug("OPT GDTCache Video 没有缓存成功,暂不能show,");
            return;
        }

        if (RewardVideoCacheRegistry.getInstance().hasAd(dnAd)) {
            RewardVideoCacheRegistry.CacheEntry ad = RewardVideoCacheRegistry.getInstance().getAd(dnAd);
            ADSDK.showRewardVideoAd(ad.request, ad.adListener);
        } else {
            Logger.logError("请先预加载激励视频缓存后再调用show的方法");
        }
    }

    /**
     * Clears the slot from the three readiness maps but leaves the registry entry and the dnAd
     * flags untouched. preLoadListener calls it after every close and every error.
     */
    public void removeAd(DnAdNative dnAd) {
        RewardVideoAdManager.preLoadMap.remove(dnAd);
        AppListManager.nativeAdPositionMap.remove(dnAd);
        DnGlobal.getInstance().preLoadChannelMap.remove(dnAd);
    }
}
