package com.adsdk.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps (the floating zoom ball's windows).
 */
public final class FloatPermission {

    private static final FloatPermission INSTANCE = new FloatPermission();

    public static FloatPermission getInstance() {
        return INSTANCE;
    }

    /** Granted at install before Android 6; else Settings.canDrawOverlays. */
    public boolean hasPermission(Activity activity) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity);
    }

    /** Opens the system's overlay-permission screen for this app, for result. */
    public void request(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }
}
