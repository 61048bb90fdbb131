/*
 * Decides whether to start ADSDK from cached settings or after an init request to the server, then
 * starts it. initIfCached reads a cache flag, a last update time in seconds and a stored init
 * result from AdDataStore. It calls initOpt directly only when the flag is positive, the time is
 * within 12 hours and the result is non-empty. Otherwise requestInit builds a query URL and passes
 * it to RewardReporter.reportInit, whose callback runs initOpt. initOpt starts ADSDK only when its
 * flag is true and records the outcome in DnGlobal.initOptSuccess.
 */
package com.obvadex.ad.util;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.mediation.config.AppListManager;
import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.admediation.interfaces.DnInitCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.ad.util.AdDataStore;

public class SdkInitializer {
    private SdkInitializer() {

    }

    static class LoadSdkInstance {
        private static final SdkInitializer INSTANCE = new SdkInitializer();

        private LoadSdkInstance() {

        }
    }

    public static SdkInitializer getInstance() {
        return LoadSdkInstance.INSTANCE;
    }

    /**
     * 如果使用过缓存，直接初始化
     * 否则请求返回key
     */
    public static void initIfCached(Context context) {
        try {
            // A missing flag defaults to -1, and zero is treated the same way, so both go to the
            // server. A stored value that isn't an Integer throws ClassCastException and ends in
            // the catch below.
            int useCache = (int) AdDataStore.get(context, DnGlobal.getInstance().useCacheKey, -1);
            Logger.logDebugWithFlag(true,"userCacheValue："+useCache);
            if (useCache <= 0) {
                requestInit(context);
            } else {
                int lastUpdateTime = (int) AdDataStore.get(context, DnGlobal.getInstance().useCacheTimeKey, 0);
                // Stored time is in seconds. For example, saved at 1000 with now at 50000 gives
                // 49000, which is over 43200 (12 hours), so a new request goes out. A missing time
                // defaults to 0, which always forces a request.
                int timeInterVal = (int) (System.currentTimeMillis() / 1000) - lastUpdateTime;
                Logger.logDebugWithFlag(true,"timeInterVal："+timeInterVal);
                if (timeInterVal > 12 * 60 * 60) {//超过12小时重新获取
                    requestInit(context);
                } else {
                    String result = (String) AdDataStore.get(context, DnGlobal.getInstance().initGetValueKey, "");
                    if (TextUtils.isEmpty(result)) {
                        Logger.logDebugWithFlag(true,"result is null：");
                        requestInit(context);
                    } else {
                        initOpt(context, true);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure while reading the cache or building the request URL still starts the SDK
            // with result true.
            t.printStackTrace();
            initOpt(context, true);
        }
    }

    private static void requestInit(Context context) {
        // sdkver is sdkVersion times 100, truncated; for example, 2.5 gives 250. pkgver is
        // ipAddress parsed as an int. A non-numeric value throws NumberFormatException, which
        // reaches the catch in initIfCached, and init then starts without the request.
        String initUrl = AppListManager.getInstance().adoptInitUrl + "?sdkver=" + (int) (100.0 * DnGlobal.sdkVersion) +
                "&pkgname=" + AppListManager.getInstance().bundleId + "&pkgver=" + Integer.parseInt(AppListManager.getInstance().ipAddress) +
                "&imei=" + DeviceInfo.getImei(context) + "&dpid=" + AppListManager.getInstance().deviceId +
                "&mac=" + DeviceInfo.getMacAddress(context) + "&suuid=" + AppListManager.getInstance().deviceUuid;
        Logger.logDebugWithFlag(true,"initUrl："+initUrl);
        // The server's answer decides whether the SDK starts. Success passes its boolean on, while
        // a failed request still starts it with true.
        RewardReporter.reportInit(context, initUrl, new DnInitCallBack() {
            @Override
            public void success(boolean result) {
                initOpt(context, result);
            }

            @Override
            public void fail(String msg) {
                initOpt(context, true);
            }
        });
    }

    public static void initOpt(Context context, boolean result) {
        try {
            // Measures only the ADSDK.init call itself. If init finishes later through the
            // listener, that time isn't included.
            long startInit = System.currentTimeMillis();
            if (result) {
                ADSDK.init(context, new ADSDK.InitListener() {
                    @Override
                    public void initSuccess() {
                        // The flag changes only in these callbacks or in the false branch, so
                        // until ADSDK reports back it keeps its earlier value.
                        DnGlobal.getInstance().initOptSuccess = true;
                        Logger.logDebug("opt init success");
                        AppListManager.reportGlobalData();
                    }

                    @Override
                    public void initFailed(int code, String msg) {
                        Logger.logDebug("opt init fail:" + msg);
                        DnGlobal.getInstance().initOptSuccess = false;
                    }
                });
            } else {
                DnGlobal.getInstance().initOptSuccess = false;
                Logger.logDebug("opt not open init");
            }
            long endInit = System.currentTimeMillis();
            long initTime = endInit - startInit;
            Logger.logDebugWithFlag(true,"opt:time " + initTime);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.logWarning("init opt fail cause by exception:" + StorageUtils.getStackTraceString(t));
        }
    }

}
