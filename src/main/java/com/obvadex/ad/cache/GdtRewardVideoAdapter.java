/*
 * Loads and plays one rewarded video for a single entry of a mediation ad list, using the
 * RewardVideoAD SDK class. excute unpacks the caller's parameter array, initialises the SDK
 * manager with the entry's app id, builds the ad with an anonymous listener and issues the load.
 * Each SDK callback forwards to the caller's reward listener where one is set, and reports a named
 * event through reportEvent and LogFileWriter. The loadSuccess flag, set once the ad shows or is
 * interacted with, decides whether a later error goes to the reward listener or back to the
 * transfer callback along with the list and index.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * 广点通激励视频
 */
public class GdtRewardVideoAdapter extends AdTask {
    public ObvaDexAD obvaDexAd;
    ObvaDexAdNative.RewardVideoAdListener rewardListener;
    private int adIndex;
    private Activity activity;
    private List<NewAdInfo.DataBean> adInfoList;
    private NewAdInfo.DataBean adInfo;
    private RewardVideoAD rewardVideoAd;
    private String appId;
    private String positionId;
    /**
     * Becomes true on show, click, completion, reward, close or expose; onError reads it to choose
     * where the error goes and then clears it.
     */
    private boolean loadSuccess = false;
    private String extraInfo;
    /**
     * Kept whole so the later casts can read slots 3, 5 and 6 from it.
     */
    private Object[] params;
    private String requestId;
    /**
     * Receives load-stage failures together with the ad list and index, both from onError before
     * anything was shown and from the catch block.
     */
    private DnAdTransferCallBack transferCallback;

    public GdtRewardVideoAdapter() {
        adIndex = 0;
    }

    @Override
    public void excute(String command, Object params) {
        try {
            Logger.logDebug("excute: GDTRewardVideo :" + System.currentTimeMillis());

            // params must be an Object[] of seven slots: activity, ObvaDexAD, ad list, reward
            // listener, int index, transfer callback, request id. A wrong type or short array
            // throws and lands in the catch below.
            this.params = (Object[]) params;
            activity = (Activity) ((Object[]) params)[0];
            obvaDexAd = (ObvaDexAD) ((Object[]) params)[1];
            adInfoList = (List<NewAdInfo.DataBean>) ((Object[]) params)[2];
            // Slot 4 is unboxed to int and picks the entry: an index of 2 selects the third
            // DataBean, while an index outside the list throws IndexOutOfBoundsException into the
            // catch.
            adIndex = (int) ((Object[]) params)[4];
            adInfo = adInfoList.get(adIndex);
            rewardListener =
                    (ObvaDexAdNative.RewardVideoAdListener) this.params[3];
            transferCallback = (DnAdTransferCallBack) this.params[5];
            this.requestId = (String) this.params[6];
            // If the entry's union info is null, this read throws and the catch reports code
            // 100052.
            appId = adInfo.getUnionInfo().getAppId();
            positionId = adInfo.getUnionInfo().getPositionId();
            extraInfo = adInfo.getExtra_info();
            // Runs before the RewardVideoAD is created, so the manager already holds this entry's
            // app id when the ad object is built.
            GDTADManager.getInstance().initWith(activity, appId);

            rewardVideoAd = new RewardVideoAD(activity, positionId, new RewardVideoADListener() {
                /**
                 * 加载成功回调，视频缓存成功可以调用广告展示
                 */
                @Override
                public void onADLoad() {
                    Logger.logDebug("GDT Video onADLoad！");
                    // The ad is shown as soon as loading succeeds, so the caller never makes a
                    // separate show call; the null check skips showing if the field has not been
                    // assigned yet.
                    if (null != rewardVideoAd) {
                        //展示广告
                        rewardVideoAd.showAD();
                    }
                    // The load event "rads" is reported whether or not showAD ran.
                    reportEvent(activity, "rads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:广点通激励视频", requestId, obvaDexAd.getPositionid(), "rads", "");
                    }
                }


                /**
                 * 视频素材缓存成功，可在此回调后调用广告展示接口
                 */
                @Override
                public void onVideoCached() {
                    Logger.logDebug("GDT Video onVideoCached！");
                }


                /**
                 * 广告曝光时回调
                 */
                @Override
                public void onADShow() {
                    Logger.logDebug("GDT Video onADShow！");
                    // From here on, errors go to the reward listener instead of the transfer
                    // callback.
                    loadSuccess = true;
                }


                /**
                 * 广告被点击时调用
                 */
                @Override
                public void onADClick() {
                    Logger.logDebug("GDT Video onADClick");
                    // A click also counts as reaching the user, so it sets the flag even if no
                    // show callback came first.
                    loadSuccess = true;
                    if (null != rewardListener) {
                        rewardListener.onAdVideoBarClick();
                    }
                    reportEvent(activity, "ckads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:广点通激励视频", requestId, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }


                /**
                 * 广告视频播放完成时回调
                 */
                @Override
                public void onVideoComplete() {
                    Logger.logDebug("GDT Video onVideoComplete");
                    loadSuccess = true;
                    if (null != rewardListener) {
                        rewardListener.onVideoComplete();
                    }
                    reportEvent(activity, "exadvs", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:广点通激励视频", requestId, obvaDexAd.getPositionid(), "exadvs", "");

                    }
                }

                /**
                 * 用户视频播放结束后奖励回调
                 */
                @Override
                public void onReward(Map<String, Object> map) {
                    Logger.logDebug("GDT Video onReward");
                    loadSuccess = true;
                    //播放完成后激励,成功提示
                    if (rewardListener != null) {
                        // The request id is stored globally and the reward is reported before
                        // onRewardVerify(true) fires; all of this runs only when a reward listener
                        // exists, so without one no reward is reported.
                        DnGlobal.getInstance().rewardVerifyReqid = requestId;
                        RewardReporter.reportReward(requestId, obvaDexAd.getPositionid());
                        reportEvent(activity, "adreward", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                        rewardListener.onRewardVerify(true);
                    }
                }


                /**
                 * 广告视频播放页面关闭时回调
                 */
                @Override
                public void onADClose() {
                    Logger.logDebug("GDT Video onADClose");
                    loadSuccess = true;
                    if (null != rewardListener) {
                        rewardListener.onAdClose();
                    }
                    reportEvent(activity, "adclose", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:广点通激励视频", requestId, obvaDexAd.getPositionid(), "adclose", "");
                    }
                }


                /**
                 * 广告流程出错回调
                 */
                @Override
                public void onError(AdError adError) {
                    String errorMessage = adError.getErrorMsg();
                    Logger.logDebug("GDT Video 广告出错了：errcode:" + adError.getErrorCode() + "  errMsg:" + adError.getErrorMsg());
                    // Example: an error arriving after onADExpose goes to rewardListener.onError
                    // with the SDK code; one arriving before any show callback goes to
                    // transferCallback with adInfoList and adIndex, and the reward listener hears
                    // nothing.
                    if (loadSuccess) {
                        if (rewardListener != null) {
                            Logger.logDebug("true,GDT Video isLoadSuccess is true");
                            rewardListener.onError(adError.getErrorCode(), adError.getErrorMsg() + "");
                        }
                    } else {
                        Logger.logDebug("true,GDT Video isLoadSuccess is false");
                        // Anything thrown by the transfer callback is printed and swallowed, so
                        // the reports below still run.
                        try {
                            transferCallback.onErrorRewardVideo(adInfoList, adIndex,
                                    adError.getErrorCode(), adError.getErrorMsg(), requestId, obvaDexAd.getPositionid());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared so that a further error on this adapter is treated as a failure
                    // before showing.
                    loadSuccess = false;
                    // Reported with the fixed code 100014 rather than the SDK's own error code,
                    // which appears only in the message and logs.
                    reportEvent(activity, "rade", obvaDexAd, adInfo, "100014", adError.getErrorMsg(), requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:广点通激励视频错误", requestId, obvaDexAd.getPositionid(), "rade", "失败信息：" + errorMessage);
                    }
                }

                /**
                 * 广告曝光
                 */
                @Override
                public void onADExpose() {
                    Logger.logDebug("GDT Video onADExpose");
                    loadSuccess = true;
                    // onADExpose, not onADShow, is what calls the listener's onAdShow and reports
                    // "exads".
                    if (null != rewardListener) {
                        rewardListener.onAdShow();
                    }
                    reportEvent(activity, "exads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:广点通激励视频", requestId, obvaDexAd.getPositionid(), "exads", "");

                    }

                }
            }, false);
            //广告请求
            rewardVideoAd.loadAD();
            // Reported right after loadAD returns and before any load callback, so "radac" marks
            // the request being issued; the outcome arrives later through the listener.
            reportEvent(activity, "radac", obvaDexAd, adInfo, "", "", requestId, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:广点通激励视频", requestId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure in unpacking, initialising or building the ad lands here, and the full
            // stack trace becomes the message passed on.
            String msg = StorageUtils.getStackTraceString(e);
            Logger.logWarning("GDTRewardVideo:" + msg);
            try {
                // The callback is still null when the failure came before slot 5 was read; in that
                // case only the reports below run.
                if (transferCallback != null) {
                    transferCallback.onErrorRewardVideo(adInfoList, adIndex,
                            100052, msg, requestId, obvaDexAd.getPositionid());
                }
            } catch (Throwable ee) {
                ee.printStackTrace();
            }
            reportEvent(activity, "rade", obvaDexAd, adInfo, "100052", msg, requestId, extraInfo);
            // A second event, "adep", goes out without the ad or entry, alongside the "rade" one;
            // both carry code 100052.
            reportEvent(activity, "adep", null, null, "100052", msg, requestId, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:广点通激励视频异常", requestId, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }
}
