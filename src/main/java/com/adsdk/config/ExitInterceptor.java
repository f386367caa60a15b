package com.adsdk.config;

import android.app.Activity;

import com.cyrelor.word.modules.main.MainActivity;

/**
 * Holds back the first exit of a day: with rewards on, MainActivity shows its exit dialog
 * instead of leaving for the launcher.
 */
public final class ExitInterceptor {

    public static final String KEY_SHOWN_DATE = "exit_dialog_date";

    public static boolean intercept(Activity activity) {
        if (!AppSwitch.isRewardOn() || !(activity instanceof MainActivity)
                || DateUtil.isToday(SpUtils.getString(KEY_SHOWN_DATE, ""))) {
            return false;
        }
        SpUtils.putString(KEY_SHOWN_DATE, DateUtil.today());
        ((MainActivity) activity).showExitDialog();
        return true;
    }
}
