/*
 * Loads a rewarded video ad for one entry of a mediation ad list through ADSDK, passes its
 * lifecycle callbacks on to the caller's listener, and reports each stage as an event. excute
 * unpacks the parameter array and works out the reward settings. It asks ADSDK to initialise when
 * the shared global flag is false, then builds and starts the load without waiting for the init
 * callback, and reports "radac". The SDK callbacks share the fields loadSuccess, rewardGranted and
 * errorReported. Together these decide where an error goes and keep reward and error handling to
 * at most once per adapter instance.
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
 * Holds the state of a single load. Nothing resets rewardGranted, errorReported or loadSuccess, so
 * a second excute on the same instance starts with whatever flags the first one left set.
 */
public class OptRewardVideoAdapter extends AdTask {

    /**
     * Request settings from the caller: reward name, amount, user id, extra, orientation, and the
     * position id that is attached to every log event.
     */
    public ObvaDexAD obvaDexAd;
    private String appId;
    private String positionId;
    private NewAdInfo.DataBean adData;
    private String userId;
    /**
     * Never 0 after excute. A configured amount of 0 becomes 1, and any other value, such as 5, is
     * passed through unchanged.
     */
    private int rewardAmount;
    private String rewardName = "";
    private String extraInfo;
    private List<NewAdInfo.DataBean> adDataList;
    private ObvaDexAdNative.RewardVideoAdListener adListener;
    private Activity activity;
    /**
     * Set true by show, completion, reward, click, dismiss and exposure, but not by onAdLoaded.
     * onAdError uses it to choose between the app listener and the transfer callback.
     */
    private boolean loadSuccess = false;
    private Object[] params;
    private DnAdTransferCallBack transferCallBack;
    /**
     * Guards onAdReward so the reward is verified and reported at most once, even if the SDK calls
     * it again.
     */
    private boolean rewardGranted = false;
    /**
     * Guards onAdError so only the first error is routed and reported.
     */
    private boolean errorReported = false;
    private String requestId;
    private String rewardExtra = "";
    private AdRequest adRequest;
    /**
     * Position of adData within adDataList. It goes back to the transfer callback together with
     * the list on failure.
     */
    private int adIndex = 0;

    /**
     * data must be an Object[] laid out as: 0 Activity, 1 ObvaDexAD, 2 the ad list, 3 listener, 4
     * index (Integer), 5 transfer callback, 6 request id. A wrong type or a short array throws and
     * is handled by the catch below as error 100053.
     */
    @Override
    public void excute(String sdkposition, Object data) {
        Logger.logDebug("excute OPT GDT RewardVideo:" + System.currentTimeMillis());
        try {
            // A non-array or a short array throws here and falls into the outer catch, which
            // reports code 100053.
            params = (Object[]) data;
            activity = (Activity) params[0];
            obvaDexAd = (ObvaDexAD) params[1];
            adDataList = (List<NewAdInfo.DataBean>) params[2];
            // A null Integer fails on unboxing, and adIndex keeps its previous value, 0 on a fresh
            // instance.
            adIndex = (Integer) params[4];
            //拿信息进行初始化
            adData = adDataList.get(adIndex);
            adListener = (ObvaDexAdNative.RewardVideoAdListener) params[3];
            transferCallBack = (DnAdTransferCallBack) params[5];
            requestId = (String) params[6];
            extraInfo = adData.getExtra_info();
            if (!TextUtils.isEmpty(obvaDexAd.getRewardName())) {
                rewardName = obvaDexAd.getRewardName();
            } else {
                rewardName = "";
            }
            // Example: getRewardAmount() returning 0 gives rewardAmount 1, while 3 gives 3.
            if (obvaDexAd.getRewardAmount() == 0) {
                rewardAmount = 1;
            } else {
                rewardAmount = obvaDexAd.getRewardAmount();
            }
            // When the config has no user id, userId is left null, and that null is what
            // setRewardUserID receives.
            if (!TextUtils.isEmpty(obvaDexAd.getUserID())) {
                userId = obvaDexAd.getUserID();
            }
            appId = adData.getUnionInfo().getAppId();
            positionId = adData.getPositionId();
            // rewardExtra keeps its default "" unless the config supplies a non-empty value.
            if (!TextUtils.isEmpty(obvaDexAd.getExtendExtra())) {
                rewardExtra = obvaDexAd.getExtendExtra();
            }
            // The flag lives on the global singleton, so a successful init is shared by every
            // adapter. The load below starts immediately and does not wait for this init's result.
            if (!DnGlobal.getInstance().initOptSuccess) {
                ADSDK.init(activity, new ADSDK.InitListener() {
                    @Override
                    public void initSuccess() {
                        // Only here does the flag become true. Later excute calls then skip init.
                        DnGlobal.getInstance().initOptSuccess = true;
                        AppListManager.reportGlobalData();
                    }

                    @Override
                    public void initFailed(int code, String s) {
                        // Clearing the flag on failure makes the next excute request init again.
                        // The failure itself is reported as "adep" with no ad attached.
                        DnGlobal.getInstance().initOptSuccess = false;
                        try {
                            reportEvent(activity, "adep", null, null, code + "", s, requestId, extraInfo);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                    }
                });
            }


            // The SDK code id comes from adData.getPositionId(), while buildAdJson's "adId" uses
            // the union info's position id, so the two values can differ.
            adRequest = new AdRequest.Builder(activity)
                    .setAdData(buildAdJson().toString())
                    .setCodeId(positionId)                  // 广告位ID
                    .setRewardAmount(rewardAmount)
                    .setRewardName(rewardName)
                    .setRewardUserID(userId)
                    .setRewardExtra(rewardExtra)
                    .setRewardOrientation(obvaDexAd.getOrientation())
                    .build();
            ADSDK.loadRewardVideoAd(adRequest, new RewardVideoAdListener() {
                @Override
                public void onAdLoaded() {
                    Logger.logDebug("OPT GDT onAdLoaded！");

                    // Loading alone does not set loadSuccess. An error after this point but before
                    // show is still treated as a load failure and handed to the transfer callback.
                    reportEvent(activity, "rads", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (null != obvaDexAd) {
                        LogFileWriter.logEvent("BI上报:OPT GDT激励视频", requestId, obvaDexAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onAdShow() {

                    Logger.logDebug("OPT onAdShow ");

                    // From this point on, errors are sent to the app listener instead of the
                    // transfer callback.
                    loadSuccess = true;
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                    reportEvent(activity, "exads", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (null != obvaDexAd) {
                        LogFileWriter.logEvent("BI上报:OPT GDT激励视频", requestId, obvaDexAd.getPositionid(), "exads", "");
                    }
                }

                /**
                 * 视频播放完成回调
                 */
                @Override
                public void onAdVideoCompleted() {

                    Logger.logDebug("OPT GDT onAdVideoCompleted");

                    loadSuccess = true;
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }
                    reportEvent(activity, "exadvs", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (null != obvaDexAd) {
                        LogFileWriter.logEvent("BI上报:OPT GDT激励视频", requestId, obvaDexAd.getPositionid(), "exadvs", "");
                    }
                }

                @Override
                public void onAdReward() {

                    Logger.logDebug("OPT GDT onAdReward");
                    loadSuccess = true;
                    if (rewardGranted) {
                        return;
                    }
                    rewardGranted = true;

                    // The reward id, reward report, "adreward" event and onRewardVerify happen
                    // only when an app listener exists. rewardGranted is set either way, so a
                    // later call with a listener attached would not grant again.
                    if (adListener != null) {
                        // Stores this request id globally as the one whose reward was verified.
                        DnGlobal.getInstance().rewardVerifyReqid = requestId;
                        RewardReporter.reportReward(requestId, obvaDexAd.getPositionid());
                        reportEvent(activity, "adreward", obvaDexAd, adData, "", "", requestId, extraInfo);
                        adListener.onRewardVerify(true);
                    }
                    if (null != obvaDexAd) {
                        LogFileWriter.logEvent("BI上报:OPT GDT激励视频", requestId, obvaDexAd.getPositionid(), "adreward", "");
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.logDebug("OPT GDT onAdClicked");
                    loadSuccess = true;
                    if (adListener != null) {
                        adListener.onAdVideoBarClick();
                    }
                    reportEvent(activity, "ckads", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (null != obvaDexAd) {
                        LogFileWriter.logEvent("BI上报:OPT GDT激励视频", requestId, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onAdDismissed() {

                    Logger.logDebug("OPT GDT onAdClose");

                    loadSuccess = true;
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                    reportEvent(activity, "adclose", obvaDexAd, adData, "", "", requestId, extraInfo);
                    if (null != obvaDexAd) {
                        LogFileWriter.logEvent("BI上报:OPT GDT激励视频", requestId, obvaDexAd.getPositionid(), "adclose", "");
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    Logger.logError("OPT GDT video 广告出错了：errcode:" + adError.getErrorCode() + "  errMsg:" + adError.getErrorMessage());

                    if (errorReported) {
                        return;
                    }
                    errorReported = true;
                    // If the ad has already shown or been interacted with, the error goes to the
                    // app listener. Otherwise the list, the index and the SDK error go to the
                    // transfer callback.
                    if (loadSuccess) {

                        Logger.logDebug(loadSuccess + ",GDT Video isLoadSuccess is true");
                        if (adListener != null) {
                            adListener.onError(adError.getErrorCode(), adError.getErrorMessage() + "");
                        }
                    } else {

                        Logger.logDebug("true,GDT Video isLoadSuccess is false");
                        try {
                            if (transferCallBack != null) {
                                // obvaDexAd.getPositionid() is inside the try, so a failure here
                                // is caught and only printed.
                                transferCallBack.onErrorRewardVideo(adDataList, adIndex, adError.getErrorCode(), adError.getErrorMessage(), requestId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    // The event always carries code 100014 whichever way the error was routed. The
                    // SDK's own error code appears only in the routing calls and the log.
                    reportEvent(activity, "rade", obvaDexAd, adData, "100014", adError.getErrorMessage() + "", requestId, extraInfo);
                    if (null != obvaDexAd) {
                        LogFileWriter.logEvent("BI上报:OPT GDT激励视频错误", requestId, obvaDexAd.getPositionid(), "rade", "");
                    }
                }

                @Override
                public void onAdExposure() {
                    Logger.logDebug("OPT GDT onAdExposure");
                    // Exposure only marks the ad as shown and notifies nobody.
                    loadSuccess = true;
                }

                @Override
                public void onAdStatus(int status, Object ext) {

                    // Status updates are logged only, with no effect on state or reporting.
                    Logger.logDebug("Opt GDT onAdStatus：code:" + status);
                }
            });


            // Reported as soon as loadRewardVideoAd returns, before any load result is known.
            reportEvent(activity, "radac", obvaDexAd, adData, "", "", requestId, extraInfo);

            if (null != obvaDexAd) {
                LogFileWriter.logEvent("BI上报:OPT GDT激励视频", requestId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            // Any throwable from unpacking, init, request building or starting the load ends up
            // here. Fields set before the failure keep their values.
            throwable.printStackTrace();
            String msg = StorageUtils.getStackTraceString(throwable);
            Logger.logWarning("OptRewardVideo:" + msg);
            try {
                if (transferCallBack != null) {
                    // Gives the mediation layer the same list and index as a load error, using
                    // code 100053 and the stack trace as the message. A null obvaDexAd throws here
                    // and is swallowed by the inner catch.
                    transferCallBack.onErrorRewardVideo(adDataList, adIndex, 100053, msg, requestId, obvaDexAd.getPositionid());
                }
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            // Two events are sent: "rade" with the ad context and "adep" without it, both with
            // code 100053.
            reportEvent(activity, "rade", obvaDexAd, adData, "100053", msg, requestId, extraInfo);
            reportEvent(activity, "adep", null, null, "100053", msg, requestId, extraInfo);
            if (null != obvaDexAd) {
                LogFileWriter.logEvent("BI上报:OPT激励视频异常", requestId, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }

    /**
     * Returns a JSONArray holding one object with the app id, union position id, platform, package
     * name and request id. excute turns it into a string for setAdData.
     */
    private Object buildAdJson() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", adData.getUnionInfo().getAppId());
            jsonObject.put("adId", adData.getUnionInfo().getPositionId());
            jsonObject.put("adPlatform", adData.getAd_from());
            jsonObject.put("pkgName", DeviceInfo.getPackageName(activity));
            jsonObject.put("requestId", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logDebugWithFlag(true, jsonObject.toString());
        jsonArray.put(jsonObject);


        return jsonArray;
    }
}
