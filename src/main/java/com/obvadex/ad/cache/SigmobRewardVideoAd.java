/*
 * Runs one Sigmob rewarded-video attempt for a mediation waterfall. excute unpacks a positional
 * argument array and starts the Sigmob SDK with the selected source's app id and key. It then
 * loads the placement and shows the video as soon as a load succeeds and the SDK reports it ready.
 * Each SDK callback is forwarded to the caller's reward listener and mirrored as a BI event
 * through reportEvent and LogFileWriter. Failures before playback go to the transfer callback with
 * the source list and index, so the caller can try another source; after playback they go to the
 * reward listener. The adPlayed flag is the shared state that picks between these two routes.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.List;

/**
 * Fields are filled in by excute and then read by the anonymous listener's callbacks, so they hold
 * the state of the most recent excute call on this instance.
 */
public class SigmobRewardVideoAd extends AdTask {

    public ObvaDexAD obvaDexAd;
    /**
     * Position of the source being tried within adInfoList; it is handed back unchanged to
     * transferCallback so the caller knows which entry failed.
     */
    private int index = 0;
    private String reqId;
    private String positionId;
    private NewAdInfo.DataBean adInfo;
    private ObvaDexAdNative.RewardVideoAdListener rewardListener;
    private List<NewAdInfo.DataBean> adInfoList;
    private Activity activity;
    private String appId;
    private String extraInfo;
    private Object params[];
    /**
     * Set to true by play start, play end, click and close; once true, load and play errors go to
     * rewardListener.onError instead of transferCallback.
     */
    private boolean adPlayed = false;
    private DnAdTransferCallBack transferCallback;

    /**
     * The params array must hold: 0 Activity, 1 ObvaDexAD, 2 the source list, 3
     * RewardVideoAdListener, 4 index, 5 DnAdTransferCallBack, 6 reqId. A wrong type or a short
     * array throws here and takes the 100056 path below.
     */
    @Override
    public void excute(String posID, Object obj) {
        try {
            Logger.logDebug("excute: ShowSigmobRewardVideo :" + System.currentTimeMillis());
            params = (Object[]) obj;
            reqId = (String) params[6];
            activity = (Activity) params[0];
            // Unboxing a null params[4] throws NullPointerException, and an index past the list
            // end (for example 3 on a three-entry list) throws from get, so both end in the catch
            // block.
            index = (int) params[4];
            obvaDexAd = (ObvaDexAD) params[1];
            adInfoList = (List<NewAdInfo.DataBean>) params[2];
            adInfo = adInfoList.get(index);
            // On a fresh instance, any exception thrown before this assignment leaves
            // transferCallback null, so the catch block only reports events and no source switch
            // is requested.
            transferCallback = (DnAdTransferCallBack) params[5];
            rewardListener = (ObvaDexAdNative.RewardVideoAdListener) params[3];
            appId = adInfo.getUnionInfo().getAppId();
            positionId = adInfo.getUnionInfo().getPositionId();
            extraInfo = adInfo.getExtra_info();
            //初始化SigMob
            WindAds.sharedAds().startWithOptions(activity, new WindAdOptions(appId, adInfo.getUnionInfo().getAppKey()));
            //广告参数
            WindRewardAdRequest request = new WindRewardAdRequest(positionId, "", null);
            //创建视频对象
            WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            //视频加载监听
            windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    Logger.logDebug("SigMob RewardVideo onVideoAdLoadSuccess：");
                    // A load success whose placement is not ready is treated like a failed
                    // preload: code 100021 goes to transferCallback and a "rade" event is
                    // reported.
                    if (windRewardedVideoAd.isReady(request.getPlacementId())) {
                        windRewardedVideoAd.show(activity, request);
                        // "rads" is reported as soon as show is called, not when playback begins;
                        // the actual start is reported later as "exads".
                        reportEvent(activity, "rads", obvaDexAd, adInfo, "", "", reqId, extraInfo);
                        if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频", reqId, obvaDexAd.getPositionid(), "rads", "");
                    } else {
                        try {
                            if (transferCallback != null)
                                transferCallback.onErrorRewardVideo(adInfoList, index, 100021, "激励视频缓存失败！", reqId, obvaDexAd.getPositionid());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        reportEvent(activity, "rade", obvaDexAd, adInfo, "100021", "激励视频缓存失败！", reqId, extraInfo);
                    }
                }

                @Override
                public void onVideoAdPreLoadSuccess(String placementId) {
                    Logger.logDebug("SigMob RewardVideo onVideoAdPreLoadSuccess：");

                }

                @Override
                public void onVideoAdPreLoadFail(String placementId) {
                    // Takes the same 100021 route as the not-ready branch, and additionally writes
                    // a file log entry.
                    Logger.logDebug("SigMob RewardVideo onVideoAdPreLoadFail：");
                    try {
                        if (transferCallback != null)
                            transferCallback.onErrorRewardVideo(adInfoList, index, 100021, "激励视频缓存失败！", reqId, obvaDexAd.getPositionid());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    reportEvent(activity, "rade", obvaDexAd, adInfo, "100021", "激励视频缓存失败！", reqId, extraInfo);
                    if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频预加载失败", reqId, obvaDexAd.getPositionid(), "rade", "");
                }

                @Override
                public void onVideoAdPlayStart(String placementId) {
                    Logger.logDebug("SigMob RewardVideo onVideoAdPlayStart");
                    // Marking playback here means a later play error goes to the app's listener
                    // rather than restarting the waterfall through transferCallback.
                    adPlayed = true;
                    if (rewardListener != null) rewardListener.onAdShow();
                    //广告曝光
                    reportEvent(activity, "exads", obvaDexAd, adInfo, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频", reqId, obvaDexAd.getPositionid(), "exads", "");
                }

                @Override
                public void onVideoAdPlayEnd(String placementId) {
                    Logger.logDebug("SigMob RewardVideo onVideoComplete");
                    adPlayed = true;
                    if (rewardListener != null) rewardListener.onVideoComplete();
                    // 视频播放结束
                    reportEvent(activity, "exadvs", obvaDexAd, adInfo, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频", reqId, obvaDexAd.getPositionid(), "exadvs", "");
                }

                @Override
                public void onVideoAdLoadError(WindAdError error, String placementId) {
                    Logger.logDebug("SigMob RewardVideo onAdError：" + error.getMessage());
                    // Example: an error that arrives before any play start finds adPlayed false,
                    // so transferCallback receives the SDK error code with the current index. Once
                    // playback started, the same error goes to rewardListener.onError instead, and
                    // "" + getMessage() yields "null" when the message is null.
                    if (adPlayed) {
                        if (rewardListener != null) rewardListener.onError(error.getErrorCode(), "" + error.getMessage());
                    } else {
                        try {
                            if (transferCallback != null)
                                transferCallback.onErrorRewardVideo(adInfoList, index, error.getErrorCode(), error.getMessage(), reqId, obvaDexAd.getPositionid());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // "rade" is reported in both branches, whichever party was told about the
                    // error.
                    reportEvent(activity, "rade", obvaDexAd, adInfo, "" + error.getErrorCode(), error.getMessage(), reqId, extraInfo);
                    if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频错误", reqId, obvaDexAd.getPositionid(), "rade", "错误信息：" + error.getMessage());
                }

                @Override
                public void onVideoAdPlayError(WindAdError error, String placementId) {
                    Logger.logDebug("SigMob RewardVideo onAdError：" + error.getMessage());
                    // Routed exactly like a load error, depending on whether playback has started.
                    if (adPlayed) {
                        if (rewardListener != null) rewardListener.onError(error.getErrorCode(), "" + error.getMessage());
                    } else {
                        try {
                            if (transferCallback != null)
                                transferCallback.onErrorRewardVideo(adInfoList, index, error.getErrorCode(), error.getMessage(), reqId, obvaDexAd.getPositionid());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    reportEvent(activity, "rade", obvaDexAd, adInfo, "" + error.getErrorCode(), error.getMessage(), reqId, extraInfo);
                    if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频错误", reqId, obvaDexAd.getPositionid(), "rade", "错误信息：" + error.getMessage());
                }

                @Override
                public void onVideoAdClicked(String placementId) {
                    Logger.logDebug("SigMob RewardVideo onAdClicked");
                    // A click also counts as playback, so a later error skips the fallback to the
                    // next source.
                    adPlayed = true;
                    if (rewardListener != null) rewardListener.onAdVideoBarClick();
                    // 视频点击
                    reportEvent(activity, "ckads", obvaDexAd, adInfo, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频", reqId, obvaDexAd.getPositionid(), "ckads", "");
                }

                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                    adPlayed = true;
                    // isComplete marks that playback reached the reward point. If rewardListener
                    // is null in this branch, nothing is reported, not even "adclose".
                    if (windRewardInfo.isComplete()) {//播放至激励点
                        Logger.logDebug("SigMob RewardVideo onRewardVerify");
                        Logger.logDebug("SigMob RewardVideo Close");
                        if (rewardListener != null) {
                            // The global reqId is stored before the listener is notified, so it
                            // already holds this request when onRewardVerify runs.
                            DnGlobal.getInstance().rewardVerifyReqid = reqId;
                            /* 加入到奖励记录 */
                            RewardReporter.reportReward(reqId, obvaDexAd.getPositionid());
                            reportEvent(activity, "adreward", obvaDexAd, adInfo, "", "", reqId, extraInfo);
                            rewardListener.onRewardVerify(true);
                            rewardListener.onAdClose();
                            reportEvent(activity, "adclose", obvaDexAd, adInfo, "", "", reqId, extraInfo);
                            if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频", reqId, obvaDexAd.getPositionid(), "adclose", "");
                        }
                    } else {
                        // Closing before the reward point only notifies close, with no reward
                        // record or reward callback.
                        Logger.logDebug("SigMob RewardVideo Close");
                        if (rewardListener != null) rewardListener.onAdClose();
                        reportEvent(activity, "adclose", obvaDexAd, adInfo, "", "", reqId, extraInfo);
                        if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频", reqId, obvaDexAd.getPositionid(), "adclose", "");
                    }
                }
            });
            // loadAd is called after the listener is set; "radac" is reported right after the call
            // returns, without waiting for its outcome.
            windRewardedVideoAd.loadAd(activity, request);
            //请求广告
            reportEvent(activity, "radac", obvaDexAd, adInfo, "", "", reqId, extraInfo);// 广告请求
            if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频", reqId, obvaDexAd.getPositionid(), "radac", "");
        } catch (Throwable e) {
            // Catches any Throwable from setup, including bad casts and SDK exceptions thrown
            // synchronously. The full stack trace text becomes the error message sent with code
            // 100056.
            e.printStackTrace();
            String err = StorageUtils.getStackTraceString(e);
            Logger.logWarning("SigMobRewardVideo:" + err);
            try {
                if (transferCallback != null)
                    transferCallback.onErrorRewardVideo(adInfoList, index, 100056, err, reqId, obvaDexAd.getPositionid());
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            reportEvent(activity, "rade", obvaDexAd, adInfo, "100056", err, reqId, extraInfo);
            // Besides the per-ad "rade" event, an "adep" event with null ad and info is sent,
            // carrying the same code and trace.
            reportEvent(activity, "adep", null, null, "100056", err, reqId, extraInfo);
            if (obvaDexAd != null) LogFileWriter.logEvent("BI上报:SigMob激励视频异常", reqId, obvaDexAd.getPositionid(), "rade", "");
        }
    }
}
