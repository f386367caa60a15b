package com.adsdk.config;

import android.os.SystemClock;

/**
 * Click debouncing: a click that repeats within the window of the one before it is not valid.
 */
public final class ClickUtils {

    public static final long CLICK_WINDOW_MS = 500;
    public static final long SLOW_CLICK_WINDOW_MS = 1500;

    // start a window back, so the first click passes
    private static long lastClick = -SLOW_CLICK_WINDOW_MS;
    private static long lastSlowClick = -SLOW_CLICK_WINDOW_MS;

    /** False for a repeat within CLICK_WINDOW_MS of the last valid click. */
    public static boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < CLICK_WINDOW_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }

    /** False for a repeat within SLOW_CLICK_WINDOW_MS of the last valid slow click. */
    public static boolean isValidSlowClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastSlowClick < SLOW_CLICK_WINDOW_MS) {
            return false;
        }
        lastSlowClick = now;
        return true;
    }
}
