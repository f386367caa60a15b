/*
 * Saves sign dates through SignManager into preferences and checks the stored date, the day count
 * and the doubled flag, then expects resetDaily to clear only the flag and keep the last date.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign-in state kept in preferences. */
@RunWith(RobolectricTestRunner.class)
public class SignManagerTest {

    @Test
    public void keepsDateDaysAndDoubledFlagAndResetDailyClearsTheFlag() {
        // The same date saved twice and then a later date should count as 2 days, so a repeated
        // date adds no day.
        SignManager.Companion.saveSignDate(AppContext.get(), "2024-05-01");
        SignManager.Companion.saveSignDate(AppContext.get(), "2024-05-01");
        SignManager.Companion.saveSignDate(AppContext.get(), "2024-05-02");
        SignManager.Companion.setDoubled(true);

        // The date is stored in SpUtils under "sign_date", the key getLastSignDate reads back.
        assertEquals("2024-05-02", SpUtils.getString("sign_date", null));
        assertEquals("2024-05-02", SignManager.Companion.getLastSignDate(AppContext.get()));
        assertEquals(2, SignManager.Companion.getSignDays(AppContext.get()));
        assertTrue(SignManager.Companion.isDoubled());

        // resetDaily is given an activity that was built but never started.
        SignManager.Companion.resetDaily(Robolectric.buildActivity(Activity.class).get());
        assertFalse(SignManager.Companion.isDoubled());
        assertEquals("2024-05-02", SignManager.Companion.getLastSignDate(AppContext.get()));
    }
}
