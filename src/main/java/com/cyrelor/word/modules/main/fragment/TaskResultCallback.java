/*
 * Close listener for the gold dialog that GoldTaskCallback opens. For a type 14 task it calls the
 * owner's showFunctionGoldBubble.
 */
package com.cyrelor.word.modules.main.fragment;

import com.adsdk.config.GoldDialogHelper;

public class TaskResultCallback implements GoldDialogHelper.OnCloseListener {

    public final GoldTaskCallback goldTask;

    public TaskResultCallback(GoldTaskCallback goldTask) {
        this.goldTask = goldTask;
    }

    @Override
    public void onClose() {
        if (goldTask.taskType == 14) {
            goldTask.owner.showFunctionGoldBubble();
        }
    }

}
