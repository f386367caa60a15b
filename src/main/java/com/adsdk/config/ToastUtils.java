package com.adsdk.config;

/**
 * Short toasts; hands on to ToastUtil.
 */
public final class ToastUtils {

    public static void show(String msg) {
        ToastUtil.show(msg);
    }

    public static void showShort(String msg) {
        ToastUtil.show(msg);
    }
}
