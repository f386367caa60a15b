package com.adsdk.config;

/**
 * The junk scan switch of the app config; on until the server says otherwise.
 */
public final class ScanSwitch {

    public static boolean isOn() {
        return SpUtils.getBoolean("scan_on", true);
    }
}
