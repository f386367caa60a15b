/*
 * Writes analytics events to the log under the "stats" tag; onSimpleEvent and onShowEvent log
 * exactly like onEvent(event).
 */
package com.adsdk.config;

import android.util.Pair;

/**
 * Analytics stand-in: each event is logged with its values.
 */
public final class StatsUtil {

    public static void onEvent(String event, Pair<String, String> pair) {
        // A null pair logs the event followed by a trailing space.
        LogUtil.i("stats", event + " " + (pair == null ? "" : pair.first + "=" + pair.second));
    }

    public static void onEvent(String event, String a, String b, String c) {
        LogUtil.i("stats", event + " " + a + " " + b + " " + c);
    }

    public static void onEvent(String event) {
        LogUtil.i("stats", event);
    }

    public static void onSimpleEvent(String event) {
        onEvent(event);
    }

    public static void onShowEvent(String event) {
        onEvent(event);
    }
}
