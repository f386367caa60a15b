package com.adsdk.config;

import android.app.Activity;
import android.content.Context;

/**
 * Sign-in state in preferences: the last sign date, the number of sign days and today's doubled flag.
 */
public final class SignManager {

    /** Static access, as the callers use it. */
    public static class Companion {

        public static String getLastSignDate(Context ctx) {
            return SpUtils.getString("sign_date", "");
        }

        /** Stores a new sign date; each new date counts one sign day. */
        public static void saveSignDate(Context ctx, String date) {
            if (!date.equals(getLastSignDate(ctx))) {
                SpUtils.putInt("sign_days", getSignDays(ctx) + 1);
            }
            SpUtils.putString("sign_date", date);
        }

        public static int getSignDays(Context ctx) {
            return SpUtils.getInt("sign_days", 0);
        }

        public static boolean isDoubled() {
            return SpUtils.getBoolean("sign_doubled", false);
        }

        public static void setDoubled(boolean doubled) {
            SpUtils.putBoolean("sign_doubled", doubled);
        }

        /** A new sign day: today's reward is not doubled yet. */
        public static void resetDaily(Activity activity) {
            SpUtils.remove("sign_doubled");
        }
    }
}
