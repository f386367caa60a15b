package com.adsdk.config;

/**
 * The app's preferences, as MainActivity reads them; hands on to SpUtils.
 */
public final class SpUtil {

    public static String getString(String key) {
        return SpUtils.getString(key, "");
    }

    public static int getInt(String key, int defValue) {
        return SpUtils.getInt(key, defValue);
    }

    public static void put(String key, Object value) {
        SpUtils.put(key, value);
    }
}
