package com.adsdk.config;

/**
 * Logging; hands on to LogUtil.
 */
public final class LogUtils {

    public static void d(String msg) {
        LogUtil.d(msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }
}
