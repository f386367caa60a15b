package com.adsdk.config;

import android.content.Context;

/**
 * Network state; hands on to NetworkUtil.
 */
public final class NetworkUtils {

    public static boolean isConnected(Context ctx) {
        return NetworkUtil.isAvailable(ctx);
    }
}
