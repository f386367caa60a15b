package com.adsdk.config;

import android.content.Context;

/**
 * The app's preferences with values typed by their default; hands on to SpUtils.
 */
public final class SpHelper {

    public static Object get(Context context, String key, Object defValue) {
        return SpUtils.get(key, defValue);
    }

    public static void put(Context context, String key, Object value) {
        SpUtils.put(key, value);
    }
}
