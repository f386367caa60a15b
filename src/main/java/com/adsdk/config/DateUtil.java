package com.adsdk.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" in the default time zone.
 */
public final class DateUtil {

    public static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String formatToday(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String today() {
        return formatToday(DAY_PATTERN);
    }

    public static boolean isToday(String date) {
        return today().equals(date);
    }
}
