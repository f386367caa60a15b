package com.adsdk.config;

/**
 * "yyyy-MM-dd" dates; hands on to DateUtil.
 */
public final class DateUtils {

    public static String today() {
        return DateUtil.today();
    }

    public static String format(long millis) {
        return DateUtil.format(millis, DateUtil.DAY_PATTERN);
    }
}
