package com.adsdk.config;

import android.app.Activity;

/**
 * Activity state checks.
 */
public final class ActivityUtils {

    /** True for null, a finishing or a destroyed activity. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
