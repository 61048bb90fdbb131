/*
 * Loads and shows one Mintegral reward video for a mediation request, as an AdTask driven through
 * excute. excute unpacks the caller's argument array and picks the bean at the given index. It
 * initialises the Mintegral SDK with that bean's app id and key, then builds a reward video
 * handler for the bean's position id, attaches a listener and starts the load. The listener shows
 * the video from the loaded-video callback when the handler is ready, and forwards later show,
 * click, completion, reward and close events to the caller's reward listener. Failures before
 * loadSuccess is set go to the transfer callback with the list and index, failures after it go to
 * the reward listener, and most callbacks also report an event code through reportAdEvent and
 * LogFileWriter.
 */
package com.obvadex.ad.cache;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.request.AdTask;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.List;
import java.util.Map;

public class MintegralRewardVideo extends AdTask {
    private NewAdInfo.DataBean adBean;
    /**
     * Set to true by every listener callback except onLoadSuccess and the two failure callbacks. A
     * later load or show failure checks it: true sends the error to rewardListener, false sends it
     * to transferCallBack with dataList and index.
     */
    private boolean loadSuccess = false;
    public ObvaDexAD obvaDexAd;
    private Activity activity;
    private List<NewAdInfo.DataBean> dataList;

    ObvaDexAdNative.RewardVideoAdListener rewardListener;
    private Object[] args;

    private String requestId;
    private String appId;
    private String positionId;
    /**
     * Position of adBean within dataList; passed back unchanged with dataList in every
     * onErrorRewardVideo call.
     */
    private int index = 0;
    private MTGRewardVideoHandler rewardVideoHandler;
    private String extraInfo;
    private DnAdTransferCallBack transferCallBack;

    /**
     * Runs on the caller's thread only up to load(); every result after that arrives through the
     * listener callbacks. Any throwable from unpacking, SDK setup, handler creation or load lands
     * in the outer catch.
     */
    @Override public void excute(String position, Object object) {
        try {
            Logger.logDebug("excute: ShowMTGRewardVideo :" + System.currentTimeMillis());
            // The caller packs args by position: 0 Activity, 1 ObvaDexAD, 2 bean list, 3 reward
            // listener, 4 index into the list, 5 transfer callback, 6 request id. A wrong type or
            // short array throws into the catch below.
            args = (Object[]) object;
            requestId = (String) args[6];
            activity = (Activity) args[0];
            index = (int) args[4];
            obvaDexAd = (ObvaDexAD) args[1];
            dataList = (List<NewAdInfo.DataBean>) args[2];
            // An index outside dataList throws here. On a fresh instance transferCallBack is not
            // yet assigned at this point, so the catch skips the callback and only reports the
            // events.
            adBean = dataList.get(index);
            rewardListener = (ObvaDexAdNative.RewardVideoAdListener) args[3];
            transferCallBack = (DnAdTransferCallBack) args[5];

            appId = adBean.getUnionInfo().getAppId();
            positionId = adBean.getUnionInfo().getPositionId();
            extraInfo = adBean.getExtra_info();
            // 获取SDK单例
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            // The init listener below only logs, so a failed init is not passed to either callback
            // and the handler and load still go ahead.
            Map<String, String> preloadMap = sdk.getMTGConfigurationMap(appId, adBean.getUnionInfo().getAppKey());
            sdk.init(preloadMap, activity, new SDKInitStatusListener() {

                @Override
                public void onInitSuccess() {
                    Logger.logDebug("MTG init success");
                }

                @Override
                public void onInitFail() {
                    Logger.logDebug("MTG init fail");
                }
            });

            rewardVideoHandler = new MTGRewardVideoHandler(activity, "", positionId);

            rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

                // The show is started from this callback, not from onLoadSuccess, and only when
                // isReady() is true.
                @Override public void onVideoLoadSuccess(String s, String s1) {
                    Logger.logDebug("MTG onVideoLoadSuccess: ");
                    if (rewardVideoHandler.isReady()) {
                        loadSuccess = true;
                        rewardVideoHandler.show("1", "");
                        reportAdEvent(activity, "rads", obvaDexAd, adBean, "", "", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "rads", "");
                        }
                    } else {
                        // loadSuccess is set even on this not-ready path, so a later
                        // onVideoLoadFail or onShowFail goes to rewardListener.onError instead of
                        // transferCallBack.
                        loadSuccess = true;
                        try {
                            if (transferCallBack != null) {
                                // The caller gets code 100021 here while the reported rade event
                                // carries 100014. The inner try keeps anything thrown here,
                                // including a null obvaDexAd, from escaping into the SDK callback.
                                transferCallBack.onErrorRewardVideo(dataList, index, 100021, "MTG Not load Ready", requestId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }

                        reportAdEvent(activity, "rade", obvaDexAd, adBean, "100014", "MTG Not load Ready", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            String key = "BI上报:MTG激励视频错误";
                            String msg = "没有prelaod";
                            LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "rade", msg);
                        }
                    }

                }

                // Only logs; it neither sets loadSuccess nor reports an event.
                @Override public void onLoadSuccess(String s, String s1) {
                    Logger.logDebug("MTG onLoadSuccess");

                }

                @Override public void onVideoLoadFail(String errorMsg) {
                    Logger.logDebug("MTG onVideoLoadFail errorMsg: " + errorMsg);

                    // Example: if the load fails before any other callback has run, loadSuccess is
                    // false, so the caller gets onErrorRewardVideo(dataList, index, 100021,
                    // errorMsg, ...) and rewardListener hears nothing. After any success, show or
                    // click callback, the same failure becomes rewardListener.onError(100021,
                    // errorMsg) instead.
                    if (loadSuccess) {
                        if (rewardListener != null) {
                            Logger.logDebug("true,MTG Video isLoadSuccess is true");
                            // The empty-string concatenation turns a null message into the text
                            // "null" rather than passing null.
                            rewardListener.onError(100021, "" + errorMsg);
                        }
                    } else {
                        Logger.logDebug("true,MTG Video isLoadSuccess is false");
                        try {
                            if (transferCallBack != null) {
                                transferCallBack.onErrorRewardVideo(dataList, index, 100021, errorMsg, requestId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    // The rade event is reported on both branches, whichever side received the
                    // error.
                    reportAdEvent(activity, "rade", obvaDexAd, adBean, "100014", errorMsg, requestId, extraInfo);
                    if (obvaDexAd != null) {
                        String key = "BI上报:MTG激励视频错误";
                        LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "rade", "失败信息:" + errorMsg);
                    }
                }

                // Uses the same routing as onVideoLoadFail. A failure after show() was called in
                // onVideoLoadSuccess finds loadSuccess already true and reaches rewardListener.
                @Override public void onShowFail(String s) {
                    Logger.logDebug("MTG onShowFail: " + s);
                    if (loadSuccess) {
                        if (rewardListener != null) {
                            Logger.logDebug("true,MTG Video isLoadSuccess is true");
                            rewardListener.onError(100021, "" + s);
                        }
                    } else {
                        Logger.logDebug("true,MTG Video isLoadSuccess is false");
                        try {
                            if (transferCallBack != null) {
                                transferCallBack.onErrorRewardVideo(dataList, index, 100021, s, requestId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    reportAdEvent(activity, "rade", obvaDexAd, adBean, "100014", s, requestId, extraInfo);
                    if (obvaDexAd != null) {
                        String key = "BI上报:MTG激励视频错误";
                        LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "rade", "失败信息:" + s);
                    }
                }

                @Override public void onVideoAdClicked(String s, String s1) {
                    Logger.logDebug("onVideoAdClicked : ");
                    // A click also marks the load as succeeded, so later failures route to
                    // rewardListener.
                    loadSuccess = true;
                    if (rewardListener != null) {
                        rewardListener.onAdVideoBarClick();
                    }

                    reportAdEvent(activity, "ckads", obvaDexAd, adBean, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        String key = "BI上报:MTG激励视频";
                        LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                // Completion is forwarded and reported here, separately from the reward, which is
                // granted only in onAdClose.
                @Override public void onVideoComplete(String s, String s1) {
                    Logger.logDebug("MTG onVideoComplete : ");
                    loadSuccess = true;
                    if (rewardListener != null) {
                        rewardListener.onVideoComplete();
                    }

                    reportAdEvent(activity, "exadvs", obvaDexAd, adBean, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        String key = "BI上报:MTG激励视频";
                        LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "exadvs", "");
                    }
                }

                // Only marks loadSuccess and logs; no event is reported.
                @Override public void onEndcardShow(String s, String s1) {
                    loadSuccess = true;
                    Logger.logDebug("MTG onEndcardShow : ");
                }

                @Override public void onAdShow() {
                    Logger.logDebug("MTG onAdShow");
                    loadSuccess = true;
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                    reportAdEvent(activity, "exads", obvaDexAd, adBean, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        String key = "BI上报:MTG激励视频";
                        LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "exads", "");
                    }
                }

                // The boolean is the completion flag the log line prints. Only when it is true and
                // a rewardListener exists are the request id stored, the reward reported and
                // onRewardVerify(true) called. Without a listener none of those happen, but
                // adclose is still reported.
                @Override public void onAdClose(boolean b, String s, float v) {
                    loadSuccess = true;

                    Logger.logDebug("MTG rewardvideo onAdClose :  isCompleteView：" + String.valueOf(b));
                    if (b) {
                        if (rewardListener != null) {
                            // Stored on the shared DnGlobal instance before the reward report, so
                            // it is set by the time the listener callbacks below run.
                            DnGlobal.getInstance().rewardVerifyReqid = requestId;
                            // 激励视频广告奖励
                            RewardReporter.reportReward(requestId, obvaDexAd.getPositionid());

                            reportAdEvent(activity, "adreward", obvaDexAd, adBean, "", "", requestId, extraInfo);

                            // onRewardVerify is called before onAdClose, so the listener already
                            // has the reward when it handles the close.
                            rewardListener.onRewardVerify(true);

                            rewardListener.onAdClose();
                        }
                        reportAdEvent(activity, "adclose", obvaDexAd, adBean, "", "", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            String key = "BI上报:MTG激励视频";
                            LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "adclose", "");
                        }
                    } else {
                        Logger.logDebug("MTG Video onADClose");
                        if (rewardListener != null) {
                            rewardListener.onAdClose();
                        }
                        reportAdEvent(activity, "adclose", obvaDexAd, adBean, "", "", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            String key = "BI上报:MTG激励视频";
                            LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "adclose", "");
                        }
                    }
                }
            });

            // 调用播放声音的方法
            rewardVideoHandler.playVideoMute(1);
            // 调用load广告的方法
            rewardVideoHandler.load();

            // Reported as soon as load() returns, before any listener result; it is skipped only
            // if load or an earlier step threw.
            reportAdEvent(activity, "radac", obvaDexAd, adBean, "", "", requestId, extraInfo);
            if (obvaDexAd != null) {
                String key = "BI上报:MTG激励视频";
                LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            // The full stack trace text is used three ways: as the logged warning, as the message
            // to the transfer callback and as the message of both error events.
            String stack = StorageUtils.getStackTraceString(ignored);
            Logger.logWarning("MTGRewardVideo:" + stack);
            try {
                if (transferCallBack != null) {
                    // Code 100055 is used only on this exception path, while the listener paths
                    // use 100021. The nested try keeps a throwing callback, or a null obvaDexAd,
                    // from stopping the two event reports below.
                    transferCallBack.onErrorRewardVideo(dataList, index, 100055, stack, requestId, obvaDexAd.getPositionid());
                }
            } catch (Throwable ignored2) {
                ignored2.printStackTrace();
            }
            reportAdEvent(activity, "rade", obvaDexAd, adBean, "100055", stack, requestId, extraInfo);
            // Sent with no ObvaDexAD and no bean, in addition to the per-ad rade event above, so
            // the exception is reported even without ad context.
            reportAdEvent(activity, "adep", null, null, "100055", stack, requestId, extraInfo);
            // Logged with an empty message, unlike the listener error logs that include the
            // failure text.
            if (obvaDexAd != null) {
                String key = "BI上报:MTG激励视频异常";
                LogFileWriter.logEvent(key, requestId, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }
}
