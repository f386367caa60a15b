package com.adsdk.config;

/**
 * The feature switch of the app config (extra tabs, popups); on until the server says otherwise.
 */
public final class FeatureSwitch {

    public static boolean isOpen() {
        return SpUtils.getBoolean("feature_open", true);
    }
}
