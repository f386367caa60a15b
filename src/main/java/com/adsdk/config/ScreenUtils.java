package com.adsdk.config;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes from DisplayMetrics.
 */
public final class ScreenUtils {

    /** The screen width in dp. */
    public static int getScreenWidthDp(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return Math.round(dm.widthPixels / dm.density);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int px2dp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
