/*
 * Turns maps and ad settings into JSON request text, and routes error messages to whichever
 * listener type a caller passed. Two hand-built serializers write maps key by key, copying any
 * value that starts with "{" in raw so it nests as JSON. buildAdRequestJson uses JSONObject
 * instead, and takes device and app fields mostly from the AppListManager singleton, so it expects
 * AppListManager.init to have run. It also clears the shared AppListManager.firstOpenFlag on its
 * first successful pass. notifyAdError checks listener types in a fixed order and calls only the
 * first match.
 */
package com.obvadex.mediation.request;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.admediation.interfaces.DnHttpServerCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Builds ad request and BI JSON payloads and forwards errors to the ad listeners.
 */
public class AdRequestBuilder extends AdTask implements DnHttpServerCallBack {

    // Values starting with "{" are written as nested JSON, all others are quoted.
    public String toJsonString(Map<String, String> map) {
        // Output key order follows the map's own iteration order, so a HashMap gives no fixed
        // order.
        String result = "{";
        if (map == null || map.size() <= 0) {
            result += "}";
        } else {
            Set set = map.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                result += JSONObject.quote(String.valueOf(obj));
                result += ":";
                // A null value makes toString throw here, and nothing in this method catches it.
                String value = map.get(obj).toString();
                // Example: keys a mapped to 1 and b mapped to {"x":2} give {"a":"1","b":{"x":2}}.
                // A value starting with "{" is not checked, so its text is written exactly as it
                // stands.
                if (!TextUtils.isEmpty(value) && value.startsWith("{")) {
                    result += map.get(obj);
                } else {
                    result += JSONObject.quote(value);
                }
                result += ",";
            }
            // Drops the comma after the last pair; the map is non-empty in this branch, so that
            // comma exists.
            result = result.substring(0, result.length() - 1) + "}";
        }
        return result;
    }

    // The "action" value is always written unquoted.
    public String toBiJson(Map<String, Object> map) {
        String result = "{";
        if (map == null || map.size() <= 0) {
            result += "}";
        } else {
            Set set = map.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                // The action value is written raw in both branches, so it must already be valid
                // JSON text, such as a number or a quoted string.
                if (obj.equals("action")) {
                    result += "\"" + obj + "\"";
                    result += ":";
                    String value = map.get(obj).toString();
                    if (!TextUtils.isEmpty(value) && value.startsWith("{")) {
                        result += map.get(obj);
                    } else {
                        result += map.get(obj);
                    }
                } else {
                    // Unlike toJsonString, keys are not passed through JSONObject.quote; they go
                    // between quotes verbatim.
                    result += "\"" + obj + "\"";
                    result += ":";
                    String value = null;
                    // A null value makes toString throw. The throw is caught and value stays null,
                    // so the else branch writes String.valueOf(null), giving the quoted text
                    // "null", for example {"k":"null"}.
                    try {
                        value = map.get(obj).toString();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.logDebugWithFlag(true, "BI upload vaule is null");
                    }

                    if (!TextUtils.isEmpty(value) && value.startsWith("{")) {
                        result += map.get(obj);
                    } else {
                        result += JSONObject.quote(String.valueOf(map.get(obj)));
                    }
                }
                result += ",";
            }
            result = result.substring(0, result.length() - 1) + "}";
        }
        return result;
    }

    /**
     * Builds the ad request body with the "imp", "device" and "app" sections.
     * Returns an empty string when the position id is empty or building fails.
     */
    public String buildAdRequestJson(Context context, int width, int height, ObvaDexAD ad, int type, int placeType) {
        // Any exception from a put or a DeviceInfo call is printed and makes the method return "".
        try {
            JSONObject mainJson = new JSONObject();
            JSONObject imp = new JSONObject();
            // Checked first: an empty position id logs an error and returns "" before any device
            // data is read or firstOpenFlag changes.
            if (!TextUtils.isEmpty(ad.getPositionid())) {
                imp.put("position", ad.getPositionid());
                imp.put("w", width);
                imp.put("h", height);
                imp.put("ads_count", ad.getCount());
                imp.put("place_attribute", type);
                imp.put("render_type", placeType);
                // The flag is cleared while this request is still being built, so a request that
                // later fails in this method still uses up open_type 0.
                if (AppListManager.getInstance().firstOpenFlag) {
                    AppListManager.getInstance().firstOpenFlag = false;
                    imp.put("open_type", 0);
                } else {
                    imp.put("open_type", 1);
                }
                mainJson.put("imp", imp);
            } else {
                Logger.logError("广告位Id不能为空,请填写对应的广告位Id");
                return "";
            }

            JSONObject device = new JSONObject();
            // Fixed platform code 2 on every request.
            device.put("os", 2);
            device.put("imei", DeviceInfo.getImei(context));
            device.put("imsi", DeviceInfo.getImsi(context));
            // The same cached deviceId fills both dpid and androidid.
            device.put("dpid", AppListManager.getInstance().deviceId);
            device.put("androidid", AppListManager.getInstance().deviceId);
            // Colons are stripped, so "AA:BB:CC" becomes "AABBCC"; a null from getMacAddress
            // throws here and ends in the catch, returning "".
            device.put("mac", "" + DeviceInfo.getMacAddress(context).replace(":", ""));
            device.put("ua", "" + DeviceInfo.getUserAgent(context));
            device.put("ip", DeviceInfo.getIp(context));
            device.put("devicetype", AppListManager.getInstance().deviceType);
            device.put("model", AppListManager.getInstance().model);
            device.put("osv", AppListManager.getInstance().osVersion);
            device.put("connectiontype", DeviceInfo.getConnectionType(context));
            device.put("language", AppListManager.getInstance().language);
            device.put("oaid", "" + DnGlobal.getInstance().oaid);
            device.put("w", AppListManager.getInstance().screenWidth);
            device.put("h", AppListManager.getInstance().screenHeight);
            device.put("ppi", AppListManager.getInstance().ppi);
            device.put("pxratio", AppListManager.getInstance().pixelRatio);
            device.put("operator", AppListManager.getInstance().operatorType);
            device.put("suuid", "" + AppListManager.getInstance().deviceUuid);
            device.put("dn_ad_sdkver", "" + DnGlobal.sdkVersion);
            device.put("make", AppListManager.getInstance().brand);
            mainJson.put("device", device);

            JSONObject app = new JSONObject();
            // Each app field falls back to a direct DeviceInfo lookup when the cached singleton
            // value is empty, as it is before init runs.
            if (TextUtils.isEmpty(AppListManager.getInstance().appName)) {
                app.put("name", DeviceInfo.getAppName(context));
            } else {
                app.put("name", AppListManager.getInstance().appName);
            }
            if (TextUtils.isEmpty(AppListManager.getInstance().bundleId)) {
                app.put("bundle", DeviceInfo.getBundleId(context));
            } else {
                app.put("bundle", AppListManager.getInstance().bundleId);
            }
            if (TextUtils.isEmpty(AppListManager.getInstance().appVersion)) {
                app.put("sem_ver", DeviceInfo.getAppVersion(context));
            } else {
                app.put("sem_ver", AppListManager.getInstance().appVersion);
            }
            app.put("promotion_channel", "");
            mainJson.put("app", app);

            // The annotation is added only when the ad supplies one.
            if (ad != null && ad.getAnnotation() != null) {
                mainJson.put("annotation", ad.getAnnotation());
            }

            return mainJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onSuccess(String adRequestId, int totalRequestTime, Object[] result, String key) {
    }

    @Override
    public void onError(String adRequestId, int errorCode, int totalRequestTime, Object[] result, String key) {

    }

    @Override
    public void excute(String key, Object result) {
    }

    /**
     * Only the first type in this chain that callBack matches is notified; null or an unlisted
     * type is ignored without a log. Reward video listeners receive code 100014, draw feed and
     * full-screen listeners receive 100017, and the rest get only the message.
     */
    public void notifyAdError(Object callBack, String errorMsg) {
        if (callBack instanceof ObvaDexAdNative.SplashListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:SplashListener：" + errorMsg);
            ((ObvaDexAdNative.SplashListener) callBack).onNoAD(errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.ObvaDexNativesListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:ObvaDexNativesListener：" + errorMsg);
            ((ObvaDexAdNative.ObvaDexNativesListener) callBack).OnFailed(errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.ObvadexInterstitialADListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:ObvadexInterstitialADListener：" + errorMsg);
            ((ObvaDexAdNative.ObvadexInterstitialADListener) callBack).onAdError(errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.ObvaDexBannerADListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:ObvaDexBannerADListener：" + errorMsg);
            ((ObvaDexAdNative.ObvaDexBannerADListener) callBack).onAdError(errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.ObvaDexTemplateListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:ObvaDexTemplateListener：" + errorMsg);
            ((ObvaDexAdNative.ObvaDexTemplateListener) callBack).onAdError(errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.ObvaDexExpressTemplateListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:ObvaDexExpressTemplateListener：" + errorMsg);
            ((ObvaDexAdNative.ObvaDexExpressTemplateListener) callBack).onAdError(errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.RewardVideoAdListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:RewardVideoAdListener：" + errorMsg);
            ((ObvaDexAdNative.RewardVideoAdListener) callBack).onError(100014, errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.RewardVideoAdCacheListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:RewardVideoAdCacheListener：" + errorMsg);
            ((ObvaDexAdNative.RewardVideoAdCacheListener) callBack).onError(100014, errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.DrawFeedAdListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:DrawFeedAdListener：" + errorMsg);
            ((ObvaDexAdNative.DrawFeedAdListener) callBack).onError(100017, errorMsg);
        } else if (callBack instanceof ObvaDexAdNative.FullSreenVideoListener) {
            Logger.logDebugWithFlag(true, "onErrorCallBack:DrawFeedAdListener：" + errorMsg);
            ((ObvaDexAdNative.FullSreenVideoListener) callBack).onError(100017, errorMsg);
        }
    }
}
