package com.adsdk.config;

/**
 * Counts per day in preferences: key holds the count, key + "_day" the day it counts.
 */
final class DailyCounter {

    static int today(String key) {
        return DateUtil.isToday(SpUtils.getString(key + "_day", "")) ? SpUtils.getInt(key, 0) : 0;
    }

    static void increase(String key) {
        int count = today(key) + 1;
        SpUtils.putString(key + "_day", DateUtil.today());
        SpUtils.putInt(key, count);
    }
}
