package com.adsdk.config;

/**
 * The app's preferences as an instance; hands on to SpUtils.
 */
public final class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SpUtils.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SpUtils.putBoolean(key, value);
    }
}
