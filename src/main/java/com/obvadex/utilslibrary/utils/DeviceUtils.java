/*
 * Reads app and device identifiers through the shared AppContext. Most getters catch failures and
 * return a fallback instead of throwing: "2.0" for the version and package names, -1 for the
 * version code, and "" for the device ids. getMacAddress2 has no try block and returns null when
 * the Wi-Fi manager or connection info is missing. getChannel tries HumeSDK, then Walle, and then
 * a fixed default. getScreenWidth needs a live Activity and returns 0 otherwise.
 */
package com.obvadex.utilslibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.hume.readapk.HumeSDK;
import com.obvadex.utilslibrary.base.AppContext;
import com.ishumei.smantifraud.SmAntiFraud;

/**
 * <p>
 * 描述: 设备及应用参数获取
 * </p>
 */
public final class DeviceUtils {

    /**
     * 获取APP版本name
     */
    public static String getVersionName() {
        String versionName;
        try {
            // Any failure in the package lookup, including a missing package, yields the "2.0"
            // fallback.
            versionName = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "2.0";
        }
        return versionName;
    }

    /**
     * 获取APP版本code
     */
    public static int getVersionCode() {
        int versionCode;
        try {
            PackageInfo packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0);
            // This reads the versionCode field, and both a null PackageInfo and an exception give
            // -1.
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            } else {
                versionCode = -1;
            }
        } catch (Exception e) {
            versionCode = -1;
        }
        return versionCode;
    }

    /**
     * 获取APP包名
     */
    public static String getPackageName2() {
        String versionName;
        try {
            // On failure this returns the same "2.0" fallback that getVersionName uses.
            versionName = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0).packageName;
            Logger.logInfo(versionName);
        } catch (Exception e) {
            versionName = "2.0";
        }
        return versionName;
    }

    /**
     * 获取AndroidID
     *
     * @return 返回AndroidID
     */
    public static String getAndroidId() {
        String androidId = "";
        try {
            // An exception leaves the initial empty string as the result.
            androidId = Settings.System.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取设备的MAC
     */
    public static String getMacAddress2() {
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = (null == wifiManager ? null : wifiManager.getConnectionInfo());
        // There is no exception handling here, unlike the other getters.
        return wifiInfo == null ? null : wifiInfo.getMacAddress();
    }

    /**
     * 获取device id
     */
    public static String getDeviceId() {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                // A missing telephony service returns "" instead of null.
                return "";
            }
            // Without phone-state permission this call throws a SecurityException, which the catch
            // turns into "". A null id from the manager is returned as null.
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
        return deviceId;
    }

    /**
     * 数美获取DeviceId
     */
    public static String getSmDeviceId() {
        String smDeviceId = "";
        try {
            // The catch takes Throwable, not just Exception, so errors raised from the SDK call
            // also yield "".
            smDeviceId = SmAntiFraud.getDeviceId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return smDeviceId;
    }

    /**
     * 获取渠道：优先Hume渠道，其次walle渠道，都没有时返回默认值
     */
    public static String getChannel() {
        String channels;
        //优先获取Hume渠道
        String channelHume = HumeSDK.getChannel(AppContext.getContext());
        Logger.logDebug("===channelHume===" + channelHume);
        // A non-empty Hume channel wins, and Walle is not read at all.
        if (!TextUtils.isEmpty(channelHume)) {
            return channelHume;
        }
        //如果没有获取到渠道则获取平台walle渠道，
        com.meituan.android.walle.ChannelInfo channelInfo = com.meituan.android.walle.WalleChannelReader.getChannelInfo(AppContext.getContext());
        // Channel info is preferred, and the direct channel read is used only when the info object
        // is null.
        if (channelInfo != null) {
            channels = channelInfo.getChannel();
        } else {
            channels = com.meituan.android.walle.WalleChannelReader.getChannel(AppContext.getContext());
        }
        if (!TextUtils.isEmpty(channels)) {
            return channels;
        }
        //都没有参数返回一个默认值
        return "qnjb";
    }

    /**
     * 获取当前设备的宽度
     *
     * @param activity 当前界面activity，防止Context为空
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth(Activity activity) {
        int width = 0;
        // A null or finishing activity gives 0 instead of touching its window manager.
        if (activity != null && !activity.isFinishing()) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }
        return width;
    }

}
