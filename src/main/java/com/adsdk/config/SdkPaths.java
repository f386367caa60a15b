package com.adsdk.config;

/**
 * Files of the ad SDK: the default ad config is an asset shipped with the app.
 */
public class SdkPaths {
    public static String defaultConfigFile = "ad_config.json";
}
