package com.adsdk.config;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * The exit dialog: come back tomorrow for the coins, with a sign-in reminder.
 */
public class ExitDialog {

    public interface Listener {
        void onRemind(boolean isExit);

        void onClose();

        void onConfirm();
    }

    public final AlertDialog dialog;

    public ExitDialog(Activity activity, Listener listener) {
        // Each button closes the dialog, so onRemind is told the dialog exits.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("明天再来领金币")
                .setMessage("每日签到领金币，天天参与赚零花")
                .setPositiveButton("领金币", (d, which) -> listener.onConfirm())
                .setNegativeButton("关闭", (d, which) -> listener.onClose())
                .setNeutralButton("签到提醒", (d, which) -> listener.onRemind(true))
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
