/*
 * Holds process-wide SDK settings in one lazily created instance: endpoint URLs, the device and
 * app fields that request code copies into ad requests, and a main-thread Handler. init picks one
 * endpoint set from two switches, the online flag and whether the OS is at API level 20 or below.
 * It then fills the device fields from Build and DeviceInfo and starts either a collection or a
 * refresh of the installed app list. Until init runs, every field keeps its declared default, so
 * readers such as reportGlobalData see those defaults or empty strings.
 */
package com.obvadex.mediation.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.ad.util.AdDataStore;
import com.obvadex.ad.util.AppUtils;
import com.obvadex.ad.util.DeviceInfo;
import com.obvadex.ad.util.Logger;
import com.obvadex.ad.util.StorageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton holding the SDK endpoints and the collected device and app information.
 */
public class AppListManager {

    /**
     * Every branch of init replaces this, so the declared value only applies before init runs.
     */
    public String adoptInitUrl = "https://init.example/sdk/v1/init";

    public String aggregationPath = "/v3/ad/aggregation";

    /**
     * Static, so these maps live for the whole process independent of the singleton instance,
     * keyed by the native ad object itself.
     */
    public static Map<ObvaDexAdNative, String> nativeAdPositionMap = new HashMap<>();
    public static Map<ObvaDexAdNative, String> nativeAdSlotMap = new HashMap<>();

    /**
     * Placeholder until init overwrites it; the height comes first here, matching the screenHeight
     * 1920 and screenWidth 1280 defaults below.
     */
    public String screenSizeSpec = "1920*1280";

    public boolean debugMode = false;

    public String extraInfo = "";

    /** Height of an ad over its width, where a request gives no height. */
    public float heightRatio = 1.5f;

    public String manufacturer = "";

    public String networkType = "4G";

    public String adFormatCode = "0";

    public String bundleId = "";

    /**
     * Read and cleared by buildAdRequestJson, so only the first request built after class load
     * gets open_type 0 and every later one gets 1.
     */
    public boolean firstOpenFlag = true;

    public String buildId = "";

    public String installedAppList = "";

    public String operatorType = "1";

    public String deviceId = "";

    public String screenSpec = "0*0";

    public String hardware = "";

    public float pixelRatio = 3.0f;

    public String carrierCode = "0";

    public String product = "";

    public String appName = "";

    public String appVersion = "";

    public String language = "zh";

    /**
     * Defaults used only until init reads the real screen size from DeviceInfo.
     */
    public int screenWidth = 1280;
    public int screenHeight = 1920;

    public int deviceType = 2;

    public String brand = "";

    public String model = "";

    public String deviceUuid = "";

    public double ppi = 56.8;

    public String ipAddress = "";

    public String osVersion = "";

    public double scaleFactorA = 0.67;
    public double scaleFactorB = 1.67;
    public double scaleFactorC = 0.16;

    public String tokenB = "ZUhkJHNkWWVBMjBM";

    public static final String plainG1DevHost = "http://ads-dev.example";
    public static final String secureG1DevHost = "https://ads-dev.example";
    public static final String plainCarrierPigeonDevUrl = "http://collector-dev.example/col";
    public static final String secureCarrierPigeonDevUrl = "https://collector-dev.example/col";
    public static final String plainAdLogTestUrl = "http://events.example/ad-behavior/v1/YOUR_LOG_KEY-test";
    public static final String secureAdLogTestUrl = "https://events.example/ad-behavior/v1/YOUR_LOG_KEY-test";
    public static final String plainAdLogUrl = "http://events.example/ad-behavior/v1/YOUR_LOG_KEY";
    public static final String secureAdLogUrl = "https://events.example/ad-behavior/v1/YOUR_LOG_KEY";
    public static final String plainCarrierPigeonUrl = "http://collector.example/col";
    public static final String secureCarrierPigeonUrl = "https://collector.example/col";
    public static final String plainG1Host = "http://ads.example";
    public static final String secureG1Host = "https://ads.example";
    /**
     * These active endpoints hold their initial values only until init reassigns all three of
     * them, together with incentiveVideoUrl and adoptInitUrl.
     */
    public String g1Host = secureG1Host;
    public String carrierPigeonUrl = secureCarrierPigeonDevUrl;
    public String adLogUrl = plainAdLogUrl;
    /**
     * Not final, unlike the hosts above, so it can be reassigned at runtime; init copies this or
     * the https form into incentiveVideoUrl.
     */
    public static String plainIncentiveVideoUrl = "http://reward.example/incentive/video/v2/complete/play";

    public static String secureIncentiveVideoUrl = "https://reward.example/incentive/video/v2/complete/play";

    public String incentiveVideoUrl = secureIncentiveVideoUrl;


    /**
     * Bound to the main looper when the singleton is created, so anything posted through it runs
     * on the UI thread whichever thread posts.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public String tokenA = "NkYxRkJGNTlCQUYwRjExNg==";
    public String tokenC = "REM0MDgyNDdCRThGRTZGNzdBQjhGQTQ2NzkzNDA0MTQ=";

    private AppListManager() {
    }

    /**
     * The instance is built the first time getInstance touches this holder, and JVM class
     * initialization runs that construction exactly once.
     */
    private static class InstanceHolder {
        private static final AppListManager instance = new AppListManager();
    }

    public static AppListManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends oaid from DnGlobal and deviceUuid to ADSDK as one JSON string. Before init, suuid is
     * the empty default. Any Throwable, including one thrown by ADSDK, is printed and swallowed,
     * so callers never see a failure.
     */
    public static void reportGlobalData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("oaid", DnGlobal.getInstance().oaid);
            jsonObject.put("suuid", AppListManager.getInstance().deviceUuid);

            // pass oaid and suuid on to ADSDK
            ADSDK.setGlobalData(jsonObject.toString());
            Logger.logDebugWithFlag(true, "opt setGlobalData" + jsonObject.toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Selects production or test endpoints (plain HTTP up to API level 20)
     * and collects device and app information.
     */
    public static void init(Context context, boolean isObvaDexOnline) {
        // Four endpoint sets: online or test, crossed with plain http for SDK_INT up to
        // KITKAT_WATCH (20) and https above it. incentiveVideoUrl and adoptInitUrl depend only on
        // the API level, not on the online flag.
        if (isObvaDexOnline) {
            Logger.logDebug("SDK is 正式环境");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                AppListManager.getInstance().g1Host = AppListManager.plainG1Host;
                AppListManager.getInstance().adLogUrl = plainAdLogUrl;
                AppListManager.getInstance().incentiveVideoUrl = plainIncentiveVideoUrl;
                AppListManager.getInstance().carrierPigeonUrl = plainCarrierPigeonUrl;
                AppListManager.getInstance().adoptInitUrl = "http://init.example/sdk/v1/init";
            } else {
                AppListManager.getInstance().g1Host = AppListManager.secureG1Host;
                AppListManager.getInstance().adLogUrl = secureAdLogUrl;
                AppListManager.getInstance().incentiveVideoUrl = secureIncentiveVideoUrl;
                AppListManager.getInstance().carrierPigeonUrl = secureCarrierPigeonUrl;
                AppListManager.getInstance().adoptInitUrl = "https://init.example/sdk/v1/init";
            }
        } else {
            Logger.logDebug("SDK is 测试环境");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                AppListManager.getInstance().g1Host = plainG1DevHost;
                AppListManager.getInstance().adLogUrl = plainAdLogTestUrl;
                AppListManager.getInstance().incentiveVideoUrl = plainIncentiveVideoUrl;
                AppListManager.getInstance().carrierPigeonUrl = plainCarrierPigeonDevUrl;
                AppListManager.getInstance().adoptInitUrl = "http://init.example/sdk/v1/init";
            } else {
                AppListManager.getInstance().g1Host = secureG1DevHost;
                AppListManager.getInstance().adLogUrl = secureAdLogTestUrl;
                AppListManager.getInstance().incentiveVideoUrl = secureIncentiveVideoUrl;
                AppListManager.getInstance().carrierPigeonUrl = secureCarrierPigeonDevUrl;
                AppListManager.getInstance().adoptInitUrl = "https://init.example/sdk/v1/init";
            }
        }

        // A failure here is only logged, so init goes on collecting device data without a storage
        // path.
        try {
            DeviceInfo.initStoragePath(context);
        } catch (Throwable t) {
            Logger.logDebugWithFlag(true, "获取文件存储路径异常!");
        }
        // Runs before the isFirstRunning flag is written into the DnGlobal instance further down.
        DnGlobal.init(context);
        // The "" + prefix turns a null from DeviceInfo into the text "null" instead of a null
        // field; the same pattern repeats for the string fields below.
        AppListManager.getInstance().deviceUuid = "" + DeviceInfo.getDeviceUuid(context);
        StorageUtils.cacheDeviceIds(context);
        AppListManager.getInstance().buildId = Build.ID;
        AppListManager.getInstance().model = Build.MODEL;
        AppListManager.getInstance().brand = Build.BRAND;
        AppListManager.getInstance().product = Build.PRODUCT;
        AppListManager.getInstance().hardware = Build.HARDWARE;
        AppListManager.getInstance().language = DeviceInfo.getLanguage();
        AppListManager.getInstance().manufacturer = Build.MANUFACTURER;
        AppListManager.getInstance().osVersion = "" + DeviceInfo.getOsVersion(context);
        AppListManager.getInstance().pixelRatio = DeviceInfo.getPixelRatio(context);
        AppListManager.getInstance().operatorType = DeviceInfo.getOperatorType(context);
        AppListManager.getInstance().screenSizeSpec = DeviceInfo.getScreenSizeSpec(context);
        AppListManager.getInstance().installedAppList = DeviceInfo.getInstalledAppList(context);
        AppListManager.getInstance().screenWidth = DeviceInfo.getScreenWidth(context);
        AppListManager.getInstance().screenHeight = DeviceInfo.getScreenHeight(context);
        AppListManager.getInstance().appName = "" + DeviceInfo.getAppName(context);
        AppListManager.getInstance().ipAddress = "" + DeviceInfo.getIpAddress(context);
        AppListManager.getInstance().carrierCode = "" + DeviceInfo.getCarrierCode(context);
        AppListManager.getInstance().screenSpec = "" + DeviceInfo.getScreenSpec(context);
        AppListManager.getInstance().deviceId = "" + DeviceInfo.getDeviceId(context);
        AppListManager.getInstance().bundleId = "" + DeviceInfo.getBundleId(context);
        // parseDouble here and parseInt for deviceType throw on a null or non-numeric value. The
        // exception leaves init, so every field after the failing line, the isFirstRunning flag
        // and the app list step are all skipped.
        AppListManager.getInstance().ppi = Double.parseDouble(DeviceInfo.getPpi(context));
        AppListManager.getInstance().appVersion = "" + DeviceInfo.getAppVersion(context);
        AppListManager.getInstance().deviceType = Integer.parseInt(DeviceInfo.getDeviceType(context));
        // A missing key reads as true, so a fresh install counts as first running.
        DnGlobal.getInstance().isFirstRunning = (Boolean) AdDataStore.get(context, "isFirstRunning", true);

        // An empty or missing cached list starts a full collection; a non-empty one is refreshed
        // instead.
        String cachedInstallAppList = (String) AdDataStore.get(context, "appList", "");
        if (TextUtils.isEmpty(cachedInstallAppList)) {
            AppUtils.getInstance().collectAppList(context);
        } else {
            AppUtils.getInstance().refreshAppList(context);
        }
    }
}
