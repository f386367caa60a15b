package com.adsdk.config;

import java.util.Locale;

/**
 * Countdown times as text.
 */
public final class TimeFormatter {

    /**
     * "mm:ss" of the time left, to the nearest second (CountDownTimer ticks come a few ms early,
     * so 299,998 ms shows 05:00). Minutes are not wrapped into hours.
     */
    public static String formatCountDown(long ms) {
        long seconds = Math.max(0, (ms + 500) / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
