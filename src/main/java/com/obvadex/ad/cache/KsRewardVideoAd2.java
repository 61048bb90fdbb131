/*
 * Loads a rewarded video with KsAdSDK for the entry at adIndex of the given list and shows the
 * first ad returned at once. excute unpacks the task arguments, makes sure KsInitializer has run,
 * then starts the load. show wires the ad's interaction callbacks to the caller's
 * RewardVideoAdListener and reports each event under requestId. Every load failure goes through
 * fail, which reports it and hands the list and index to transferCallback.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.obvadex.ad.util.KsInitializer;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.sdk.main.ObvaDexAdNative;

import java.util.List;

/**
 * 快手激励视频：加载成功后直接展示
 */
public class KsRewardVideoAd2 extends AdTask {
    /**
     * Set by each excute call and read by the SDK callbacks afterwards; a second excute on the
     * same instance overwrites them for any callbacks still pending.
     */
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private List<NewAdInfo.DataBean> adInfoList;
    private NewAdInfo.DataBean adInfo;
    private int adIndex;
    private ObvaDexAdNative.RewardVideoAdListener rewardListener;
    private DnAdTransferCallBack transferCallback;
    private String requestId;
    private String extraInfo;

    @Override
    public void excute(String command, Object params) {
        // The args array has a fixed order: activity, ad, info list, listener, index, transfer
        // callback, request id. These casts and the list lookup sit outside the try, so a wrong
        // type or a bad index throws to the caller instead of reaching fail.
        Object[] args = (Object[]) params;
        activity = (Activity) args[0];
        obvaDexAd = (ObvaDexAD) args[1];
        adInfoList = (List<NewAdInfo.DataBean>) args[2];
        rewardListener = (ObvaDexAdNative.RewardVideoAdListener) args[3];
        adIndex = (int) args[4];
        transferCallback = (DnAdTransferCallBack) args[5];
        requestId = (String) args[6];
        adInfo = adInfoList.get(adIndex);
        extraInfo = adInfo.getExtra_info();
        try {
            Logger.logDebug("excute: KSRewardVideo :" + System.currentTimeMillis());
            // The SDK is initialized only once, with the app id of the entry being loaded at that
            // time.
            if (!KsInitializer.getInstance().initialized) {
                KsInitializer.getInstance().init(activity, adInfo.getUnionInfo().getAppId());
            }
            // Inside the try, a non-numeric position id makes parseLong throw, which ends in
            // fail(100058, message).
            KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getUnionInfo().getPositionId())).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Logger.logDebug("KS Video onError：" + code + " " + msg);
                    fail(code, msg);
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // A load that returns no ads is treated as a failure and handed to fail.
                    if (list == null || list.isEmpty()) {
                        fail(100017, "快手list返回为null");
                        return;
                    }
                    // The load event is reported before the ad is shown.
                    reportEvent(activity, "rads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    show(list.get(0));
                }
            });
        } catch (Throwable e) {
            Logger.logWarning("KSRewardVideo:" + e);
            fail(100058, String.valueOf(e.getMessage()));
        }
    }

    private void show(KsRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                rewardListener.onAdVideoBarClick();
                reportEvent(activity, "ckads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
            }

            @Override
            public void onPageDismiss() {
                rewardListener.onAdClose();
            }

            @Override
            public void onRewardVerify() {
                // The request id is stored globally before the reward is reported and the listener
                // is told.
                DnGlobal.getInstance().rewardVerifyReqid = requestId;
                RewardReporter.reportReward(requestId, obvaDexAd.getPositionid());
                reportEvent(activity, "adreward", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                rewardListener.onRewardVerify(true);
            }

            @Override
            public void onVideoPlayEnd() {
                rewardListener.onVideoComplete();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // A play error only reaches the listener; it is not reported and not handed to
                // transferCallback.
                rewardListener.onError(code, "KS video play error");
            }

            @Override
            public void onVideoPlayStart() {
                rewardListener.onAdShow();
                reportEvent(activity, "exads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                LogFileWriter.logEvent("BI上报:快手激励视频", requestId, obvaDexAd.getPositionid(), "exads", "");
            }
        });
        // The ad is shown right after loading, on the activity given to excute.
        ad.showRewardVideoAd(activity, null);
    }

    /**
     * Every load failure ends here. It reports "rade" with the code and message, and then, if a
     * transfer callback exists, gives it the whole list, the current index, the error and the
     * position id.
     */
    private void fail(int code, String msg) {
        reportEvent(activity, "rade", obvaDexAd, adInfo, String.valueOf(code), msg, requestId, extraInfo);
        if (transferCallback != null) {
            transferCallback.onErrorRewardVideo(adInfoList, adIndex, code, msg, requestId, obvaDexAd.getPositionid());
        }
    }
}
