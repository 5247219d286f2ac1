package com.fenvavan.wlxteacher.utils;

import com.fenvavan.wlxteacher.util.CommonUtils;

/**
 * Dates of the older screens. Every long here is in epoch seconds, as the local database keeps
 * them.
 */
public class WLXDateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static long getStringToDate(String dateString) {
        return getStringToDate(dateString, DEFAULT_PATTERN);
    }

    /**
     * Returns 0 when the text does not match the pattern (CommonUtils gives -1 ms then).
     */
    public static long getStringToDate(String dateString, String pattern) {
        return CommonUtils.parseTimeLocale(dateString, pattern) / 1000;
    }

    public static String getDateToString(long seconds) {
        return getDateToString(seconds, "yyyy年MM月dd日 HH:mm:ss");
    }

    public static String getDateToString(long seconds, String pattern) {
        return CommonUtils.formatDateWithPattern(seconds * 1000, pattern);
    }

    public static String getTimeStampToDate(long seconds) {
        return getDateToString(seconds, DEFAULT_PATTERN);
    }

    /**
     * How long ago time1 was, seen from time2, e.g. "3分钟前".
     */
    public static String getDistanceTime(long time1, long time2) {
        return CommonUtils.describeTimeDiff(time1, time2);
    }

    public static String getCurrentTime() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }
}
