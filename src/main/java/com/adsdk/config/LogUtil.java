/*
 * Sends debug messages under the fixed tag "magnifier" and info messages under the caller's tag.
 */
package com.adsdk.config;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public final class LogUtil {

    public static final String TAG = "magnifier";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
