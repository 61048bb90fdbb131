/*
 * Loads one rewarded video through the TTAdNative SDK for a cache slot keyed by a DnAdNative, and
 * later plays it. preLoadAd copies the reward, user and orientation settings into shared singleton
 * fields, initialises the SDK with the server's app id and requests the ad. On load it stores a
 * CacheEntry in RewardVideoCache2 and marks the slot as preloaded; on error it notifies once and
 * drops the slot. showAd proceeds only for a slot that loaded and is still cached, then forwards
 * each playback callback to the entry's listener and reports it. releaseAd clears the slot from
 * nativeAdPositionMap and preLoadChannelMap.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.AdSdkHelper;
import com.obvadex.ad.util.AppUtils;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;

/**
 * One shared instance serves every slot, so the request fields below hold whatever the latest
 * preLoadAd call wrote. Per-slot state lives in the DnAdNative flags and in RewardVideoCache2
 * entries.
 */
public class RewardVideoCache3 extends AdEventBase{
    /**
     * Reward name for the AdSlot. preLoadAd resets it to an empty string and replaces it only when
     * obvaDexAD supplies a non-empty name.
     */
    private String rewardName = "";
    /**
     * Reward count for the AdSlot. A requested amount of 0 becomes 1, and any other value is
     * copied as is.
     */
    private int rewardAmount;
    /**
     * User id passed to setUserID. It is an empty string when obvaDexAD has none.
     */
    private String userId = "";
    /**
     * Playback orientation sent to the SDK. 1 selects the portrait image size; any other non-zero
     * value selects the landscape size.
     */
    private int orientation = 1;
    /**
     * Extra string passed through setMediaExtra. It is an empty string when obvaDexAD's extend
     * extra is empty.
     */
    private String mediaExtra = "";
    /**
     * Accepted image width, copied from DnGlobal's portrait or landscape setting according to
     * orientation.
     */
    private int imageWidth;
    /**
     * Accepted image height, chosen together with imageWidth.
     */
    private int imageHeight;



    /**
     * Returns the holder's instance. The holder class is loaded on the first call, so the instance
     * is built once, lazily, with the JVM's class-initialisation locking.
     */
    public static RewardVideoCache3 getInstance(){
        return RewardVideoCache3.SingletonHolder.INSTANCE;
    }
    /**
     * Holder idiom. INSTANCE is created only when this nested class is first touched by
     * getInstance.
     */
    private static class SingletonHolder {
        private static final RewardVideoCache3 INSTANCE = new RewardVideoCache3();
    }
    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private RewardVideoCache3(){
    }

    /**
     * 预加载广告逻辑
     */
    public void preLoadAd(Activity activity, ObvaDexAD obvaDexAD, NewAdInfo.DataBean info, String reqId, DnAdNative nativeCacheAd, ObvaDexAdNative.RewardVideoAdCacheListener callBack, DnCacheCallBack preLoadCallBack) {
        // The entry is captured by the load listener below and is stored in RewardVideoCache2 only
        // after onRewardVideoAdLoad fills in requestId and ad. Until then hasAd(nativeCacheAd) is
        // false for this request.
        RewardVideoCache2.CacheEntry entry = new RewardVideoCache2.CacheEntry();
        entry.listener = callBack;
        entry.info = info;
        //rewardName
        rewardName = "";
        // Each reward, user and extra field is reset before this check. Without the reset, a value
        // from an earlier slot's call would leak into this request whenever obvaDexAD leaves it
        // empty.
        if (!TextUtils.isEmpty(obvaDexAD.getRewardName())) {
            rewardName = obvaDexAD.getRewardName();
        }

        //rewardAmount
        if (obvaDexAD.getRewardAmount() == 0) {
            // A zero amount is treated as not set. For example, getRewardAmount() of 0 sends
            // setRewardAmount(1), while 5 sends 5.
            rewardAmount = 1;
        } else {
            rewardAmount = obvaDexAD.getRewardAmount();
        }
        //userId
        userId = "";
        // The user id follows the same rule as rewardName: an empty id leaves the field as an
        // empty string.
        if (!TextUtils.isEmpty(obvaDexAD.getUserID())) {
            userId = obvaDexAD.getUserID();
        }
        // mediaExtra
        mediaExtra = "";
        if (!TextUtils.isEmpty(obvaDexAD.getExtendExtra())) {
            mediaExtra = obvaDexAD.getExtendExtra();
        }

        //orientation
        orientation = obvaDexAD.getOrientation();
        // An orientation of 0 falls back to 1. It is then treated exactly like an explicit 1 in
        // the size choice below.
        if (orientation == 0) {
            orientation = 1;
        }

        // Example: an orientation of 0 becomes 1 and uses rewardVideoWidthP and
        // rewardVideoHeightP. An orientation of 2 takes the else branch and uses the L pair.
        if (orientation == 1) {
            imageWidth = DnGlobal.getInstance().rewardVideoWidthP;
            imageHeight = DnGlobal.getInstance().rewardVideoHeightP;
        } else {
            imageWidth = DnGlobal.getInstance().rewardVideoWidthL;
            imageHeight = DnGlobal.getInstance().rewardVideoHeightL;
        }

        /**
         * 头条SDK的初始化
         */
        String  ttAppId=AdSdkHelper.getAppId();
        // Logs the app id the SDK currently holds next to the one the server sent for this slot,
        // so that a mismatch can be traced.
        Logger.logDebugWithFlag(true,"获取当前穿山甲初始化的appID:"+ttAppId);
        Logger.logDebugWithFlag(true,"获取服务器传递的appID:"+info.getUnionInfo().getAppId());
        // When an app id is already set and differs from a non-empty server app id, reinitSdk runs
        // first. Both branches then call initTtSdk with the server's app id, so the SDK is always
        // initialised before createAdNative is called.
        if(!TextUtils.isEmpty(ttAppId)){
            if(!TextUtils.isEmpty(info.getUnionInfo().getAppId())&&!info.getUnionInfo().getAppId().equals(ttAppId)){
                AdSdkHelper.reinitSdk();
                Logger.logDebugWithFlag(true,"从新执行以下穿山甲的初始化方法:");
            }
            // download_tip of 0 passes false to initTtSdk, and any other value, such as 1, passes
            // true.
            if (0 == info.getDownload_tip()) {
                AdInitHelper.initTtSdk(activity, info.getUnionInfo().getAppId(), false);
            } else {
                AdInitHelper.initTtSdk(activity, info.getUnionInfo().getAppId(), true);
            }
        }else{
            Logger.logDebugWithFlag(true,"激励视频 App没有初始化过头条的广告，然后Show");
            // No app id has been set yet, so the SDK is initialised straight from the server's
            // union info, with the same download_tip mapping as above.
            if (0 == info.getDownload_tip()) {
                AdInitHelper.initTtSdk(activity, info.getUnionInfo().getAppId(), false);
            } else {
                AdInitHelper.initTtSdk(activity, info.getUnionInfo().getAppId(), true);
            }
        }

        // createAdNative needs the initialisation above to have run, because getTtAdManager is
        // read only after initTtSdk.
        TTAdNative mTTAdNative = AdInitHelper.getTtAdManager().createAdNative(activity);

        // Requests a single ad (setAdCount(1)) for the server's position id. It uses the express
        // size from DnGlobal and the image size, reward, user, extra and orientation fields set
        // above. Results arrive on the anonymous listener.
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(info.getUnionInfo().getPositionId())
                .setSupportDeepLink(DnGlobal.getInstance().supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DnGlobal.getInstance().rewardVideoExpressVideSizeV1, DnGlobal.getInstance().rewardVideoExpressVideSizeV2)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setRewardName(rewardName + "") //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                //用来标记用户的id
                .setUserID(userId)//用户id
                .setMediaExtra(mediaExtra) //附加参数
                .setOrientation(orientation) //期望视频的播放方向
                .build(), new TTAdNative.RewardVideoAdListener() {
            // Load failure. The work is the same on either thread: it runs inline on the main
            // thread and is otherwise posted to mainHandler.
            @Override
            public void onError(int code, String s) {
                Logger.logError("onError: s:" + s + "  code值为：" + code);
                // Reading isUserOnError and the caches on one thread keeps this path ordered with
                // the load and playback callbacks, which use the same dispatch.
                if (AppUtils.isMainThread()) {
                    // A cached slot has already loaded, so its entry carries the listener, info
                    // and requestId used in the notification and the report.
                    if (RewardVideoCache2.getInstance().hasAd(nativeCacheAd)) {
                        // isUserOnError is checked and set before anything is notified. A repeated
                        // error for the same slot therefore skips the notification, the report and
                        // removeAd.
                        if (!nativeCacheAd.isUserOnError) {
                            nativeCacheAd.isUserOnError = true;
                            RewardVideoCache2.CacheEntry entry = RewardVideoCache2.getInstance().getAd(nativeCacheAd);
                            // isHavePlay is set by the show callbacks in showAd. Once playback has
                            // started the error goes to the entry's listener; before that it fails
                            // the preload callback instead.
                            if (nativeCacheAd.isHavePlay) {
                                //广告播放出错
                                entry.listener.onError(code, s);
                            } else {
                                //广告加载出错
                                preLoadCallBack.fail(s);
                            }

                            //头条激励视频 预加载广告播放错误事件 BI上报
                            reportEvent(activity,"rade", obvaDexAD, entry.info, "100014", s + "", entry.requestId, entry.info.getExtra_info());
                            if (obvaDexAD != null) {
                                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频错误", reqId, obvaDexAD.getPositionid(), "rade", "错误信息：" + s);
                            }

                            // The cache entry is dropped after reporting, so a later showAd for
                            // this slot finds hasAd false and only logs.
                            RewardVideoCache2.getInstance().removeAd(nativeCacheAd);
                        }
                    } else {
                        // The slot never reached the cache (the load did not succeed). The preload
                        // is failed once, only if nothing has played; no event is reported. In
                        // both branches releaseAd then clears the slot's map entries.
                        if ((nativeCacheAd != null)) {
                            if (!nativeCacheAd.isUserOnError) {
                                nativeCacheAd.isUserOnError = true;
                                if (!nativeCacheAd.isHavePlay) {
                                    preLoadCallBack.fail(s);
                                }
                            }
                        }
                    }
                    /**
                     * 释放广告
                     */
                    releaseAd(nativeCacheAd);
                } else {
                    // 使用 Handler 将代码封装到主线程执行
                    AppListManager.getInstance().mainHandler.post(new Runnable() {
                        // Posted copy of the error handling above, run later on mainHandler with
                        // the same captured code, message and slot.
                        @Override
                        public void run() {
                            if (RewardVideoCache2.getInstance().hasAd(nativeCacheAd)) {
                                if (!nativeCacheAd.isUserOnError) {
                                    nativeCacheAd.isUserOnError = true;
                                    RewardVideoCache2.CacheEntry entry = RewardVideoCache2.getInstance().getAd(nativeCacheAd);
                                    if (nativeCacheAd.isHavePlay) {
                                        //广告播放出错
                                        entry.listener.onError(code, s);
                                    } else {
                                        //广告加载出错
                                        preLoadCallBack.fail(s);
                                    }

                                    //头条激励视频 预加载广告播放错误事件 BI上报
                                    reportEvent(activity,"rade", obvaDexAD, entry.info, "100014", s + "", entry.requestId, entry.info.getExtra_info());
                                    if (obvaDexAD != null) {
                                        LogFileWriter.logEvent("BI上报:头条PreLoad激励视频错误", reqId, obvaDexAD.getPositionid(), "rade", "错误信息：" + s);
                                    }

                                    RewardVideoCache2.getInstance().removeAd(nativeCacheAd);
                                }
                            } else {
                                if ((nativeCacheAd != null)) {
                                    if (!nativeCacheAd.isUserOnError) {
                                        nativeCacheAd.isUserOnError = true;
                                        if (!nativeCacheAd.isHavePlay) {
                                            preLoadCallBack.fail(s);
                                        }
                                    }
                                }
                            }
                            /**
                             * 释放广告
                             */
                            releaseAd(nativeCacheAd);
                        }
                    });
                }
            }

            // Load success. It runs on the main thread directly or is posted to mainHandler, like
            // onError.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.logDebug("开始加载激励视频方法：onRewardVideoAdLoad ");
                // Order matters here. isPreLoadSuccess and the cached entry must both be in place
                // before showAd can play, and requestId and ad are set on the entry before putAd
                // publishes it.
                if (AppUtils.isMainThread()) {
                    //广告加载就绪
                    preLoadCallBack.success();
                    // showAd returns early unless this flag is true.
                    nativeCacheAd.isPreLoadSuccess = true;
                    AppListManager.nativeAdPositionMap.put(nativeCacheAd, "TT");
                    // The captured entry is completed only now, so the request id and the
                    // TTRewardVideoAd belong to this load.
                    entry.requestId = reqId;
                    entry.ad = ad;
                    // From here on, hasAd(nativeCacheAd) is true. This lets onRewardVideoCached
                    // notify the listener and lets onError take the cached branch.
                    RewardVideoCache2.getInstance().putAd(nativeCacheAd, entry);
                    //广告加载就绪
                    //头条激励视频 预加载广告加载成功 BI上报
                    entry.listener.onADLoad();
                    // Success reports use the obvaDexAD stored on nativeCacheAd, whereas the error
                    // path reports with the obvaDexAD passed to preLoadAd.
                    reportEvent(activity,"rads", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                    //埋点上报
                    if (nativeCacheAd.obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", reqId, nativeCacheAd.obvaDexAD.getPositionid(), "rads", "");
                    }
                } else {
                    // 使用 Handler 将代码封装到主线程执行
                    AppListManager.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //广告加载就绪
                            preLoadCallBack.success();
                            nativeCacheAd.isPreLoadSuccess = true;
                            AppListManager.nativeAdPositionMap.put(nativeCacheAd, "TT");
                            entry.requestId = reqId;
                            entry.ad = ad;
                            RewardVideoCache2.getInstance().putAd(nativeCacheAd, entry);
                            //头条激励视频 预加载广告加载成功 BI上报
                            entry.listener.onADLoad();
                            reportEvent(activity,"rads", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                            //埋点上报
                            if (nativeCacheAd.obvaDexAD != null) {
                                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", reqId, nativeCacheAd.obvaDexAD.getPositionid(), "rads", "");
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Video cached locally. The slot is marked true in preLoadChannelMap whether or
                // not the entry is cached; releaseAd later removes that mark.
                Logger.logDebug("onRewardVideoCached: ");
                if (AppUtils.isMainThread()) {
                    /**
                     * 广告预加载完成
                     */
                    DnGlobal.getInstance().preLoadChannelMap.put(nativeCacheAd, true);
                    // onVideoCached reaches the listener only when the load callback has already
                    // stored the entry; otherwise the event is only logged.
                    if (RewardVideoCache2.getInstance().hasAd(nativeCacheAd)) {
                        RewardVideoCache2.getInstance().getAd(nativeCacheAd).listener.onVideoCached();
                    }


                    if (nativeCacheAd.obvaDexAD != null) {
                        LogFileWriter.writeTimestampedLog("TT 激励预加载视频VideoCached:" + nativeCacheAd.obvaDexAD.getPositionid() + ": 缓存本地成功_");
                    }
                } else {
                    // 使用 Handler 将代码封装到主线程执行
                    AppListManager.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            /**
                             * 广告预加载完成
                             */
                            DnGlobal.getInstance().preLoadChannelMap.put(nativeCacheAd, true);
                            if (RewardVideoCache2.getInstance().hasAd(nativeCacheAd)) {
                                RewardVideoCache2.getInstance().getAd(nativeCacheAd).listener.onVideoCached();
                            }


                            if (nativeCacheAd.obvaDexAD != null) {
                                LogFileWriter.writeTimestampedLog("TT 激励预加载视频VideoCached:" + nativeCacheAd.obvaDexAD.getPositionid() + ": 缓存本地成功_");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 展示对应的广告view
     *
     * @param activity     Activity
     * @param nativeCacheAd 预加载广告对象
     */
    public void showAd(Activity activity, ObvaDexAD obvaDexAD, DnAdNative nativeCacheAd) {
        // Plays a slot loaded by preLoadAd. A slot whose load has not succeeded, or that is no
        // longer cached, is only logged and nothing is shown.
        Logger.logDebugWithFlag(true, "调用头条的show 方法");
        // isPreLoadSuccess is set only by onRewardVideoAdLoad, so calling this before the load
        // finishes returns here.
        if (!nativeCacheAd.isPreLoadSuccess) {
            Logger.logDebug("预加载视频还没有成功，请稍后再试！");
            return;
        }
        // Takes the slot out of nativeAdPositionMap before playing. The removal is skipped when
        // the map is null or empty.
        if (AppListManager.nativeAdPositionMap != null) {
            AppListManager.getInstance();
            if (AppListManager.nativeAdPositionMap.size() > 0) {
                AppListManager.nativeAdPositionMap.remove(nativeCacheAd);
            }
        }
        // The entry can be gone even though isPreLoadSuccess is still true, for example after
        // onAdClose or a cached onError removed it. That case falls to the error log below.
        if (RewardVideoCache2.getInstance().hasAd(nativeCacheAd)) {
            RewardVideoCache2.CacheEntry entry = RewardVideoCache2.getInstance().getAd(nativeCacheAd);
            Logger.logDebugWithFlag(true, "调用激励视频预加载接口 onshow方法");
            // The TTRewardVideoAd stored by the load callback. Its interaction listener is
            // attached before showRewardVideoAd so that no playback event is missed.
            TTRewardVideoAd rewardAd = entry.ad;
            //设置广告视频交互监听回调Listener
            rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                // Each playback callback forwards to entry.listener, sets isHavePlay where shown
                // and reports with the entry's info and requestId. It runs inline on the main
                // thread or is posted to mainHandler.
                @Override
                public void onAdShow() {
                    //头条激励视频 预加载广告曝光-BI上报
                    Logger.logDebug("激励视频缓存 onAdShow");
                    try {
                        if (AppUtils.isMainThread()) {
                            entry.listener.onAdShow();
                            // Marking the slot as played makes any later onError from the load
                            // listener go to entry.listener.onError instead of failing the preload
                            // callback.
                            nativeCacheAd.isHavePlay = true;
                            reportEvent(activity,"exads", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                            if (nativeCacheAd.obvaDexAD != null) {
                                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "exads", "");
                            }
                        } else {
                            // 使用 Handler 将代码封装到主线程执行
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    entry.listener.onAdShow();
                                    nativeCacheAd.isHavePlay = true;
                                    reportEvent(activity,"exads", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                                    if (nativeCacheAd.obvaDexAD != null) {
                                        LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "exads", "");
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // A click also counts as played. The try/catch prints any Throwable from the
                // forwarding or the post rather than letting it reach the SDK callback.
                @Override
                public void onAdVideoBarClick() {
                    //头条激励视频 预加载广告点击-BI上报
                    Logger.logDebug("激励视频缓存 onAdVideoBarClick");
                    try {
                        if (AppUtils.isMainThread()) {
                            nativeCacheAd.isHavePlay = true;
                            entry.listener.onAdVideoBarClick();
                            reportEvent(activity,"ckads", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                            if (nativeCacheAd.obvaDexAD != null) {
                                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "ckads", "");
                            }
                        } else {
                            // 使用 Handler 将代码封装到主线程执行
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nativeCacheAd.isHavePlay = true;
                                    entry.listener.onAdVideoBarClick();
                                    reportEvent(activity,"ckads", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                                    if (nativeCacheAd.obvaDexAD != null) {
                                        LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "ckads", "");
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Close ends the slot's life. After notifying and reporting, it removes the cache
                // entry and then releases the map entries, so a second showAd for this slot finds
                // nothing.
                @Override
                public void onAdClose() {
                    //广告已关闭
                    Logger.logDebug("激励视频缓存 onAdClose");
                    try {
                        if (AppUtils.isMainThread()) {
                            nativeCacheAd.isHavePlay = true;
                            //当前回调对象调用onAdClose方法
                            entry.listener.onAdClose();
                            //头条激励视频 预加载广告关闭-BI上报
                            reportEvent(activity,"adclose", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                            if (nativeCacheAd.obvaDexAD != null) {
                                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "adclose", "");
                            }
                            /**
                             * 移除广告预加载池中本条数据
                             */
                            RewardVideoCache2.getInstance().removeAd(nativeCacheAd);
                            // releaseAd runs after removeAd, leaving the slot absent from
                            // RewardVideoCache2, nativeAdPositionMap and preLoadChannelMap.
                            releaseAd(nativeCacheAd);
                        } else {
                            // 使用 Handler 将代码封装到主线程执行
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nativeCacheAd.isHavePlay = true;
                                    entry.listener.onAdClose();
                                    //头条激励视频 预加载广告关闭-BI上报
                                    reportEvent(activity,"adclose", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                                    if (nativeCacheAd.obvaDexAD != null) {
                                        LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "adclose", "");
                                    }
                                    RewardVideoCache2.getInstance().removeAd(nativeCacheAd);
                                    releaseAd(nativeCacheAd);
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Completion of playback. It is forwarded and reported, and the slot stays cached
                // until close.
                @Override
                public void onVideoComplete() {
                    //头条激励视频 预加载广告视频播放完成回调-BI上报
                    Logger.logDebug("激励视频缓存 onVideoComplete");
                    try {
                        if (AppUtils.isMainThread()) {
                            nativeCacheAd.isHavePlay = true;
                            entry.listener.onVideoComplete();
                            reportEvent(activity,"exadvs", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                            if (nativeCacheAd.obvaDexAD != null) {
                                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "exadvs", "");
                            }
                        } else {
                            // 使用 Handler 将代码封装到主线程执行
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nativeCacheAd.isHavePlay = true;
                                    entry.listener.onVideoComplete();
                                    reportEvent(activity,"exadvs", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                                    if (nativeCacheAd.obvaDexAD != null) {
                                        LogFileWriter.logEvent("BI上报:头条PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "exadvs", "");
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Playback error. It reaches the listener through onError with a fixed code and
                // message, and is reported with the same code. The slot is neither removed nor
                // released here.
                @Override
                public void onVideoError() {
                    //广告播放出现错误
                    Logger.logDebug("激励视频缓存 onVideoError");
                    try {
                        // isHavePlay is not set on this path; it stays as earlier callbacks left
                        // it.
                        if (AppUtils.isMainThread()) {
                            // 视频播放出错的回调
                            entry.listener.onError(100014, "头条激励视频回调错误");
                            //视频播放出错-BI上报
                            reportEvent(activity,"rade", nativeCacheAd.obvaDexAD, entry.info, "100014", "Video is Error", entry.requestId, entry.info.getExtra_info());
                            if (nativeCacheAd.obvaDexAD != null) {
                                LogFileWriter.logEvent("BI上报:头条PreLoad激励视频Video错误", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "rade", "");
                            }
                        } else {
                            // 使用 Handler 将代码封装到主线程执行
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 视频播放出错的回调
                                    entry.listener.onError(100014, "头条激励视频回调错误");
                                    //视频播放出错-BI上报
                                    reportEvent(activity,"rade", nativeCacheAd.obvaDexAD, entry.info, "100014", "Video is Error", entry.requestId, entry.info.getExtra_info());
                                    if (nativeCacheAd.obvaDexAD != null) {
                                        LogFileWriter.logEvent("BI上报:头条PreLoad激励视频Video错误", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "rade", "");
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // The SDK's rewardAmount and rewardName parameters shadow the fields of the same
                // name. Only rewardVerify is forwarded to the listener.
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    //激励视频 头条激励视频 预加载广告回调奖励是否有效-BI上报
                    Logger.logDebug("激励视频缓存 onRewardVerify");
                    if (AppUtils.isMainThread()) {
                        //广告回调验证成功
                        nativeCacheAd.isHavePlay = true;
                        // The request id is first stored globally in DnGlobal, and reportReward
                        // then reads it back from there. The two steps must stay in this order.
                        DnGlobal.getInstance().rewardVerifyReqid = entry.requestId;
                        RewardReporter.reportReward(DnGlobal.getInstance().rewardVerifyReqid, nativeCacheAd.obvaDexAD.getPositionid());
                        //头条激励视频 预加载广告回调奖励是否有效-BI上报
                        reportEvent(activity,"adreward", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                        // The listener is told whether the reward was verified only after the
                        // reward report and the event report have been sent.
                        entry.listener.onRewardVerify(rewardVerify);
                        if (nativeCacheAd.obvaDexAD != null) {
                            LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "adreward", "");
                        }
                    } else {
                        // 使用 Handler 将代码封装到主线程执行
                        AppListManager.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                nativeCacheAd.isHavePlay = true;
                                DnGlobal.getInstance().rewardVerifyReqid = entry.requestId;
                                RewardReporter.reportReward(DnGlobal.getInstance().rewardVerifyReqid, nativeCacheAd.obvaDexAD.getPositionid());
                                //头条激励视频 预加载广告回调奖励是否有效-BI上报
                                reportEvent(activity,"adreward", nativeCacheAd.obvaDexAD, entry.info, "", "", entry.requestId, entry.info.getExtra_info());
                                entry.listener.onRewardVerify(rewardVerify);
                                if (nativeCacheAd.obvaDexAD != null) {
                                    LogFileWriter.logEvent("BI上报:SigMob PreLoad激励视频", entry.requestId, nativeCacheAd.obvaDexAD.getPositionid(), "adreward", "");
                                }
                            }
                        });
                    }
                }

                // A skip is handled as a close for the listener: it calls onAdClose and releases
                // the map entries. This path calls neither removeAd nor reportEvent.
                @Override
                public void onSkippedVideo() {
                    // 用户在激励视频中点击跳过广告回调
                    Logger.logDebug("激励视频缓存 onSkippedVideo");
                    // Same thread dispatch as the other callbacks, but without a try/catch around
                    // it.
                    if (AppUtils.isMainThread()) {
                        nativeCacheAd.isHavePlay = true;
                        // 用户在激励视频中点击跳过广告回调
                        entry.listener.onAdClose();
                        /**
                         * 释放广告
                         */
                        releaseAd(nativeCacheAd);
                    } else {
                        // 使用 Handler 将代码封装到主线程执行
                        AppListManager.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                nativeCacheAd.isHavePlay = true;
                                entry.listener.onAdClose();
                                releaseAd(nativeCacheAd);
                            }
                        });
                    }
                }
            });

            // Starts playback on the given activity. All later events arrive on the interaction
            // listener attached above.
            rewardAd.showRewardVideoAd(activity);
        } else {
            // Reached when the slot loaded but its entry is no longer in RewardVideoCache2, or was
            // never stored there.
            Logger.logError("请先预加载激励视频缓存后再调用show的方法");
            return;
        }
    }

    /**
     * 释放当前预加载的广告
     *
     * @param nativeCacheAd 广告预加载广告缓存对象
     */
    public void releaseAd(DnAdNative nativeCacheAd) {
        //移除当前结束的广告
        AppListManager.nativeAdPositionMap.remove(nativeCacheAd);
        // 回收广告标记
        DnGlobal.getInstance().preLoadChannelMap.remove(nativeCacheAd);
    }

}
