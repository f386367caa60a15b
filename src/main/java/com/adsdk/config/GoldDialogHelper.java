package com.adsdk.config;

import android.app.Activity;

import com.cyrelor.word.bean.GoldParameterHelper;

/**
 * Shows the gold dialog and counts today's countdown gold (type 13) shows, which
 * isCountDownLimited holds against the countdown task's (10004) daily limit.
 */
public final class GoldDialogHelper {

    public interface OnCloseListener {
        void onClose();
    }

    public static final int TYPE_COUNT_DOWN = 13;

    public static void show(Activity activity, GoldParameterHelper param, OnCloseListener listener) {
        if (param.type == TYPE_COUNT_DOWN) {
            SpUtils.putInt("count_down_gold_times", countDownShowsToday() + 1);
            SpUtils.putString("count_down_gold_date", DateUtil.today());
        }
        GoldDialog.show(activity, param, listener::onClose);
    }

    public static int countDownShowsToday() {
        return DateUtil.isToday(SpUtils.getString("count_down_gold_date", null))
                ? SpUtils.getInt("count_down_gold_times", 0) : 0;
    }

    /**
     * True once today's countdown gold shows reach the limit of task 10004; false without its
     * config.
     */
    public static boolean isCountDownLimited() {
        TaskConfig config = UserDataManager.getTaskConfig("10004");
        return config != null && countDownShowsToday() >= config.getLimit();
    }
}
