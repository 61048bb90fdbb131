package com.obvadex.utilslibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates appended to config URLs, so that a config is fetched anew each day.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Today as "?date=yyyyMMdd".
     */
    public static String getCurrentDate() {
        return "?date=" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Today's date and the app's version: "?date=yyyyMMdd&version=N".
     */
    public static String getUrlSuffix() {
        return getCurrentDate() + "&version=" + DeviceUtils.getVersionCode();
    }
}
