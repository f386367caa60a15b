/*
 * Handles the answer to a gold task that NewMainFragment.requestGoldTask asks for, updates the
 * owner's countdown or function counter, and then opens the gold dialog. On success, taskType
 * picks the branch. The countdown type either hides the countdown or stamps start_count_time and
 * restarts the owner's timer. Type 14 bumps the persisted function_receive_num instead. On failure
 * the owner's buttons become clickable again. The dialog's close listener is a TaskResultCallback
 * that reads owner and taskType back from this object.
 */
package com.cyrelor.word.modules.main.fragment;

import com.adsdk.config.ActivityUtils;
import com.adsdk.config.GoldDialogHelper;
import com.adsdk.config.GoldTaskListener;
import com.adsdk.config.GoldTaskResult;
import com.adsdk.config.SpUtils;
import com.adsdk.config.TaskStatusManager;
import com.cyrelor.word.bean.GoldParameterHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Result handler for requestGoldTask. taskType 13 (GoldDialogHelper.TYPE_COUNT_DOWN) is the
 * countdown task and 14 the function task. taskKey is passed on to the gold dialog.
 */
public class GoldTaskCallback implements GoldTaskListener {
    public final NewMainFragment owner;
    public final int taskType;
    public final String taskKey;

    public GoldTaskCallback(NewMainFragment owner, int taskType, String taskKey) {
        this.owner = owner;
        this.taskType = taskType;
        this.taskKey = taskKey;
    }

    @Override
    public void onSuccess(@NotNull GoldTaskResult detail) {
        if (taskType == GoldDialogHelper.TYPE_COUNT_DOWN) {
            if (GoldDialogHelper.isCountDownLimited()) {
                if (owner.topCleanView != null) owner.topCleanView.setCountDownVisible(false);
            } else {
                if (TaskStatusManager.Companion.getTask("10004").getStatus() == 601) {
                    if (owner.topCleanView != null) owner.topCleanView.setCountDownVisible(false);
                } else if (owner.topCleanView != null) {
                    // start_count_time is the start mark that initCountDown pairs with
                    // update_count_time to resume the remaining time after the fragment is
                    // rebuilt.
                    SpUtils.putLong("start_count_time", System.currentTimeMillis());
                    owner.startCountDown(owner.countDownDuration);
                }
            }
        } else if (taskType == 14) {
            int receiveNum = SpUtils.getInt("function_receive_num", 0);
            receiveNum = receiveNum + 1;
            SpUtils.putInt("function_receive_num", receiveNum);
            if (owner.topCleanView != null) owner.topCleanView.updateFunctionCount();
        }
        // An answer that arrives after the activity is gone shows no dialog.
        if (ActivityUtils.isDestroyed(owner.getActivity())) return;
        GoldDialogHelper.show(owner.getActivity(), new GoldParameterHelper(detail.getGold(), taskKey, taskType),
                new TaskResultCallback(this));
    }

    @Override
    public void onFailure(int code, @NotNull String msg) {
        // Both buttons are re-enabled whatever taskType was, which undoes the
        // setFunctionClickable(false) in onFunctionClick. Clearing isLuckyCooldown lets the next
        // onCountDownClick pass its check.
        if (owner.topCleanView != null) owner.topCleanView.setCountDownClickable(true);
        owner.isLuckyCooldown = false;
        if (owner.topCleanView != null) owner.topCleanView.setFunctionClickable(true);
    }
}
