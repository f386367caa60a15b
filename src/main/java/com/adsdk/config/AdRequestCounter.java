package com.adsdk.config;

import android.app.Activity;

/**
 * Today's interstitial ad requests against a daily limit.
 */
public final class AdRequestCounter {

    public static final int DAILY_LIMIT = 10;
    static final String KEY = "interstitial_requests";

    public static void increase(Activity activity) {
        DailyCounter.increase(KEY);
    }

    /** Whether today's requests, this one counted, are within the limit. */
    public static boolean isAllowed(Activity activity) {
        return DailyCounter.today(KEY) <= DAILY_LIMIT;
    }
}
