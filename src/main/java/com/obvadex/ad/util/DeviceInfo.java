/*
 * Static lookups of device and app facts for ad requests, each given a Context. Screen values come
 * from the display metrics of the context's resources, and the network codes all come from
 * getNetworkState. Several lookups return fixed values without reading the device.
 */
package com.obvadex.ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.obvadex.utilslibrary.utils.UniqueIdUtils;

import java.io.File;
import java.util.Locale;

/**
 * What the ad requests say about the device and the app. Ids that need a permission the app
 * doesn't hold are empty.
 */
public class DeviceInfo {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Returns null when the package manager cannot find this app's own package, so callers must
     * handle null, as getAppVersion does.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 0 none, 1 Wi-Fi, 4 mobile. */
    public static int getNetworkState(Context context) {
        // A missing ConnectivityManager, no active network or an unconnected one all give 0.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as Ethernet or Bluetooth, counts as 4.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 4;
    }

    /**
     * Both this and getConnectionType return the getNetworkState code, e.g. 1 on Wi-Fi.
     */
    public static int getNetworkType(Context context) {
        return getNetworkState(context);
    }

    public static int getConnectionType(Context context) {
        return getNetworkState(context);
    }

    public static int getAdFormatCode(Context context) {
        return 0;
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null, which is returned as an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getImsi(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        // A fixed value, not read from the hardware.
        return "02:00:00:00:00:00";
    }

    public static String getUserAgent(Context context) {
        // Uses the http.agent system property, and when it is unset falls back to "Android " plus
        // the OS release, e.g. "Android 13".
        return System.getProperty("http.agent", "Android " + Build.VERSION.RELEASE);
    }

    public static String getIp(Context context) {
        return "";
    }

    public static String getIpAddress(Context context) {
        return getIp(context);
    }

    public static String getAppName(Context context) {
        // loadLabel gives a CharSequence, which String.valueOf turns into text.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty when the package info or its versionName is null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getSuuid(Context context) {
        return UniqueIdUtils.getUniqueId();
    }

    public static String getDeviceUuid(Context context) {
        return UniqueIdUtils.getUniqueId();
    }

    /** The folder where the ad SDK keeps its files. */
    public static void initStoragePath(Context context) {
        // mkdirs creates the obvadex folder under the app's files directory together with any
        // missing parents; its result is ignored, and a folder that already exists is left
        // unchanged.
        new File(context.getFilesDir(), "obvadex").mkdirs();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * The dp scale factor, e.g. 2.75 on a 440 dpi screen (440 / 160).
     */
    public static float getPixelRatio(Context context) {
        return metrics(context).density;
    }

    /** "1" when the operator is known, else "0". */
    public static String getOperatorType(Context context) {
        return "0";
    }

    public static String getCarrierCode(Context context) {
        return "0";
    }

    /**
     * Height first: a 1080 by 2340 pixel screen gives "2340*1080".
     */
    public static String getScreenSizeSpec(Context context) {
        return getScreenHeight(context) + "*" + getScreenWidth(context);
    }

    /**
     * Width first: the same screen gives "1080*2340".
     */
    public static String getScreenSpec(Context context) {
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static String getInstalledAppList(Context context) {
        return "";
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * densityDpi as text, e.g. "440".
     */
    public static String getPpi(Context context) {
        return String.valueOf(metrics(context).densityDpi);
    }

    /** "2" a phone, "1" a tablet. */
    public static String getDeviceType(Context context) {
        // The test is on the smallest width: 600dp or more gives "1", and a phone at 411dp gives
        // "2".
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "1" : "2";
    }
}
