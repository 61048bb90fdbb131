/*
 * Runs one rewarded-video request for a single entry of a mediation ad list through the openadsdk
 * library. excute unpacks the request array, derives the reward, user and orientation settings,
 * and initialises the SDK for the entry's app id. It then calls loadRewardVideo either at once or
 * after rewardVideoDelayInitTime on the main handler. loadRewardVideo builds the AdSlot and
 * registers listeners. These show the ad once it is cached and forward show, click, close,
 * completion, reward and error events to the reward listener and to reportEvent. The shared
 * callbackSent flag decides where an error goes: before any playback event, to the transfer
 * callback with the list and index; afterwards, to the reward listener.
 */
package com.obvadex.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.AdInitHelper;
import com.obvadex.ad.util.AdSdkHelper;
import com.obvadex.ad.util.AppUtils;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

public class TouTiaoRewardVideo extends AdTask {
    /**
     * Source of the reward name, amount, user id, extra, orientation and position id; it is passed
     * as-is to every reportEvent call.
     */
    public ObvaDexAD obvaDexAd;
    private TTAdManager adManager;
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * The app's listener; every forward checks it for null, and the reward reporting in
     * onRewardVerify also runs only when it is set.
     */
    private ObvaDexAdNative.RewardVideoAdListener rewardListener;
    /**
     * Receives errors that happen while callbackSent is still false, together with the ad list and
     * index; every call site checks it for null.
     */
    private DnAdTransferCallBack transferCallBack;

    /**
     * adList and adIndex select adData, and both are passed back unchanged on every
     * transfer-callback error.
     */
    private List<NewAdInfo.DataBean> adList;
    private int adIndex;

    /**
     * Set to true on the main thread by the show, click, close, complete, reward and skip
     * callbacks. While it is false, load and video errors go to
     * transferCallBack.onErrorRewardVideo; once it is true, they go to rewardListener.onError
     * instead. Nothing resets it, so it stays true for the life of this object.
     */
    private boolean callbackSent = false;
    private boolean initDone = false;
    /**
     * Starts at 1 and is overwritten in excute; a value of 1 selects rewardVideoWidthP/HeightP,
     * and any other value selects the ...L pair.
     */
    private int orientation = 1;
    private String rewardName = "";
    /**
     * excute never leaves this at 0, because a configured amount of 0 becomes 1.
     */
    private int rewardAmount;
    private String userId = "";
    private String extendExtra = "";
    private Activity activity;
    private NewAdInfo.DataBean adData;
    private String extraInfo;
    /**
     * Set when the ad loads and cleared right after it is shown in onRewardVideoCached.
     */
    private TTRewardVideoAd rewardVideoAd;
    private String codeId;
    /**
     * Image size passed to AdSlot.setImageAcceptedSize, chosen in excute from orientation.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * App id that the SDK currently reports through AdSdkHelper.getAppId; an empty value sends
     * excute down the first-initialisation branch.
     */
    private String currentAppId;
    private String reqId;
    private Object[] params;

    @Override
    public void excute(String positionId, Object object) {
        // Expects object to be an Object[] with at least seven entries: [0] Activity, [1]
        // ObvaDexAD, [2] ad list, [3] reward listener, [4] index into the list, [5] transfer
        // callback, [6] request id. positionId is not read. A wrong type, a short array or an
        // out-of-range index throws and lands in the catch below.
        Logger.logDebug("excute: ShowTouTiaoRewardVideo :" + System.currentTimeMillis());
        try {
            params = (Object[]) object;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adList = (List<NewAdInfo.DataBean>) params[2];

            // The (int) cast unboxes an Integer, so a null or non-Integer entry throws here before
            // adData is set.
            adIndex = (int) params[4];
            adData = adList.get(adIndex);

            // 广告回调
            rewardListener = (ObvaDexAdNative.RewardVideoAdListener)params[3];

            transferCallBack = (DnAdTransferCallBack)params[5];

            // 当前接口请求的ReqId
            reqId = (String)params[6];

            Logger.logDebugWithFlag(true, "TT appid:" + adData.getUnionInfo().getAppId());
            Logger.logDebugWithFlag(true, "TT position:" + adData.getUnionInfo().getPositionId());

            // Slot id of this entry; it becomes the AdSlot code id in loadRewardVideo.
            codeId = adData.getUnionInfo().getPositionId();
            // Extra info of this entry, attached to every reportEvent call made for this request.
            extraInfo = adData.getExtra_info();

            //广告展示信息
            if (!TextUtils.isEmpty(obvaDexAd.getRewardName())) {
                // Only a non-empty name replaces the default empty string; userId and extendExtra
                // follow the same rule below, so none of the three is ever null.
                rewardName = obvaDexAd.getRewardName();
            }
            // An amount of 0 counts as unset: 0 becomes 1, while 5 stays 5. Negative values pass
            // through unchanged.
            if (obvaDexAd.getRewardAmount() == 0) {
                rewardAmount = 1;
            } else {
                rewardAmount = obvaDexAd.getRewardAmount();
            }

            //非空
            if (!TextUtils.isEmpty(obvaDexAd.getUserID())) {
                userId = obvaDexAd.getUserID();
            }
            if (!TextUtils.isEmpty(obvaDexAd.getExtendExtra())) {
                extendExtra = obvaDexAd.getExtendExtra();
            }
            // An orientation of 0 also counts as unset. For example, 0 becomes 1 and takes the P
            // sizes, while 2 stays 2 and takes the L sizes.
            orientation = obvaDexAd.getOrientation();
            if (orientation == 0) {
                orientation = 1;
            }
            if (orientation == 1) {
                imageWidth = DnGlobal.getInstance().rewardVideoWidthP;
                imageHeight = DnGlobal.getInstance().rewardVideoHeightP;
            } else {
                imageWidth = DnGlobal.getInstance().rewardVideoWidthL;
                imageHeight = DnGlobal.getInstance().rewardVideoHeightL;
            }

            //3.判断当前AppId与配置文件一致或者为空
            currentAppId = AdSdkHelper.getAppId();
            // Three paths follow. If the SDK already runs with a different non-empty app id, it is
            // reset, re-initialised and loaded after a delay. If the entry's id matches or is
            // empty, the SDK is initialised and the ad loads at once. If the SDK is not
            // initialised yet, it is initialised and the ad loads at once in debugMode, or after a
            // delay otherwise.
            Logger.logDebugWithFlag(true,"获取当前穿山甲初始化的appID:" + currentAppId);
            //appid为空说明没有初始化过CSJ，进行某个源的初始化
            if (!TextUtils.isEmpty(currentAppId)) {
                // 配置文件有appId，当前也有appID，但是不一致，此时进行重新初始化
                if (!TextUtils.isEmpty(adData.getUnionInfo().getAppId()) && !adData.getUnionInfo().getAppId().equals(currentAppId)) {
                    // reinitSdk is called before initTtSdk with the entry's app id, and the load
                    // then waits for rewardVideoDelayInitTime.
                    AdSdkHelper.reinitSdk();
                    Logger.logDebugWithFlag(true,"从新执行以下穿山甲的初始化方法:");
                    // A download_tip of 0 passes false as the third initTtSdk argument; any other
                    // value, including a negative one, passes true. Each branch below repeats the
                    // same mapping.
                    if (adData.getDownload_tip() == 0) {
                        AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                    } else {
                        AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                    }
                    // The load is posted to the main handler with a delay instead of running
                    // straight away as in the matching-id branch.
                    AppListManager.getInstance().mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logDebugWithFlag(true, "延迟两秒进行show 激励视频");
                            loadRewardVideo();
                        }
                    }, DnGlobal.getInstance().rewardVideoDelayInitTime);
                } else {
                    // 配置文件中的appID为空或与当前初始化的appID一致
                    if (adData.getDownload_tip() == 0) {
                        AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                    } else {
                        AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                    }
                    // Here the load starts immediately, because the SDK already runs with this app
                    // id or the entry has none.
                    loadRewardVideo();
                }
                // Returning here keeps the first-initialisation branch below from making a second
                // initTtSdk call and a second load.
                return;
            }

            //4.初始化CSJ源
            if (AppListManager.getInstance().debugMode) {
                // Both sides of this branch call initTtSdk with the same arguments; debugMode only
                // decides whether loadRewardVideo runs at once or after rewardVideoDelayInitTime.
                Logger.logDebugWithFlag(true, "激励视频 已经初始化过CSJ，直接初始化，然后Show");
                if (adData.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                }
                loadRewardVideo();
            } else {
                Logger.logDebugWithFlag(true, "激励视频 没有初始化过CSJ，直接初始化，然后延迟Show");
                if (adData.getDownload_tip() == 0) {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), false);
                } else {
                    AdInitHelper.initTtSdk(activity, adData.getUnionInfo().getAppId(), true);
                }

                // Without debugMode, the first initialisation is followed by a load delayed by the
                // same rewardVideoDelayInitTime used after reinitSdk.
                AppListManager.getInstance().mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardVideo();
                    }
                }, DnGlobal.getInstance().rewardVideoDelayInitTime);
            }

        } catch (Throwable e) {
            // Any failure during setup is reported with code 100054. It goes first to the transfer
            // callback, inside its own try so a throw there still lets both events be written, and
            // then as "rade" and "adep". obvaDexAd, adData or reqId may still be null here if the
            // failure came before they were set.
            e.printStackTrace();
            // The stack-trace text is logged and also sent as the error message in the transfer
            // callback and both reports below.
            String errorLog = StorageUtils.getStackTraceString(e);
            Logger.logWarning("TTRewardVideo:" + errorLog);
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorRewardVideo(adList,adIndex,100054, errorLog,reqId,obvaDexAd.getPositionid());
                }

            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            reportEvent(activity,"rade",obvaDexAd,adData,"100054",errorLog,reqId,extraInfo);

            // The adep event is sent with null ad and data arguments, unlike the rade event above.
            reportEvent(activity,"adep",null,null,"100054",errorLog,reqId,extraInfo);
        }
    }

    /**
     * Builds the request for one ad and starts the load. It relies on activity, codeId, the image
     * sizes and the reward fields that excute has already set. When excute deferred it, it runs
     * from the main handler.
     */
    private void loadRewardVideo() {
        // Uses the manager held by AdInitHelper, so initTtSdk must run before this; every path in
        // excute calls it first.
        adManager = AdInitHelper.getTtAdManager();
        // The application context is passed here; the activity itself is used later only as the
        // host in showRewardVideoAd.
        adNative = adManager.createAdNative(activity.getApplicationContext());
        // The slot asks for one ad and carries the reward, user, extra and orientation values
        // prepared in excute, plus the express-view size and deep-link setting from DnGlobal.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(DnGlobal.getInstance().supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DnGlobal.getInstance().rewardVideoExpressVideSizeV1,DnGlobal.getInstance().rewardVideoExpressVideSizeV2)//期望模板广告view的size
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setRewardName("" + rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)   //奖励的数量
                .setUserID(userId)//用户id
                .setMediaExtra(extendExtra) //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();

        //2.加载广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load failure from the SDK. Every callback below follows one pattern: on the main
            // thread it runs its body directly, and otherwise it posts the same body to
            // AppListManager's mainHandler. Listener calls and callbackSent writes therefore
            // happen only on the main thread.
            @Override
            public void onError(int code, String s) {
                Logger.logDebug("TT Video  onError: s:" + s + "  code值为：" +  code);
                //主线程
                if (AppUtils.isMainThread()) {
                    // callbackSent picks the receiver: after playback has started, the app's
                    // listener gets the SDK code and message; before that, the transfer callback
                    // gets the list, index, code and message.
                    if (callbackSent) {
                        if (rewardListener != null) {
                            rewardListener.onError(code,s);
                        }

                    } else {
                        // The transfer callback is guarded so that a throw inside it, or from
                        // obvaDexAd.getPositionid(), does not stop the rade report below.
                        try {
                            if (transferCallBack != null) {
                                transferCallBack.onErrorRewardVideo(adList,adIndex,code, s,reqId,obvaDexAd.getPositionid());
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // The rade event always carries 100014 as its code, whatever code the SDK
                    // passed; ""+s turns a null message into the text null.
                    reportEvent(activity,"rade",obvaDexAd,adData,"100014",""+s,reqId,extraInfo);

                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:头条激励视频错误：",reqId,obvaDexAd.getPositionid(),"rade","错误信息：" + s);
                    }
                } else {
                    // Off the main thread, the same routing and reporting run later from a posted
                    // Runnable.
                    AppListManager.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callbackSent) {
                                if (rewardListener != null) {
                                    rewardListener.onError(code,s);
                                }

                            } else {
                                try {
                                    if (transferCallBack != null) {
                                        transferCallBack.onErrorRewardVideo(adList,adIndex,code, s,reqId,obvaDexAd.getPositionid());
                                    }

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            reportEvent(activity,"rade",obvaDexAd,adData,"100014",""+s,reqId,extraInfo);

                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:头条激励视频错误：",reqId,obvaDexAd.getPositionid(),"rade","错误信息：" + s);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.logDebug("TT Video  ：onRewardVideoAdLoad ");
                // The loaded ad is only stored here; it is shown in onRewardVideoCached.
                rewardVideoAd = ad;
                // The interaction listener is attached at load time, before the ad is shown, so
                // the show event and every later event reach it.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.logDebug("TT Video onAdShow: ");

                        if (AppUtils.isMainThread()) {
                            // Setting callbackSent before notifying means any later error goes to
                            // rewardListener.onError.
                            callbackSent = true;
                            if (rewardListener != null) {
                                rewardListener.onAdShow();
                            }
                            //展示
                            reportEvent(activity,"exads",obvaDexAd,adData,"","",reqId,extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"exads","");
                            }
                        } else {
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbackSent = true;
                                    if (rewardListener != null) {
                                        rewardListener.onAdShow();
                                    }
                                    //展示
                                    reportEvent(activity,"exads",obvaDexAd,adData,"","",reqId,extraInfo);
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"exads","");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.logDebug("TT Video onAdVideoBarClick: ");

                        if (AppUtils.isMainThread()) {
                            // A click also sets callbackSent and is reported as ckads.
                            callbackSent = true;
                            if (rewardListener != null) {
                                rewardListener.onAdVideoBarClick();
                            }
                            //点击
                            reportEvent(activity,"ckads",obvaDexAd,adData,"","",reqId,extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"ckads","");
                            }
                        } else {
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbackSent = true;
                                    if (rewardListener != null) {
                                        rewardListener.onAdVideoBarClick();
                                    }
                                    //点击
                                    reportEvent(activity,"ckads",obvaDexAd,adData,"","",reqId,extraInfo);
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"ckads","");
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logDebug("TT Video onAdClose: ");

                        if (AppUtils.isMainThread()) {
                            // Close sets callbackSent, is forwarded as onAdClose and is reported
                            // as adclose.
                            callbackSent = true;
                            if (rewardListener != null) {
                                rewardListener.onAdClose();
                            }
                            //关闭广告
                            reportEvent(activity,"adclose",obvaDexAd,adData,"","",reqId,extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"adclose","");
                            }
                        } else {
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbackSent = true;
                                    if (rewardListener != null) {
                                        rewardListener.onAdClose();
                                    }
                                    //关闭广告
                                    reportEvent(activity,"adclose",obvaDexAd,adData,"","",reqId,extraInfo);
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"adclose","");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logDebug("TT Video onVideoComplete: ");

                        if (AppUtils.isMainThread()) {
                            // Completion is forwarded and reported as exadvs; no reward report is
                            // made here, only in onRewardVerify.
                            callbackSent = true;
                            if (rewardListener != null) {
                                rewardListener.onVideoComplete();
                            }
                            //视频播放完毕
                            reportEvent(activity,"exadvs",obvaDexAd,adData,"","",reqId,extraInfo);
                            if (obvaDexAd != null) {
                                LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"exadvs","");
                            }
                        } else {
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbackSent = true;
                                    if (rewardListener != null) {
                                        rewardListener.onVideoComplete();
                                    }
                                    //视频播放完毕
                                    reportEvent(activity,"exadvs",obvaDexAd,adData,"","",reqId,extraInfo);
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条激励视频：",reqId,obvaDexAd.getPositionid(),"exadvs","");
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onVideoError() {
                        // Playback error. Unlike the other playback callbacks, this one does not
                        // set callbackSent. It always reports code 100014, with onVideoError as
                        // the message to the receiver and Video is Error as the event text.
                        Logger.logDebug("TT Video onVideoError: ");

                        if (AppUtils.isMainThread()) {
                            if (callbackSent) {
                                if (rewardListener != null) {
                                    rewardListener.onError(100014,"onVideoError");
                                }
                                //失败
                                reportEvent(activity,"rade",obvaDexAd,adData,"100014","Video is Error",reqId,extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:头条激励视频错误：",reqId,obvaDexAd.getPositionid(),"rade","");
                                }
                            } else {
                                try {
                                    if (transferCallBack != null) {
                                        transferCallBack.onErrorRewardVideo(adList,adIndex,100014, "onVideoError", reqId,obvaDexAd.getPositionid());
                                    }

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                //失败
                                reportEvent(activity,"rade",obvaDexAd,adData,"100014","Video is Error",reqId,extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:头条激励视频错误：",reqId,obvaDexAd.getPositionid(),"rade","");
                                }
                            }
                        } else {
                            // Same routing off the main thread; here the rade report follows the
                            // if/else instead of sitting inside each branch, with the same effect.
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callbackSent) {
                                        if (rewardListener != null) {
                                            rewardListener.onError(100014,"onVideoError");
                                        }

                                    } else {
                                        try {
                                            if (transferCallBack != null) {
                                                transferCallBack.onErrorRewardVideo(adList,adIndex,100014, "onVideoError", reqId,obvaDexAd.getPositionid());
                                            }

                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    //失败
                                    reportEvent(activity,"rade",obvaDexAd,adData,"100014","Video is Error",reqId,extraInfo);
                                    if (obvaDexAd != null) {
                                        LogFileWriter.logEvent("BI上报:头条激励视频错误：",reqId,obvaDexAd.getPositionid(),"rade","");
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String s) {

                        // The reward values from the SDK are only logged; inside this method the
                        // parameters hide the rewardAmount and rewardName fields.
                        Logger.logDebug("TT Video onRewardVerify: " + rewardVerify + "~" + rewardAmount + "~" + rewardName);

                        if (AppUtils.isMainThread()) {
                            callbackSent = true;
                            // Everything in this block, including the reward report and the
                            // adreward event, runs only when rewardListener is non-null.
                            if (rewardListener != null) {
                                //上报奖励
                                if (rewardVerify) {
                                    // Stores the request id of the last verified reward in the
                                    // shared DnGlobal instance before reporting it.
                                    DnGlobal.getInstance().rewardVerifyReqid = reqId;
                                    // RewardReporter receives the request id and position id, and
                                    // the adreward event is reported next.
                                    RewardReporter.reportReward(reqId,obvaDexAd.getPositionid());
                                    reportEvent(activity,"adreward",obvaDexAd,adData,"","",reqId,extraInfo);
                                }
                                // The listener gets the verify flag whether it is true or false;
                                // only a true flag triggers the reports above.
                                rewardListener.onRewardVerify(rewardVerify);
                                if (obvaDexAd != null) {
                                    // This log entry is written whether or not rewardVerify is
                                    // true.
                                    LogFileWriter.logEvent("BI上报:头条激励视频奖励成功",reqId,obvaDexAd.getPositionid(),"","");
                                }
                            }
                        } else {
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbackSent = true;
                                    if (rewardListener != null) {
                                        //上报奖励
                                        if (rewardVerify) {
                                            DnGlobal.getInstance().rewardVerifyReqid = reqId;
                                            RewardReporter.reportReward(reqId,obvaDexAd.getPositionid());
                                            reportEvent(activity,"adreward",obvaDexAd,adData,"","",reqId,extraInfo);
                                        }
                                        rewardListener.onRewardVerify(rewardVerify);
                                        if (obvaDexAd != null) {
                                            LogFileWriter.logEvent("BI上报:头条激励视频奖励成功",reqId,obvaDexAd.getPositionid(),"","");

                                        }

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.logDebug("TT Video onSkippedVideo: ");

                        if (AppUtils.isMainThread()) {
                            // A skip sets callbackSent and is forwarded as onAdClose, but no event
                            // is reported and no reward call is made.
                            callbackSent = true;
                            if (rewardListener != null) {
                                rewardListener.onAdClose();
                            }
                        } else {
                            AppListManager.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbackSent = true;
                                    if (rewardListener != null) {
                                        rewardListener.onAdClose();
                                    }

                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The ad is shown only once the SDK reports it cached, with the activity from
                // excute as the host, and a rads event is reported after the show.
                if (AppUtils.isMainThread()) {
                    if (rewardVideoAd != null) {
                        rewardVideoAd.showRewardVideoAd(activity);
                        // Clearing the field after the show makes a second cached callback, or one
                        // that arrives before onRewardVideoAdLoad, do nothing.
                        rewardVideoAd = null;
                        //展示广告
                        reportEvent(activity,"rads",obvaDexAd,adData,"","",reqId,extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:头条激励视频",reqId,obvaDexAd.getPositionid(),"rads","");
                        }
                    }
                } else {
                    // The posted Runnable checks rewardVideoAd again when it runs, so of several
                    // posted shows only the first one to run acts.
                    AppListManager.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rewardVideoAd != null) {
                                rewardVideoAd.showRewardVideoAd(activity);
                                rewardVideoAd = null;
                                //展示广告
                                reportEvent(activity,"rads",obvaDexAd,adData,"","",reqId,extraInfo);
                                if (obvaDexAd != null) {
                                    LogFileWriter.logEvent("BI上报:头条激励视频",reqId,obvaDexAd.getPositionid(),"rads","");
                                }
                            }
                        }
                    });
                }
            }
        });

        //请求广告
        reportEvent(activity,"radac",obvaDexAd,adData,"","",reqId,extraInfo);
        // Together with the radac event above, this log entry records that the load was requested;
        // both are written after loadRewardVideoAd has been called.
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报:头条激励视频",reqId,obvaDexAd.getPositionid(),"radac","");
        }

    }



}
