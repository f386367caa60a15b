package com.adsdk.config;

import android.app.Activity;

/**
 * Whether the permission asked for with code 4099 (the floating window) is granted now; hands on
 * to FloatPermission.
 */
public final class PowerSettingHelper {

    private static final PowerSettingHelper INSTANCE = new PowerSettingHelper();

    public static PowerSettingHelper getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Activity activity) {
        return FloatPermission.getInstance().hasPermission(activity);
    }
}
