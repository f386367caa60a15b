package com.adsdk.config;

/**
 * How often a popup type may show a day; each true answer counts one show.
 */
public final class PopupLimit {

    public static final int DAILY_LIMIT = 3;

    public static boolean canShow(int type) {
        String key = "popup_shows_" + type;
        if (DailyCounter.today(key) >= DAILY_LIMIT) {
            return false;
        }
        DailyCounter.increase(key);
        return true;
    }
}
