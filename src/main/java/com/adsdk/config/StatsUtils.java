package com.adsdk.config;

import android.util.Pair;

/**
 * Analytics stand-in; hands on to StatsUtil.
 */
public final class StatsUtils {

    public static void onEvent(String event, Pair<String, String> pair) {
        StatsUtil.onEvent(event, pair);
    }

    public static void onEvent(String event) {
        StatsUtil.onEvent(event);
    }

    public static void onShowEvent(String event) {
        StatsUtil.onEvent(event);
    }
}
