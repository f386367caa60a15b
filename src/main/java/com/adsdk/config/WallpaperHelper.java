package com.adsdk.config;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * The app's live wallpaper: opens the system chooser until a set wallpaper is reported.
 */
public final class WallpaperHelper {

    static final String KEY_SET = "live_wallpaper_set";

    public static class Companion {

        /**
         * While no successful result is saved, opens the live-wallpaper chooser for result with
         * the code and returns true; else (or with no chooser on the device) false.
         */
        public static boolean startSetWallpaper(Activity activity, int code) {
            if (SpUtils.getBoolean(KEY_SET, false)) {
                return false;
            }
            try {
                activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), code);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        /** Stores whether the wallpaper was set. */
        public static void saveResult(Context ctx, boolean success) {
            SpUtils.putBoolean(KEY_SET, success);
        }
    }
}
