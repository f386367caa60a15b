/*
 * Checks under Robolectric that TopCleanView hands taps on its count-down and function views to
 * the listener set on it, and that updateFunctionCount writes the number of function claims left,
 * read from the limit and received-count values stored through SpUtils.
 */
package com.cyrelor.word.view;

import static org.junit.Assert.assertEquals;

import com.adsdk.config.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopCleanViewTest {

    @Test
    public void handsBothClicksToTheListenerAndShowsFunctionClaimsLeft() {
        TopCleanView view = new TopCleanView(RuntimeEnvironment.getApplication(), null);
        List<String> clicks = new ArrayList<>();
        view.setClickListener(new TopCleanView.OnTopClickListener() {
            @Override
            public void onFunctionClick() {
                clicks.add("function");
            }

            @Override
            public void onCountDownClick() {
                clicks.add("countDown");
            }
        });
        // Clicking count-down before function means the expected order also shows each tap reached
        // its own callback.
        view.countDownView.performClick();
        view.functionView.performClick();
        assertEquals(List.of("countDown", "function"), clicks);

        SpUtils.putInt("function_gold_limit", 5);
        SpUtils.putInt("function_receive_num", 2);
        // The expected 3 is the limit 5 minus the 2 already received.
        view.updateFunctionCount();
        assertEquals("功能金币 剩3次", view.functionView.getText().toString());
    }
}
