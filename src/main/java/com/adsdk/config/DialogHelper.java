package com.adsdk.config;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * The newer red packet and the sign-in double reward dialogs.
 */
public final class DialogHelper {

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Claiming stores newer_redpacket_received; the listener hears of every close.
     */
    public static void showNewerRedPacket(Activity activity, OnCloseListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("新人红包")
                .setMessage("送你一个新人红包")
                .setPositiveButton("领取", (d, which) -> SpUtils.putBoolean("newer_redpacket_received", true))
                .setNegativeButton("关闭", null)
                .setOnDismissListener(d -> listener.onClose())
                .show();
    }

    /**
     * Taking the double marks today doubled in SignManager. source tells where it was offered.
     */
    public static void showDoubleDialog(Activity activity, int source) {
        LogUtil.d("showDoubleDialog source = " + source);
        new AlertDialog.Builder(activity)
                .setTitle("签到奖励翻倍")
                .setMessage("今日签到奖励可以翻倍领取")
                .setPositiveButton("翻倍领取", (d, which) -> SignManager.Companion.setDoubled(true))
                .setNegativeButton("放弃", null)
                .show();
    }
}
