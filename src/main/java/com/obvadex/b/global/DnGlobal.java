/*
 * Holds the SDK's settings as public mutable fields of one eagerly created instance, which loaders
 * read through getInstance(). init stores the context.
 */
package com.obvadex.b.global;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The mediation SDK's settings and the state it shares between requests.
 */
public final class DnGlobal {
    /**
     * Static and mutable, unlike the other settings, which live on the instance.
     */
    public static double sdkVersion = 3.1;
    private static final DnGlobal INSTANCE = new DnGlobal();

    public Context context;
    public boolean initOptSuccess;
    public boolean regGdtInt;
    public boolean enableLog = true;
    public int openLog;
    public boolean openSdkLog;
    public int openWindow;
    public int printLogType;
    public String oaid = "";
    public String appsBase64 = "";
    public String rewardVerifyReqid = "";
    public boolean isFirstRunning = true;
    public boolean supportDeepLink = true;
    public String initGetValueKey = "initGetValue";
    public String useCacheKey = "useCache";
    public String useCacheTimeKey = "useCacheTime";
    public int httpConnectTimeOut = 10000;
    public int gdtSplashRequestTimeOut = 3000;
    public int ttSplashRequestTimeOut = 3000;
    public long mtgSplashLoadTimeOut = 3000;
    public int sigMobFetchDelayTime = 3;
    /**
     * Evaluates to 86,400,000. deleteCacheTime below omits the factor of 1000 and evaluates to
     * 604,800, so the two values are on different scales.
     */
    public long obtainAppListTime = 24 * 3600 * 1000L;
    public long deleteCacheTime = 7 * 24 * 3600L;
    public long rewardVideoDelayInitTime = 1000;
    public int rewardVideoWidthP = 1080;
    public int rewardVideoHeightP = 1920;
    public int rewardVideoWidthL = 1920;
    public int rewardVideoHeightL = 1080;
    /**
     * TtInterstitialAd passes these two values as the accepted width and height of the Pangle
     * express interstitial.
     */
    public float rewardVideoExpressVideSizeV1 = 500;
    public float rewardVideoExpressVideSizeV2 = 500;
    /** Reward videos preloaded per ad, and full-screen videos preloaded per ad. */
    public final Map<Object, Boolean> preLoadChannelMap = new HashMap<>();
    public final Map<Object, Boolean> preLoadFSChannelMap = new HashMap<>();

    private DnGlobal() {
    }

    public static DnGlobal getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Stores the application context when there is one, otherwise the given context; a null
        // argument throws NullPointerException.
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
