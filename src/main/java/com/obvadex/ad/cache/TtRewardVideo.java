/*
 * Loads a rewarded video through ADSDK for one entry of a mediation ad list, then passes the SDK's
 * lifecycle events on to the app's listener and to event reports. excute unpacks the caller's
 * argument array into fields and starts SDK init when the shared DnGlobal flag says init has not
 * succeeded. It then builds an AdRequest whose ad data comes from buildAdJson and issues the load.
 * The anonymous listener reads and updates the flags adClicked, rewardGiven and errorHandled,
 * which decide whether an error goes to the app's listener or back to the transfer callback with
 * the list and index. Any failure during setup is caught and reported with code 100053.
 */
package com.obvadex.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.RewardVideoAdListener;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.RewardReporter;
import com.obvadex.ad.util.StorageUtils;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its state across calls: the flags below start false and nothing in this
 * class resets them, so reusing an instance carries over reward, error and show state.
 */
public class TtRewardVideo extends AdTask {

    public ObvaDexAD obvaDexAd;
    private ObvaDexAdNative.RewardVideoAdListener rewardVideoListener;
    private String codeId;
    private String appId;
    private Activity activity;
    /**
     * Set by the show, exposure, reward, completion, click and dismiss callbacks, not only by
     * clicks; onAdError reads it to choose where the error goes.
     */
    private boolean adClicked = false;
    /**
     * Guards onAdReward so the reward reports and onRewardVerify run at most once per instance.
     */
    private boolean rewardGiven = false;
    /**
     * Guards onAdError so only the first error is routed and reported.
     */
    private boolean errorHandled = false;

    private int rewardAmount;
    private String rewardName = "";
    /**
     * Stays null unless the ObvaDexAD carries a non-empty user id, and is passed as is to
     * setRewardUserID.
     */
    private String userId;
    private String extendExtra = "";
    private NewAdInfo.DataBean adInfo;
    private Object[] params;
    private List<NewAdInfo.DataBean> adInfoList;
    /**
     * Handed back unchanged to transferCallBack together with adInfoList.
     */
    private int adIndex = 0;
    private DnAdTransferCallBack transferCallBack;
    private String requestId;
    private String extraInfo;
    private AdRequest adRequest;

    /**
     * Expects objects to be an Object[] of: activity, ObvaDexAD, ad list, listener, index into the
     * list, transfer callback and request id, at slots 0 to 6. Any bad cast or out-of-range index
     * falls into the catch below and is reported as 100053.
     */
    @Override
    public void excute(String sdkVersion, Object objects) {
        Logger.logDebug("excute OPT TT RewardVideo:" + System.currentTimeMillis());
        try {
            params = (Object[]) objects;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adInfoList = (List<NewAdInfo.DataBean>) params[2];
            // Unboxing cast: a null or non-Integer slot throws here and ends in the catch block.
            adIndex = (int) params[4];
            // An index outside the list throws IndexOutOfBoundsException, which the catch block
            // also handles.
            adInfo = adInfoList.get(adIndex);
            rewardVideoListener = (ObvaDexAdNative.RewardVideoAdListener) params[3];
            transferCallBack = (DnAdTransferCallBack) params[5];
            requestId = (String) params[6];
            // Read early so the catch block's reports carry it if a later step fails.
            extraInfo = adInfo.getExtra_info();

            if (!TextUtils.isEmpty(obvaDexAd.getRewardName())) {
                rewardName = obvaDexAd.getRewardName();
            } else {
                rewardName = "";
            }
            // A zero amount becomes 1: 0 gives 1 and 5 stays 5, while negative values pass through
            // unchanged.
            if (obvaDexAd.getRewardAmount() == 0) {
                rewardAmount = 1;
            } else {
                rewardAmount = obvaDexAd.getRewardAmount();
            }
            if (!TextUtils.isEmpty(obvaDexAd.getUserID())) {
                userId = obvaDexAd.getUserID();
            }
            appId = adInfo.getUnionInfo().getAppId();
            // codeId comes from the entry's own position id, while buildAdJson sends the union
            // info's position id as adId, so the two values can differ.
            codeId = adInfo.getPositionId();
            if (!TextUtils.isEmpty(obvaDexAd.getExtendExtra())) {
                extendExtra = obvaDexAd.getExtendExtra();
            }
            // Init starts only when the shared flag is false. The load below is issued right away
            // without waiting for either init callback, and a failed init leaves the flag false,
            // so the next call starts init again.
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
                        // Reported as an SDK-level event that carries the init error code and
                        // message and no ad or ad info.
                        reportAdEvent(activity, "adep", null, null,
                                "" + code, message, requestId, extraInfo);
                    }
                });
            }
            // The request carries the JSON array text from buildAdJson plus the reward settings
            // gathered above.
            adRequest = new AdRequest.Builder(activity).setAdData(buildAdJson().toString())
                    .setCodeId(codeId)
                    .setRewardAmount(rewardAmount)
                    .setRewardName(rewardName)
                    .setRewardUserID(userId)
                    .setRewardExtra(extendExtra)
                    .setRewardOrientation(obvaDexAd.getOrientation()).build();
            // The SDK calls these methods later, and they read the fields set above; they do not
            // run inside this try block, so their exceptions are not caught here.
            ADSDK.loadRewardVideoAd(adRequest, new RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    Logger.logDebug("OPT TT onAdShow ");
                    adClicked = true;
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdShow();
                    }
                    reportAdEvent(activity, "exads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:OPT TT激励视频", requestId, obvaDexAd.getPositionid(), "exads", "");
                    }

                }

                @Override
                public void onAdReward() {
                    Logger.logDebug("OPT TT onAdReward");
                    adClicked = true;
                    // The first reward sets the flag; any later onAdReward only logs.
                    if (!rewardGiven) {
                        rewardGiven = true;
                        // The stored reward request id, both reward reports and
                        // onRewardVerify(true) all need a listener. The file log entry below only
                        // needs obvaDexAd.
                        if (rewardVideoListener != null) {
                            DnGlobal.getInstance().rewardVerifyReqid = requestId;
                            // 给激励的时候上报
                            RewardReporter.reportReward(requestId, obvaDexAd.getPositionid());
                            reportAdEvent(activity, "adreward", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                            rewardVideoListener.onRewardVerify(true);
                        }
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:OPT TT激励视频", requestId, obvaDexAd.getPositionid(), "adreward", "");
                        }
                    }
                }

                @Override
                public void onAdExposure() {
                    Logger.logDebug("OPT TT onAdExposure");
                    adClicked = true;
                }

                @Override
                public void onAdVideoCompleted() {
                    Logger.logDebug("OPT TT onAdVideoCompleted");
                    adClicked = true;
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoComplete();
                    }
                    reportAdEvent(activity, "exadvs", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:OPT TT激励视频", requestId, obvaDexAd.getPositionid(), "exadvs", "");
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebug("OPT TT onAdClicked");
                    adClicked = true;
                    if (rewardVideoListener != null) {
                            rewardVideoListener.onAdVideoBarClick();
                    }
                    reportAdEvent(activity, "ckads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null){
                        LogFileWriter.logEvent("BI上报:OPT TT激励视频",requestId,obvaDexAd.getPositionid(),"ckads","");
                    }
                }

                @Override
                public void onAdDismissed() {
                    Logger.logDebug("OPT TT onAdClose");
                    adClicked = true;
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdClose();
                    }
                    reportAdEvent(activity, "adclose", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:OPT TT激励视频", requestId, obvaDexAd.getPositionid(), "adclose", "");
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    Logger.logError("OPT TT video 广告出错了：" + "errcode:" +
                            adError.getErrorCode() + "  errMsg:" + adError.getErrorMessage());
                    if (!errorHandled) {
                        errorHandled = true;
                        // Once any presentation callback has set adClicked, the error goes to the
                        // app's listener. Otherwise the list and current index go to
                        // transferCallBack, and the listener hears nothing.
                        if (adClicked) {
                            Logger.logDebug("true,Opt TT Video isLoadSuccess is true");
                            if (rewardVideoListener != null) {
                                rewardVideoListener.onError(adError.getErrorCode(), "" + adError.getErrorMessage());
                            }
                        } else {
                            Logger.logDebug("true,Opt Video isLoadSuccess is false");
                            // Wrapped because the callback or obvaDexAd.getPositionid() can throw,
                            // and a throw here must not skip the report below.
                            try {
                                if (transferCallBack != null) {
                                    transferCallBack.onErrorRewardVideo(adInfoList, adIndex, adError.getErrorCode(), adError.getErrorMessage(), requestId, obvaDexAd.getPositionid());
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        // The report always uses code 100014; the SDK's own error code reaches
                        // only the listener or transferCallBack.
                        reportAdEvent(activity, "rade", obvaDexAd, adInfo, "100014", "" + adError.getErrorMessage(), requestId, extraInfo);
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报:OPT TT激励视频错误", requestId, obvaDexAd.getPositionid(), "rade", "");
                        }

                    }
                }

                @Override
                public void onAdLoaded() {
                    Logger.logDebug("OPT TT onAdLoaded！");
                    // Reports rads but leaves adClicked unset, so an error after load but before
                    // show still goes to transferCallBack.
                    reportAdEvent(activity, "rads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        LogFileWriter.logEvent("BI上报:OPT TT激励视频", requestId, obvaDexAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onAdStatus(int status, Object extra) {
                    Logger.logDebug("Opt TT onAdStatus：code:" + status);
                }
            });
            // Reported as soon as loadRewardVideoAd returns, before the load result arrives.
            reportAdEvent(activity, "radac", obvaDexAd, adInfo, "", "", requestId, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:OPT TT激励视频", requestId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            // The full stack trace text becomes the error message for the callback and for both
            // reports.
            String errorMsg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("Opt TTRewardVideo:" + errorMsg);
            // This is nested because obvaDexAd may still be null if the failure came early, so
            // getPositionid() can throw here.
            try {
                if (transferCallBack != null) {
                    transferCallBack.onErrorRewardVideo(adInfoList, adIndex, 100053, errorMsg, requestId, obvaDexAd.getPositionid());
                }
            } catch (Throwable throwable2) {
                throwable2.printStackTrace();
            }
            // Two reports go out with code 100053: rade with this entry's details and adep with no
            // ad or ad info.
            reportAdEvent(activity, "rade", obvaDexAd, adInfo, "100053", errorMsg, requestId, extraInfo);
            reportAdEvent(activity, "adep", null, null, "100053", errorMsg, requestId, extraInfo);
            if (obvaDexAd != null) {
                LogFileWriter.logEvent("BI上报:OPT激励视频异常", requestId, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }

    /**
     * Returns a JSONArray holding one object. Its toString is the request's ad data, shaped like
     * [{"appid":…,"adId":…,"adPlatform":…,"pkgName":…,"requestId":…}].
     */
    private Object buildAdJson() {
        JSONArray adArray = new JSONArray();
        JSONObject adObj = new JSONObject();
        try {
            adObj.put("appid", adInfo.getUnionInfo().getAppId());
            adObj.put("adId", adInfo.getUnionInfo().getPositionId());
            adObj.put("adPlatform", adInfo.getAd_from());
            adObj.put("pkgName", DeviceInfo.getPackageName(activity));
            adObj.put("requestId", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logDebugWithFlag(true, adObj.toString());
        adArray.put(adObj);
        return adArray;
    }
}
