package com.adsdk.config;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.cyrelor.word.bean.GoldParameterHelper;

/**
 * The dialog that shows the gold won. isShowing() tells whether one is up now.
 */
public final class GoldDialog {

    public interface Listener {
        void onDismiss();
    }

    public static AlertDialog current;

    public static boolean isShowing() {
        return current != null && current.isShowing();
    }

    public static void show(Activity activity, GoldParameterHelper param, Listener listener) {
        current = new AlertDialog.Builder(activity)
                .setTitle("恭喜获得")
                .setMessage(param.gold + " 金币")
                .setPositiveButton("好的", null)
                .setOnDismissListener(dialog -> {
                    // An older dialog closing under a newer one leaves the newer one current.
                    if (current == dialog) current = null;
                    listener.onDismiss();
                })
                .show();
    }
}
