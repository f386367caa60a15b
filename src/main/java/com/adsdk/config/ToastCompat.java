package com.adsdk.config;

/**
 * Short toasts; hands on to ToastUtil.
 */
public final class ToastCompat {

    public static void show(String msg) {
        ToastUtil.show(msg);
    }
}
