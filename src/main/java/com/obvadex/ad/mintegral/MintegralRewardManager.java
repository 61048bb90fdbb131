/*
 * Loads and plays Mintegral rewarded videos, keyed by a DnAdNative, and relays the SDK's callbacks
 * to the caller's listener and to event reporting. preload initialises the SDK and builds an
 * MTGRewardVideoHandler. It stores that handler with the data bean, listener and request id in an
 * AdCacheManager3 entry under the DnAdNative, then starts the load. show later finds that entry
 * and plays its handler. A RewardListener created in each preload handles SDK events by looking up
 * the same entry, calling the cached listener and reporting an event code; on close or failure it
 * removes the entry and calls release. Three shared maps (preLoadedFlags, DnGlobal's
 * preLoadChannelMap and AppListManager.nativeAdPositionMap) are filled on video load success and
 * cleared by release.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MintegralRewardManager extends AdEventBase {
    /**
     * Static, so it is shared by every preload. This file only ever stores true, in
     * onVideoLoadSuccess, and release removes the key. The two failure handlers read it to choose
     * between the cache callback and the listener's onError.
     */
    public static Map<ObvaDexAdNative, Boolean> preLoadedFlags = new HashMap<>();

    /**
     * Holder idiom: the JVM initialises this nested class once, on the first getInstance call, so
     * the single instance is built lazily.
     */
    static class SingletonHolder {
        private static final MintegralRewardManager INSTANCE = new MintegralRewardManager();

        private SingletonHolder() {
        }
    }

    public static MintegralRewardManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MintegralRewardManager() {
    }

    /**
     * The two log lines that read dataBean.getUnionInfo() run before the try, so a null dataBean
     * or union info throws to the caller. Anything thrown inside the try is only printed, and this
     * method then calls neither callback itself. Events for this load arrive later through the
     * RewardListener built here.
     */
    public void preload(final Activity activity, final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean dataBean, final String requestId, final DnAdNative dnAdNative, final ObvaDexAdNative.RewardVideoAdCacheListener rewardVideoAdCacheListener, final DnCacheCallBack dnCacheCallBack) {
        Logger.logDebugWithFlag(true, "appId:" + dataBean.getUnionInfo().getAppId());
        Logger.logDebugWithFlag(true, "positionId:" + dataBean.getUnionInfo().getPositionId());
        try {
            MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
            // init runs on every preload with the bean's app id and key. Its listener only logs,
            // and the handler is built and loaded straight after without waiting for the init
            // result.
            mIntegralSDK.init(mIntegralSDK.getMTGConfigurationMap(dataBean.getUnionInfo().getAppId(), dataBean.getUnionInfo().getAppKey()), activity, new SDKInitStatusListener() {
                @Override
                public void onInitFail() {
                    Logger.logDebug("MTG init fail");
                }

                @Override
                public void onInitSuccess() {
                    Logger.logDebug("MTG init success");
                }
            });
            // The handler gets an empty string as its first id and the bean's position id as its
            // second.
            MTGRewardVideoHandler mTGRewardVideoHandler = new MTGRewardVideoHandler(activity, "", dataBean.getUnionInfo().getPositionId());
            mTGRewardVideoHandler.setRewardVideoListener(new RewardListener(dnCacheCallBack, obvaDexAD, activity, dnAdNative));
            mTGRewardVideoHandler.playVideoMute(1);
            // The entry is stored before load() starts, so load callbacks find it through
            // contains(). Without it they take the fallback branches, which skip the listener and
            // the per-request report.
            AdCacheManager3.CacheEntry cacheEntry = new AdCacheManager3.CacheEntry();
            cacheEntry.dataBean = dataBean;
            cacheEntry.listener = rewardVideoAdCacheListener;
            cacheEntry.requestId = requestId;
            cacheEntry.handler = mTGRewardVideoHandler;
            AdCacheManager3.getInstance().put(dnAdNative, cacheEntry);
            mTGRewardVideoHandler.load();
            // The start event is reported with code "radac". obvaDexAD may be null here: the
            // report still runs, but the file log is skipped.
            report(activity, "radac", obvaDexAD, dataBean, "", "", requestId, cacheEntry.dataBean.getExtra_info());
            if (obvaDexAD != null) {
                LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频", requestId, obvaDexAD.getPositionid(), "radac", "");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** Forwards Mintegral reward video events to the cached listener and reports them. */
    class RewardListener implements RewardVideoListener {
        /**
         * The key shared with show, release and the cache. Most reports in this listener read
         * adNative.obvaDexAD rather than the obvaDexAD field.
         */
        final DnAdNative adNative;
        final DnCacheCallBack cacheCallBack;
        /**
         * Used only for the reward report in onAdClose; every other report takes the ad object
         * from adNative.
         */
        final ObvaDexAD obvaDexAD;
        final Activity activity;

        @Override
        public void onEndcardShow(String placementId, String unitId) {
            Logger.logDebug("MTG onEndcardShow : ");
        }

        public RewardListener(DnCacheCallBack dnCacheCallBack, ObvaDexAD obvaDexAD, Activity activity, DnAdNative dnAdNative) {
            this.cacheCallBack = dnCacheCallBack;
            this.obvaDexAD = obvaDexAD;
            this.activity = activity;
            this.adNative = dnAdNative;
        }

        @Override
        public void onLoadSuccess(String placementId, String unitId) {
            Logger.logDebug("MTG onLoadSuccess");
        }

        /**
         * Order matters: the cache callback hears of success first. Then preLoadedFlags is set to
         * true, the channel and position maps are filled, and isPreLoadSuccess is raised, which
         * show checks before playing. The entry is kept so later show, click and close events can
         * find it.
         */
        @Override
        public void onVideoLoadSuccess(String placementId, String unitId) {
            Logger.logDebug("MTG onVideoLoadSuccess: ");
            this.cacheCallBack.success();
            MintegralRewardManager.preLoadedFlags.put(this.adNative, true);
            DnGlobal.getInstance().preLoadChannelMap.put(this.adNative, true);
            AppListManager.nativeAdPositionMap.put(this.adNative, "MTG");
            this.adNative.isPreLoadSuccess = true;
            if (AdCacheManager3.getInstance().contains(this.adNative)) {
                AdCacheManager3.CacheEntry cacheEntry = AdCacheManager3.getInstance().get(this.adNative);
                // The listener gets onADLoad and then onVideoCached, and "rads" is reported with
                // the cached request id.
                cacheEntry.listener.onADLoad();
                cacheEntry.listener.onVideoCached();
                MintegralRewardManager mintegralRewardManager = MintegralRewardManager.this;
                mintegralRewardManager.report(this.activity, "rads", this.adNative.obvaDexAD, cacheEntry.dataBean, "", "", cacheEntry.requestId, cacheEntry.dataBean.getExtra_info());
                ObvaDexAD obvaDexAD = this.adNative.obvaDexAD;
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频", cacheEntry.requestId, obvaDexAD.getPositionid(), "rads", "");
                }
            }
        }

        /**
         * The failure route depends on preLoadedFlags. For example, a load that fails before any
         * success finds no key for adNative, so cacheCallBack.fail is called. If an earlier
         * success left the flag true, the cached listener gets onError(100021, ...) instead. The
         * false branch is unreachable from this file, since only true is stored.
         */
        @Override
        public void onVideoLoadFail(String errorMsg) {
            Logger.logDebug("MTG onVideoLoadFail errorMsg: " + errorMsg);
            if (AdCacheManager3.getInstance().contains(this.adNative)) {
                AdCacheManager3.CacheEntry cacheEntry = AdCacheManager3.getInstance().get(this.adNative);
                if (MintegralRewardManager.preLoadedFlags.size() <= 0 || MintegralRewardManager.preLoadedFlags.get(this.adNative) == null) {
                    this.cacheCallBack.fail("激励视频缓存失败！");
                } else if (MintegralRewardManager.preLoadedFlags.get(this.adNative).booleanValue()) {
                    cacheEntry.listener.onError(100021, "激励视频缓存失败！");
                } else {
                    this.cacheCallBack.fail("激励视频缓存失败！");
                }
                MintegralRewardManager mintegralRewardManager = MintegralRewardManager.this;
                // The report passes "100014" as a string code while the listener's onError
                // received 100021; the two values are separate.
                mintegralRewardManager.report(this.activity, "rade", this.adNative.obvaDexAD, cacheEntry.dataBean, "100014", "激励视频缓存失败！", cacheEntry.requestId, cacheEntry.dataBean.getExtra_info());
                ObvaDexAD obvaDexAD = this.adNative.obvaDexAD;
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频load错误", cacheEntry.requestId, obvaDexAD.getPositionid(), "rade", "错误信息：" + errorMsg);
                }
                // The entry is removed after reporting, so later events for this adNative fall
                // into their no-entry branches.
                AdCacheManager3.getInstance().remove(this.adNative);
            } else {
                this.cacheCallBack.fail("激励视频缓存失败！");
                if (this.adNative.obvaDexAD != null) {
                    LogFileWriter.writeTimestampedLog("BI上报:MTG PreLoad激励视频load错误:" + this.adNative.obvaDexAD.getPositionid() + "_BI代码_rade 失败信息：激励视频缓存失败！__");
                }
            }
            // release runs on both branches. It clears the three maps but leaves
            // adNative.isPreLoadSuccess as it was.
            MintegralRewardManager.this.release(this.adNative);
        }

        /**
         * Same routing as a load failure, but the SDK's errorMsg is passed through. For example,
         * after a successful load the flag is true, so the cached listener gets onError(100021,
         * errorMsg) rather than cacheCallBack.fail.
         */
        @Override
        public void onShowFail(String errorMsg) {
            Logger.logDebug("MTG onShowFail: " + errorMsg);
            if (AdCacheManager3.getInstance().contains(this.adNative)) {
                AdCacheManager3.CacheEntry cacheEntry = AdCacheManager3.getInstance().get(this.adNative);
                if (MintegralRewardManager.preLoadedFlags.size() <= 0 || MintegralRewardManager.preLoadedFlags.get(this.adNative) == null) {
                    this.cacheCallBack.fail(errorMsg);
                } else if (MintegralRewardManager.preLoadedFlags.get(this.adNative).booleanValue()) {
                    cacheEntry.listener.onError(100021, errorMsg);
                } else {
                    this.cacheCallBack.fail(errorMsg);
                }
                MintegralRewardManager mintegralRewardManager = MintegralRewardManager.this;
                mintegralRewardManager.report(this.activity, "rade", this.adNative.obvaDexAD, cacheEntry.dataBean, "100014", errorMsg, cacheEntry.requestId, cacheEntry.dataBean.getExtra_info());
                ObvaDexAD obvaDexAD = this.adNative.obvaDexAD;
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频show错误", cacheEntry.requestId, obvaDexAD.getPositionid(), "rade", "错误信息：" + errorMsg);
                }
                // Like a load failure, a show failure drops the cached entry, so the same handler
                // cannot be shown again without a new preload.
                AdCacheManager3.getInstance().remove(this.adNative);
            } else {
                this.cacheCallBack.fail(errorMsg);
                if (this.adNative.obvaDexAD != null) {
                    LogFileWriter.writeTimestampedLog("BI上报:MTG PreLoad激励视频show错误:" + this.adNative.obvaDexAD.getPositionid() + "_BI代码_rade 失败信息：" + errorMsg + "__");
                }
            }
            MintegralRewardManager.this.release(this.adNative);
        }

        /**
         * Forwards the impression and reports "exads". The entry stays cached because click,
         * completion and close events still need it.
         */
        @Override
        public void onAdShow() {
            Logger.logDebug("MTG onAdShow");
            if (AdCacheManager3.getInstance().contains(this.adNative)) {
                AdCacheManager3.CacheEntry cacheEntry = AdCacheManager3.getInstance().get(this.adNative);
                cacheEntry.listener.onAdShow();
                MintegralRewardManager mintegralRewardManager = MintegralRewardManager.this;
                mintegralRewardManager.report(this.activity, "exads", this.adNative.obvaDexAD, cacheEntry.dataBean, "", "", cacheEntry.requestId, cacheEntry.dataBean.getExtra_info());
                ObvaDexAD obvaDexAD = this.adNative.obvaDexAD;
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频", cacheEntry.requestId, obvaDexAD.getPositionid(), "exads", "");
                }
            }
        }

        @Override
        public void onAdClose(boolean rewardVerified, String rewardName, float rewardAmount) {
            // A rewarded close returns early. It removes the cache entry and calls release() too,
            // as an unrewarded close does.
            if (rewardVerified) {
                Logger.logDebug("MTG RewardVideo onRewardVerify");
                Logger.logDebug("MTG RewardVideo Close");
                if (AdCacheManager3.getInstance().contains(this.adNative)) {
                    AdCacheManager3.CacheEntry cacheEntry = AdCacheManager3.getInstance().get(this.adNative);
                    // Stores the request id in the global rewardVerifyReqid and passes that same
                    // value to the reporter when an ad object is present.
                    DnGlobal.getInstance().rewardVerifyReqid = cacheEntry.requestId;
                    // The reward report depends on the ad object captured at preload, not on
                    // adNative.obvaDexAD, so it can be skipped even when the other reports run.
                    if (this.obvaDexAD != null) {
                        RewardReporter.reportReward(cacheEntry.requestId, this.obvaDexAD.getPositionid());
                    }
                    MintegralRewardManager mintegralRewardManager = MintegralRewardManager.this;
                    mintegralRewardManager.report(this.activity, "adreward", this.adNative.obvaDexAD, cacheEntry.dataBean, "", "", cacheEntry.requestId, cacheEntry.dataBean.getExtra_info());
                    // The listener hears onRewardVerify(true) before onAdClose, and the entry is
                    // removed only after both calls.
                    cacheEntry.listener.onRewardVerify(true);
                    cacheEntry.listener.onAdClose();
                    AdCacheManager3.getInstance().remove(this.adNative);
                    ObvaDexAD obvaDexAD = this.adNative.obvaDexAD;
                    if (obvaDexAD != null) {
                        LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频", cacheEntry.requestId, obvaDexAD.getPositionid(), "adclose_adreward", "");
                    }
                }
                MintegralRewardManager.this.release(this.adNative);
                return;
            }
            // Unrewarded close: the listener gets onAdClose without any onRewardVerify call, and
            // "adclose" is reported in place of "adreward".
            Logger.logDebug("MTG RewardVideo Close");
            if (AdCacheManager3.getInstance().contains(this.adNative)) {
                AdCacheManager3.CacheEntry cacheEntry2 = AdCacheManager3.getInstance().get(this.adNative);
                cacheEntry2.listener.onAdClose();
                MintegralRewardManager mintegralRewardManager2 = MintegralRewardManager.this;
                mintegralRewardManager2.report(this.activity, "adclose", this.adNative.obvaDexAD, cacheEntry2.dataBean, "", "", cacheEntry2.requestId, cacheEntry2.dataBean.getExtra_info());
                AdCacheManager3.getInstance().remove(this.adNative);
                ObvaDexAD obvaDexAD2 = this.adNative.obvaDexAD;
                if (obvaDexAD2 != null) {
                    LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频", cacheEntry2.requestId, obvaDexAD2.getPositionid(), "adclose", "");
                }
            }
            MintegralRewardManager.this.release(this.adNative);
        }

        /**
         * Clicks are forwarded as onAdVideoBarClick and reported as "ckads". The entry is kept, so
         * repeated clicks each report.
         */
        @Override
        public void onVideoAdClicked(String placementId, String unitId) {
            Logger.logDebug("MTG onVideoAdClicked : ");
            if (AdCacheManager3.getInstance().contains(this.adNative)) {
                AdCacheManager3.CacheEntry cacheEntry = AdCacheManager3.getInstance().get(this.adNative);
                cacheEntry.listener.onAdVideoBarClick();
                MintegralRewardManager mintegralRewardManager = MintegralRewardManager.this;
                mintegralRewardManager.report(this.activity, "ckads", this.adNative.obvaDexAD, cacheEntry.dataBean, "", "", cacheEntry.requestId, cacheEntry.dataBean.getExtra_info());
                ObvaDexAD obvaDexAD = this.adNative.obvaDexAD;
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频", cacheEntry.requestId, obvaDexAD.getPositionid(), "ckads", "");
                }
            }
        }

        /**
         * Completion is forwarded and reported as "exadvs". No reward is decided here; that
         * happens in onAdClose from the SDK's rewardVerified flag.
         */
        @Override
        public void onVideoComplete(String placementId, String unitId) {
            Logger.logDebug("MTG onVideoComplete : ");
            if (AdCacheManager3.getInstance().contains(this.adNative)) {
                AdCacheManager3.CacheEntry cacheEntry = AdCacheManager3.getInstance().get(this.adNative);
                cacheEntry.listener.onVideoComplete();
                MintegralRewardManager mintegralRewardManager = MintegralRewardManager.this;
                mintegralRewardManager.report(this.activity, "exadvs", this.adNative.obvaDexAD, cacheEntry.dataBean, "", "", cacheEntry.requestId, cacheEntry.dataBean.getExtra_info());
                ObvaDexAD obvaDexAD = this.adNative.obvaDexAD;
                if (obvaDexAD != null) {
                    LogFileWriter.logEvent("BI上报:MTG PreLoad激励视频", cacheEntry.requestId, obvaDexAD.getPositionid(), "exadvs", "");
                }
            }
        }
    }

    /**
     * The position mapping is removed before any check, so even a show that is refused below
     * clears it. Playback needs two things: isPreLoadSuccess set by a successful video load, and a
     * cache entry still present. Without the entry, an error is logged and nothing plays.
     */
    public void show(Activity activity, ObvaDexAD obvaDexAD, DnAdNative dnAdNative) {
        Logger.logDebugWithFlag(true, "调用MTG的show 方法");
        if (AppListManager.nativeAdPositionMap != null) {
            AppListManager.getInstance();
            if (AppListManager.nativeAdPositionMap.size() > 0) {
                AppListManager.nativeAdPositionMap.remove(dnAdNative);
            }
        }
        if (!dnAdNative.isPreLoadSuccess) {
            Logger.logDebugWithFlag(true, "MTGCache Video 没有缓存成功,暂不能show,");
        } else if (AdCacheManager3.getInstance().contains(dnAdNative)) {
            // Plays the cached handler with the fixed arguments "1" and "". Later outcomes arrive
            // through that entry's RewardListener.
            AdCacheManager3.getInstance().get(dnAdNative).handler.show("1", "");
        } else {
            Logger.logError("请先预加载激励视频缓存后再调用show的方法");
        }
    }

    /**
     * Removes adNative from the three shared maps, which does nothing for a key that is absent. It
     * does not touch the AdCacheManager3 entry or adNative.isPreLoadSuccess; the callers remove
     * the entry themselves.
     */
    public void release(DnAdNative dnAdNative) {
        preLoadedFlags.remove(dnAdNative);
        AppListManager.nativeAdPositionMap.remove(dnAdNative);
        DnGlobal.getInstance().preLoadChannelMap.remove(dnAdNative);
    }
}
