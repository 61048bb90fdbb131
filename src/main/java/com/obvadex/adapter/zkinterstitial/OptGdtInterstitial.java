/*
 * Loads an interstitial through ADSDK for one entry of a mediation list and relays the resulting
 * callbacks to the caller's listener and to event reporting. excute unpacks a seven-slot argument
 * array into fields and starts ADSDK initialisation when a global flag says it has not succeeded.
 * It then builds a one-element JSON array describing the entry and requests the ad with it. Load
 * errors and a null request payload go to the transfer callback with code 100017. Show, close,
 * click and exposure callbacks go to the listener.
 */
package com.obvadex.adapter.zkinterstitial;

import android.app.Activity;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.InterstitialAdListener;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.LogFileWriter;
import com.obvadex.ad.util.Logger;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.mediation.request.AdTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 展示OPT-GDT插屏
 */
public class OptGdtInterstitial extends AdTask {
    private List<NewAdInfo.DataBean> dataList = new ArrayList<NewAdInfo.DataBean>();
    private int index;
    private Activity activity;
    private ObvaDexAD obvaDexAd;
    private ObvaDexAdNative.ObvadexInterstitialADListener listener;
    private Object[] params;
    private DnAdTransferCallBack transferCallBack;
    private String requestId;
    private NewAdInfo.DataBean adData;
    private String extraInfo;

    @Override
    public void excute(String action, Object o) {
        Logger.logDebug("excute:ShowOptGDTInterstital:" + System.currentTimeMillis());
        // Same slot layout as the argument array; there is no enclosing try, so a bad cast or an
        // out-of-range index at the entry lookup throws out of excute.
        params = (Object[]) o;
        activity = (Activity) params[0];
        obvaDexAd = (ObvaDexAD) params[1];
        dataList = (List<NewAdInfo.DataBean>) params[2];
        this.listener = (ObvaDexAdNative.ObvadexInterstitialADListener) params[3];
        index = (int) params[4];
        transferCallBack = (DnAdTransferCallBack) params[5];
        requestId = (String) params[6];
        adData = dataList.get(index);
        extraInfo = adData.getExtra_info();
        // The flag is set only inside the asynchronous initSuccess callback, and the load below is
        // not made to wait for it, so calls made before initialisation finishes each start init
        // again.
        if (!DnGlobal.getInstance().initOptSuccess) {//需要进行初始化
            ADSDK.init(activity, new ADSDK.InitListener() {
                @Override public void initSuccess() {
                    DnGlobal.getInstance().initOptSuccess = true;
                    AppListManager.reportGlobalData();
                }

                // Resetting the flag means the next excute retries initialisation; the failure is
                // reported as adep with no ad info.
                @Override public void initFailed(int code, String msg) {
                    DnGlobal.getInstance().initOptSuccess = false;
                    reportEvent(activity, "adep", null, null, code + "", msg, requestId, extraInfo);
                }
            });
        }

        JSONArray requestJson = buildRequestJson();
        // buildRequestJson returns null only when a non-JSON exception escapes, for example a null
        // union info, which is reported here as 100017.
        if (requestJson == null) {
            if (transferCallBack != null) {
                transferCallBack.onErrorInterstitial(dataList, index, 100017, "request data is null", requestId,
                        obvaDexAd != null ? obvaDexAd.getPositionid() : null);
            }
            reportEvent(activity, "rade", obvaDexAd, adData, "100017", "request data is null", requestId, extraInfo);
            return;
        }
        // The code id comes from the entry's own position id, while the JSON payload carries the
        // union info's position id.
        AdRequest adRequest = new AdRequest.Builder(activity).setAdData(requestJson.toString()).
                setCodeId(adData.getPositionId()).build();
        ADSDK.loadInterstitialAd(adRequest, new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                Logger.logDebug("OPT Inter onAdLoaded: ");
                reportEvent(activity, "rads", obvaDexAd, adData, "", "", requestId, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：optGDT插屏", requestId,
                            obvaDexAd.getPositionid(), "rads", "");
                }


            }

            @Override
            public void onAdError(AdError adError) {
                // A null message becomes the text "null" through the string concatenation below.
                String msg = adError.getErrorMessage();
                Logger.logError("OPT  GDT Inter adError: errorMsg:" + msg + " errorCode: " + adError.getErrorCode() + " errExt: " + adError.getExtMessage());
                // The catch keeps a throwing callback, or a null obvaDexAd, from skipping the rade
                // report below.
                try {
                    if (transferCallBack != null) {
                        transferCallBack.onErrorInterstitial(dataList, index, 100017, msg + "", requestId, obvaDexAd.getPositionid());
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                reportEvent(activity, "rade", obvaDexAd, adData, "100017", msg + "", requestId, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：opt插屏错误", requestId,
                            obvaDexAd.getPositionid(), "rade", "错误信息：" + msg);
                }
            }

            @Override
            public void onAdStatus(int statusCode, Object extraInfo) {

                Logger.logDebug("OPT GDT Inter onAdStatus: " + "Code：" + statusCode);
            }

            @Override
            public void onAdShow() {
                Logger.logDebug("OPT GDT Inter onAdShow: ");
                if (listener != null) {
                    listener.showAd();
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.logDebug("OPT GDT Inter onAdDismiss: ");
                if (listener != null) {
                    listener.onADClosed();
                }
                reportEvent(activity, "adclose", obvaDexAd, adData, "", "", requestId, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：optGDT插屏", requestId,
                            obvaDexAd.getPositionid(), "adclose", "");
                }
            }

            @Override
            public void onAdClicked() {
                Logger.logDebug("OPT GDT Inter onAdClicked:");
                if (listener != null) {
                    listener.onADClicked();
                }
                reportEvent(activity, "ckads", obvaDexAd, adData, "", "", requestId, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：optGDT插屏", requestId,
                            obvaDexAd.getPositionid(), "ckads", "");
                }
            }

            @Override
            public void onAdExposure() {
                Logger.logDebug("OPT GDT Inter onAdExposure: ");
                if (listener != null) {
                    listener.onADExposure();
                }
                reportEvent(activity, "exads", obvaDexAd, adData, "", "", requestId, extraInfo);
                if (obvaDexAd != null) {
                    LogFileWriter.logEvent("BI上报：optGDT插屏", requestId,
                            obvaDexAd.getPositionid(), "exads", "");
                }
            }
        });

        // radac is reported right after the load request is issued, on every path that reaches the
        // load call.
        reportEvent(activity, "radac", obvaDexAd, adData, "", "", requestId, extraInfo);
        if (obvaDexAd != null) {
            LogFileWriter.logEvent("BI上报：optGDT插屏", requestId,
                    obvaDexAd.getPositionid(), "radac", "");
        }
    }

    /**
     * 构建广告请求数据
     */
    public JSONArray buildRequestJson() {
        // Reads the adData, activity and requestId fields, so it only works after excute has set
        // them; the result looks like
        // [{"appid":…,"adId":…,"adPlatform":…,"pkgName":…,"requestId":…}].
        try {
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
            jsonArray.put(jsonObject);
            return jsonArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
