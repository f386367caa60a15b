package com.adsdk.config;

/**
 * The sign-in switch of the app config; open until the server closes it.
 */
public final class SignConfig {

    public static boolean isSignClosed() {
        return SpUtils.getBoolean("sign_closed", false);
    }
}
