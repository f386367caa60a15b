package com.adsdk.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily numbers of popup shows and interstitial requests. */
@RunWith(RobolectricTestRunner.class)
public class DailyLimitTest {

    @Test
    public void popupTypeShowsTheDailyNumberThenAgainOnANewDay() {
        for (int i = 0; i < PopupLimit.DAILY_LIMIT; i++) {
            assertTrue(PopupLimit.canShow(1));
        }
        assertFalse(PopupLimit.canShow(1));
        assertTrue(PopupLimit.canShow(2));

        SpUtils.putString("popup_shows_1_day", "2000-01-01");
        assertTrue(PopupLimit.canShow(1));
    }

    @Test
    public void interstitialRequestsAllowedUpToTheDailyLimitThenAgainOnANewDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        for (int i = 0; i < AdRequestCounter.DAILY_LIMIT; i++) {
            AdRequestCounter.increase(activity);
            assertTrue(AdRequestCounter.isAllowed(activity));
        }
        AdRequestCounter.increase(activity);
        assertFalse(AdRequestCounter.isAllowed(activity));

        SpUtils.putString(AdRequestCounter.KEY + "_day", "2000-01-01");
        AdRequestCounter.increase(activity);
        assertTrue(AdRequestCounter.isAllowed(activity));
    }
}
