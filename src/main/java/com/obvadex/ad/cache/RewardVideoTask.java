/*
 * Loads a rewarded video for one entry of a mediated ad list through the native loader from
 * ZKAdManagerHolder, shows it as soon as it is cached, and relays the SDK's lifecycle callbacks to
 * the caller's listener while reporting each event through reportEvent and LogFileWriter. excute
 * unpacks the request into fields that the anonymous listener reads later, so those fields are
 * state shared between setup and the asynchronous callbacks. The rewarded flag decides where an
 * SDK error goes: before exposure, click, close, reward or completion it goes to the transfer
 * callback with the list and index, and afterwards to the caller's listener. Any throw during
 * setup is reported with code 100051 through the same transfer callback.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.listener.RewardVideoAdListener;
import com.obvadex.zkad.managers.ZKAdManagerHolder;
import com.obvadex.zkad.managers.ZKAdNative;

import java.util.List;

public class RewardVideoTask extends AdTask {
    /**
     * Activity
     */
    private Activity activity;
    public ObvaDexAD obvaDexAd;
    private List<NewAdInfo.DataBean> adInfoList;
    private DnAdTransferCallBack transferCallback;
    private NewAdInfo.DataBean adData;
    private int index;
    private ZkAdRequest adRequest;
    private Object[] params;
    private ObvaDexAdNative.RewardVideoAdListener rewardListener;
    private String extraInfo;
    private String reqId;
    private String positionId;
    /**
     * Set to true by exposure, close, click, reward and completion callbacks and never reset here,
     * so once any of them has fired, every later onAdError on this task goes to rewardListener
     * instead of transferCallback.
     */
    private boolean rewarded = false;

    @Override
    public void excute(String adSdkType, Object param) {
        Logger.logDebug("excute: ShowObvadexRewardVideo: " + System.currentTimeMillis());
        try {
            // params: activity, ad, ad list, listener, index, transfer callback, request id
            params = (Object[]) param;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adInfoList = (List<NewAdInfo.DataBean>) params[2];
            // The index is unboxed from an Integer; if it is outside adInfoList, for example index
            // 2 on a two-entry list, get throws and the outer catch reports code 100051 instead of
            // loading.
            index = (int) params[4];
            adData = adInfoList.get(index);
            rewardListener = (ObvaDexAdNative.RewardVideoAdListener) params[3];
            transferCallback = (DnAdTransferCallBack) params[5];
            reqId = (String) params[6];
            // A null union info or a null obvaDexAd at the getAnnotation check below throws here
            // and lands in the outer catch, before any load is attempted.
            positionId = adData.getUnionInfo().getPositionId();
            extraInfo = adData.getExtra_info();
            // The annotation is only set on the builder when present, so requests without one
            // carry just the position id.
            if (obvaDexAd.getAnnotation() != null) {
                adRequest = new ZkAdRequest.Builder()
                        .setPositionId(positionId)
                        .setAnnotation(obvaDexAd.getAnnotation())
                        .build();
            } else {
                adRequest = new ZkAdRequest.Builder()
                        .setPositionId(positionId)
                        .build();
            }
            ZKAdNative adNative = ZKAdManagerHolder.get().createZKAdNative();
            // Callbacks arrive after this call returns, so the listener relies on the fields
            // assigned above rather than on locals captured at this point.
            adNative.loadRewardAd(activity, adRequest, new RewardVideoAdListener() {
                @Override
                public void onVideoCached() {
                    Logger.logDebug("Zk RewardVideo onVideoCached");
                    // Showing is triggered on the same adNative as soon as the video is cached, so
                    // the caller never needs a separate show step.
                    adNative.showRewardAd();
                }

                @Override
                public void onAdClose() {
                    Logger.logDebug("Zk RewardVideo onAdClose");
                    rewarded = true;
                    if (rewardListener != null) {
                        rewardListener.onAdClose();
                    }
                    reportEvent(activity, "adclose", obvaDexAd, adData, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:直客激励视频", reqId, obvaDexAd.getPositionid(), "adclose", "");
                    }
                }

                @Override
                public void onAdError(int code, String message) {
                    Logger.logDebug("Zk RewardVideo onAdError："+message);
                    // Errors after any user-visible event go to the app listener; earlier errors
                    // go to the transfer callback instead, so an ad that never appeared is handed
                    // back with its list position.
                    if (rewarded) {
                        if (rewardListener != null) {
                            rewardListener.onError(code, message);
                        }
                    } else {
                        if (transferCallback != null) {
                            try {
                                // The unchanged list and index tell the receiver which entry
                                // failed, and the try keeps a throwing callback from skipping the
                                // report below.
                                transferCallback.onErrorRewardVideo(adInfoList, index, code, message, reqId, obvaDexAd.getPositionid());
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The failure is reported in both branches, whichever side was notified.
                    reportEvent(activity, "rade", obvaDexAd, adData, code + "", message, reqId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:直客激励视频奖励错误", reqId, obvaDexAd.getPositionid(), "rade", "失败信息："+message);
                    }
                }

                @Override
                public void onADLoad() {
                    Logger.logDebug("Zk RewardVideo onADLoad");
                }

                @Override
                public void onAdExposed() {
                    Logger.logDebug("Zk RewardVideo onAdExposed");
                    rewarded = true;
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                    reportEvent(activity, "exads", obvaDexAd, adData, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:直客激励视频", reqId, obvaDexAd.getPositionid(), "exads", "");
                    }
                }

                @Override
                public void onAdShow() {
                    Logger.logDebug("Zk RewardVideo onAdShow");
                    reportEvent(activity, "rads", obvaDexAd, adData, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:直客激励视频", reqId, obvaDexAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebug("Zk RewardVideo onAdClicked");
                    rewarded = true;
                    if (rewardListener != null) {
                        rewardListener.onAdVideoBarClick();
                    }
                    reportEvent(activity, "ckads", obvaDexAd, adData, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:直客激励视频", reqId, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    Logger.logDebug("Zk RewardVideo onRewardVerify");
                    rewarded = true;
                    // The global request id, the reward report and both event reports all sit
                    // inside this null check, so with no listener a verified reward is only
                    // logged.
                    if (rewardListener != null) {
                        DnGlobal.getInstance().rewardVerifyReqid = reqId;
                        RewardReporter.reportReward(reqId, obvaDexAd.getPositionid());
                        // The reward event is reported before the listener is told and the
                        // completion-style event after it, so a throw from the listener skips the
                        // second report and the log entry.
                        reportEvent(activity, "adreward", obvaDexAd, adData, "", "", reqId, extraInfo);
                        rewardListener.onRewardVerify(rewardVerify);
                        reportEvent(activity, "exadvs", obvaDexAd, adData, "", "", reqId, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:直客激励视频奖励回调成功", reqId, obvaDexAd.getPositionid(), "", "");
                        }
                    }
                }

                @Override
                public void onVideoComplete() {
                    Logger.logDebug("Zk RewardVideo onVideoComplete");
                    rewarded = true;
                    if (rewardListener != null) {
                        rewardListener.onVideoComplete();
                    }
                    // This reports the same event code as the reward path, so a view that both
                    // completes and earns a reward reports it twice.
                    reportEvent(activity, "exadvs", obvaDexAd, adData, "", "", reqId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:直客激励视频", reqId, obvaDexAd.getPositionid(), "exadvs", "");
                    }
                }
            });
            // This runs right after the load request is issued, not when loading finishes, so it
            // is reported even if an error callback follows.
            reportEvent(activity, "radac", obvaDexAd, adData, "", "", reqId, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:直客激励视频", reqId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            // Any throw from casting the params, reading the ad data, building the request or
            // starting the load ends up here.
            e.printStackTrace();
            String errorMsg = StorageUtils.getStackTraceString(e);
            Logger.logWarning("ZKRewardVideo:" + errorMsg);
            // Reading the position id here throws if obvaDexAd is null. The inner catch keeps the
            // reports below running.
            try {
                if (transferCallback != null) {
                    // Setup failures use the fixed code 100051, the same code passed to both
                    // reports below.
                    transferCallback.onErrorRewardVideo(adInfoList, index, 100051, errorMsg, reqId, obvaDexAd.getPositionid());
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            reportEvent(activity, "rade", obvaDexAd, adData, "100051", errorMsg, reqId, extraInfo);
            // The second report passes null ad and data, so it still goes out even when those
            // fields were never assigned.
            reportEvent(activity, "adep", null, null, "100051", errorMsg, reqId, extraInfo);
            // The null check keeps this log line from throwing when the failure was a missing ad.
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:直客激励视频奖励异常", reqId, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }

}
