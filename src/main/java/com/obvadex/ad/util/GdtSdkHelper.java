/*
 * Wraps the GDT ad SDK. It starts its global manager with an app ID, or moves it to a new one,
 * reports and checks the integrated SDK version, and builds a splash ad whose constructor
 * signature is picked from the runtime SDK version. Every call goes through the GDTADManager
 * singleton or SDKStatus. Reflection is used where the needed field or constructor is not reached
 * directly. Failures are logged or printed rather than thrown, so callers get a null splash ad or
 * a fallback version string instead of an exception.
 */
package com.obvadex.ad.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.b.utils.ReflectUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;

public class GdtSdkHelper {

    /**
     * 初始化广点通SDK
     *
     * @param context 初始化上下文
     * @param appId   广点通应用ID
     */
    public static void initGdt(Context context, String appId) {
        // A non-null app status means the SDK was started before. A second initWith happens only
        // when the running ID is non-empty and differs from appId, so passing the same ID again
        // does nothing.
        if (GDTADManager.getInstance().getAppStatus() != null) {
            String runningAppId = GDTADManager.getInstance().getAppStatus().getAPPID();
            Logger.logDebugWithFlag(true, "GDT runningAppId:  " + runningAppId);
            if (!TextUtils.isEmpty(runningAppId) && !runningAppId.equals(appId)) {
                // 已用其他appId初始化过时，通过反射重置初始化标记后重新初始化
                try {
                    Logger.logDebugWithFlag(true, "GDT retry init");
                    GDTADManager manager = GDTADManager.getInstance();
                    // Field a is reset before initWith is called. Any reflection or init error is
                    // swallowed and only logged.
                    ReflectUtils.setField(GDTADManager.class, manager, "a", false);
                    GDTADManager.getInstance().initWith(context, appId);
                    Logger.logDebugWithFlag(true, "GDT init success :" + GDTADManager.getInstance().getAppStatus().getAPPID());
                } catch (Throwable e) {
                    Logger.logDebugWithFlag(true, "GDT init error");
                }
            }
        } else {
            GDTADManager.getInstance().initWith(context, appId);
            Logger.logDebugWithFlag(true, "GDT init success");
        }
    }

    /**
     * 获得对应版本号
     *
     * @return SDK版本号
     */
    public static String getIntegrationVersion() {
        String version = "没有找到对应方法，故版本为null";
        try {
            // Any Throwable, such as a missing method, keeps the fallback text. Callers comparing
            // versions then see a mismatch rather than a crash.
            version = SDKStatus.getIntegrationSDKVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return version;
    }


    /**
     * 检查广点通SDK版本
     */
    public static void checkSdkVersion() {
        // 当前依赖的GDT SDK的版本号
        String targetVersionName = "4.332.1202";
        //仅仅在使用了广点通SDK时才执行以下检查
        if (ReflectUtils.classIsExist("com.qq.e.comm.managers.status.SDKStatus") && !getIntegrationVersion().equals(targetVersionName)) {
            // Logged only when the SDKStatus class is present and its version string is not
            // exactly equal to the target. Without that class the check is skipped.
            Logger.logErrorWithTag("DnLogMsg", "您正在使用的广点通SDK的版本不是示例匹配的广点通4.232.1202版本，请按照文档要求使用对应的版本进行接入，如果你准备通过我们SDK来展示广点通的广告，请换成4.232.1202的版本，反之忽略此提示即可！");
        }
    }

    /**
     * 创建开屏广告对象
     *
     * @param activity    上下文
     * @param adContainer 开屏广告视图容器
     * @param appId       广点通开屏广告ID
     * @param listener    开屏广告事件监听器
     * @param fetchDelay  开屏广告超时时间
     * @return 开屏广告对象
     */
    public static SplashAD createSplashAd(Activity activity, View adContainer, String appId, SplashADListener listener, int fetchDelay) {
        double version = 4.27;
        SplashAD splashAD = null;
        try {
            // If the version string cannot be parsed as a double, for example one with two dots,
            // version keeps 4.27 and the Context constructor is chosen.
            version = Double.parseDouble(SDKStatus.getSDKVersion());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Class[] types;
        // Example: "4.26" parses to 4.26, which is below 4.27, so the Activity signature is used;
        // "4.27" or higher uses Context. The activity is passed in both cases because it is also a
        // Context.
        if (version < 4.27d) {
            //小于4.27 是 Activity
            types = new Class[]{Activity.class, View.class, String.class, SplashADListener.class, int.class};
        } else {
            types = new Class[]{Context.class, View.class, String.class, SplashADListener.class, int.class};
        }
        try {
            // Returns null when the reflective constructor lookup or call fails, so callers must
            // null-check before showing the ad.
            splashAD = (SplashAD) ReflectUtils.invokeConstructor(SplashAD.class, types, activity, adContainer, appId, listener, fetchDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return splashAD;
    }
}
