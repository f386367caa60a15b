package com.adsdk.config;

/**
 * Reports the outcome of a config update (logged under the tag "ConfigReporter").
 */
public class ConfigReporter {

    public static void report(String event, String detail) {
        LogUtil.i("ConfigReporter", event + " " + detail);
    }
}
