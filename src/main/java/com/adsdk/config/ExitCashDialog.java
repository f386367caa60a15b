package com.adsdk.config;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * The cash red packet offered on the way out of the app.
 */
public final class ExitCashDialog {

    public interface Listener {
        void onConfirm();

        void onClose();
    }

    public static void show(Activity activity, Listener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("现金红包")
                .setMessage("退出前领一个现金红包")
                .setPositiveButton("去领取", (d, which) -> listener.onConfirm())
                .setNegativeButton("退出", (d, which) -> listener.onClose())
                .show();
    }
}
