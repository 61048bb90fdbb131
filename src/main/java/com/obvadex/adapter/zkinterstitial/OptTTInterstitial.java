/*
 * Runs one interstitial ad request through ADSDK as an AdTask step. excute unpacks the caller's
 * parameter array into fields and picks the ad entry at the given index. If the shared DnGlobal
 * flag shows no successful init, it starts ADSDK initialisation, then builds a one-element JSON
 * request and calls loadInterstitialAd. The anonymous listener forwards show, exposure, click and
 * close to the caller's listener and sends failures to the transfer callback. Each stage is also
 * reported through reportEvent with the same request id and extra info. buildRequestJson reads
 * fields that excute sets, so it only works after them.
 */
package com.obvadex.adapter.zkinterstitial;

import android.app.Activity;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.InterstitialAdListener;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptTTInterstitial extends AdTask {

    private ObvaDexAdNative.ObvadexInterstitialADListener listener;

    private Activity activity;

    private Object[] params;

    /**
     * Starts empty but is replaced by the caller's list in excute, so entries are shared with the
     * caller rather than owned here.
     */
    private List<NewAdInfo.DataBean> dataList = new ArrayList<>();

    private ObvaDexAD obvaDexAd = null;
    /**
     * Position of the chosen entry in dataList, also passed back unchanged in both error
     * callbacks.
     */
    private int index;

    private DnAdTransferCallBack transferCallBack;
    private String requestId;
    private NewAdInfo.DataBean adData;
    private String extraInfo;


    @Override
    public void excute(String transferId, Object params) {
        Logger.logDebug("excute:ShowOptTTInterstital:" + System.currentTimeMillis());
        // params must hold exactly this order: Activity, ObvaDexAD, list of ad entries,
        // interstitial listener, Integer index, transfer callback, request id. A wrong type throws
        // ClassCastException, and fewer than seven elements throws ArrayIndexOutOfBoundsException.
        this.params = (Object[]) params;
        this.activity = (Activity) (this.params[0]);
        obvaDexAd = (ObvaDexAD) this.params[1];
        this.dataList = (List<NewAdInfo.DataBean>) this.params[2];
        this.listener = (ObvaDexAdNative.ObvadexInterstitialADListener) this.params[3];
        // Unboxes an Integer, so a null element throws NullPointerException.
        this.index = (int) this.params[4];
        transferCallBack = (DnAdTransferCallBack) this.params[5];
        requestId = (String) this.params[6];

        // Throws IndexOutOfBoundsException if index is negative or not below dataList.size().
        adData = dataList.get(index);
        extraInfo = adData.getExtra_info();


        // The flag is global and is set true only in initSuccess, so after a failed init each
        // later excute tries ADSDK.init again.
        if (!DnGlobal.getInstance().initOptSuccess) {
            ADSDK.init(activity, new ADSDK.InitListener() {
                @Override
                public void initFailed(int code, String msg) {
                    DnGlobal.getInstance().initOptSuccess = false;
                    // Init failure is reported as "adep" with the SDK code turned into a string
                    // and no ad or entry attached.
                    reportEvent(activity, "adep", null, null, code + "", msg,requestId,extraInfo);
                }

                @Override
                public void initSuccess() {
                    DnGlobal.getInstance().initOptSuccess = true;
                    AppListManager.reportGlobalData();
                }
            });
        }

        // Null here comes only from the outer catch in buildRequestJson, so no load is attempted
        // and no "radac" is reported.
        JSONArray requestJson = buildRequestJson();
        if (requestJson == null) {
            if (transferCallBack != null) {
                // Uses the same code 100017 as the load-error path, with a null position id when
                // obvaDexAd is null.
                transferCallBack.onErrorInterstitial(dataList, index, 100017, "request data unavailable", requestId, obvaDexAd != null ? obvaDexAd.getPositionid() : null);
            }
            return;
        }

        AdRequest adRequest =
                new AdRequest.Builder(activity)
                        .setAdData(requestJson.toString())
                        .setCodeId(adData.getPositionId())
                        .build();

        // The load is issued straight after init is started, without waiting for either init
        // callback.
        ADSDK.loadInterstitialAd(
                adRequest,
                new InterstitialAdListener() {
                    @Override
                    public void onAdStatus(int i, Object o) {
                        Logger.logDebug("OPT Inter onAdStatus: Code：" + i);
                    }

                    @Override
                    public void onAdShow() {
                        Logger.logDebug("OPT TT Inter onAdShow: ");
                        if (listener != null) listener.showAd();
                    }

                    @Override
                    public void onAdLoaded() {
                        Logger.logDebug("OPT TT Inter onAdLoaded: ");

                        // Loading is only reported, and the caller's listener hears nothing until
                        // the ad is shown.
                        reportEvent(activity, "rads", obvaDexAd, adData, "", "",requestId,extraInfo);
                        // The null check guards only the file log. reportEvent still receives
                        // obvaDexAd as it is.
                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：optTT插屏", requestId, obvaDexAd.getPositionid(), "rads", "");
                        }

                    }

                    @Override
                    public void onAdExposure() {

                        Logger.logDebug("OPT TT Inter onAdExposure: ");
                        if (listener != null) listener.onADExposure();

                        reportEvent(activity, "exads", obvaDexAd, adData, "", "",requestId,extraInfo);

                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：optTT插屏", requestId, obvaDexAd.getPositionid(), "exads", "");
                        }

                    }

                    @Override
                    public void onAdError(AdError adError) {
                        String errorMsg = adError.getErrorMessage();
                        Logger.logError("OPT  TT Inter adError: errorMsg:" + errorMsg + " errorCode: " + adError.getErrorCode() + " errExt: " + adError.getExtMessage());

                        //后台错误回调
                        try {
                            // Catching Throwable means an exception from the callback, or a null
                            // obvaDexAd, cannot skip the "rade" report below.
                            if (transferCallBack != null) {
                                // The SDK's own error code is logged but not forwarded, and 100017
                                // is sent instead.
                                transferCallBack.onErrorInterstitial(dataList, index, 100017, errorMsg + "", requestId, obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block whether or not the transfer callback threw,
                        // with the code sent as the string "100017".
                        reportEvent(activity, "rade", obvaDexAd, adData, "100017", errorMsg + "",requestId,extraInfo);

                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：optTT插屏错误", requestId, obvaDexAd.getPositionid(), "rade", "错误信息：" + errorMsg);
                        }

                    }

                    @Override
                    public void onAdDismissed() {

                        Logger.logDebug("OPT TT Inter onAdDismiss: ");
                        if (listener != null) listener.onADClosed();
                        reportEvent(activity, "adclose", obvaDexAd, adData, "", "",requestId,extraInfo);

                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：opt插屏", requestId, obvaDexAd.getPositionid(), "adclose", "");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.logDebug("OPT TT Inter onAdClicked:");
                        if (listener != null) listener.onADClicked();
                        reportEvent(activity, "ckads", obvaDexAd, adData, "", "",requestId,extraInfo);

                        if (obvaDexAd != null) {
                            LogFileWriter.logEvent("BI上报：optTT插屏", requestId, obvaDexAd.getPositionid(), "ckads", "");
                        }
                    }
                });

        // Reported once per excute after loadInterstitialAd returns, whatever outcome the listener
        // later receives.
        reportEvent(activity, "radac", obvaDexAd, adData, "", "",requestId,extraInfo);

        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报：optTT插屏", requestId, obvaDexAd.getPositionid(), "radac", "");
        }

    }

    /**
     * Builds a one-element array holding appid, adId, adPlatform, pkgName and requestId, taken
     * from the selected entry, the activity and the request id.
     */
    public JSONArray buildRequestJson() {
        try {
            JSONArray array = new JSONArray();
            JSONObject json;
            json = new JSONObject();
            try {
                json.put("appid", adData.getUnionInfo().getAppId());
                json.put("adId", adData.getUnionInfo().getPositionId());
                json.put("adPlatform", adData.getAd_from());
                String pkaName = DeviceInfo.getPackageName(activity);
                json.put("pkgName", pkaName);
                json.put("requestId", requestId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(json);

            return array;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


}
