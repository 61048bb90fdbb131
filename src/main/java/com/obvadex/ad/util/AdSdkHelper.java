package com.obvadex.ad.util;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obvadex.ad.sdk.JNILibs;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.utils.ReflectUtils;

public class AdSdkHelper {

    //检查穿山甲SDK版本
    public static void checkSdkVersion() {
        if (ReflectUtils.classIsExist("com.bytedance.sdk.openadsdk.TTAdManager")) {
            String version = getSdkVersion();
            if (!version.equals("3.5.0.3")) {
                Logger.logErrorWithTag("DnLogMsg", "您正在使用的穿山甲SDK的版本不是示例科技匹配的穿山甲3.4.5.0版本，请按照文档要求使用对应的版本进行接入，如果你准备通过我们SDK来展示穿山甲的广告，请换成3.4.5.0的版本，反之忽略此提示即可！");
            }
        }
    }

    public static String getSdkVersion() {
        String versionName = "没有找到对应方法，故版本为null";
        try {
            // If this throws, the fallback text above is returned instead.
            versionName = TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void reinitSdk() {
        try {
            // JNILibs is called only after initOptSuccess, and errors are swallowed.
            if (DnGlobal.getInstance().initOptSuccess) {
                JNILibs.reInit();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到appid
     */
    public static String getAppId() {
        // Returns "" until initialisation has succeeded.
        if (DnGlobal.getInstance().initOptSuccess) {
            return JNILibs.getAppid();
        } else {
            return "";
        }
    }
}
