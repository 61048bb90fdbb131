package com.obvadex.utilslibrary.utils;

import java.util.TimeZone;

public final class DateUtils {

    public static String dateFormat = "yyyy-MM-dd";
    public static String dateFormatCn = "yyyy年MM月dd";
    public static String dateTimeFormatCn = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String dateTimeMillisFormatCn = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";

    public static boolean isSameDay(long time1, long time2) {
        long diff = time1 - time2;

        // Times 24 h or more apart can never fall on the same day, so this check skips the zone
        // lookup. The bound is strict: exactly 86400000 ms apart returns false.
        if (diff < 86400000L && diff > -86400000L) {
            TimeZone tz = TimeZone.getDefault();

            return DateUtils.toEpochDay(time1, tz) ==
                    DateUtils.toEpochDay(time2, tz);
        }

        return false;
    }

    private static long toEpochDay(long timeMillis, TimeZone tz) {
        // The offset is taken at that instant, so DST is handled per timestamp. For example, at
        // UTC+8, 57600000 + 28800000 = 86400000 gives day 1.
        long offsetMillis = tz.getOffset(timeMillis);
        return (timeMillis + offsetMillis) / 86400000L;
    }

    /**
     * 将分钟数格式化为 "时:分"
     */
    public static String formatMinutes(int minutes) {

        String hourStr = "";
        String minStr = "";

        // Hours do not wrap at 24. For example, 125 gives "02:05" and 1500 gives "25:00".
        int hour = minutes / 60;
        hourStr = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);

        int min = minutes % 60;
        minStr = min < 10 ? "0" + String.valueOf(min) : String.valueOf(min);

        return hourStr + ":" + minStr;
    }

}
