/*
 * Checks small helpers on edge values: ClickUtils' repeat windows, DateUtil.isToday, TimeFormatter
 * countdowns and MoneyFormatter's two decimals. Time is moved with idleFor on the main looper,
 * which also advances Robolectric's clock that the click checks read.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

    @Test
    public void clicksRepeatedInsideTheirWindowAreRefused() {
        // past any click an earlier test left in the static state
        idle(3_600_000);
        assertTrue(ClickUtils.isValidClick());
        assertTrue(ClickUtils.isValidSlowClick());
        // A normal click is refused 499 ms after the accepted one and accepted again at 500 ms.
        idle(499);
        assertFalse(ClickUtils.isValidClick());
        idle(1);
        assertTrue(ClickUtils.isValidClick());
        // The slow check is still refused at 1499 ms after its first accepted call and accepted
        // only at 1500 ms.
        assertFalse(ClickUtils.isValidSlowClick());
        idle(999);
        assertFalse(ClickUtils.isValidSlowClick());
        idle(1);
        assertTrue(ClickUtils.isValidSlowClick());
    }

    @Test
    public void datesCountdownsAndMoneyOnEdgeValues() {
        assertTrue(DateUtil.isToday(DateUtil.today()));
        // Yesterday's date in DAY_PATTERN must not count as today, and null and empty strings are
        // refused rather than throwing.
        assertFalse(DateUtil.isToday(DateUtil.format(System.currentTimeMillis() - 86_400_000L, DateUtil.DAY_PATTERN)));
        assertFalse(DateUtil.isToday(null));
        assertFalse(DateUtil.isToday(""));

        // Zero and negative times show 00:00, and partial seconds round up: 999 ms gives 00:01 and
        // 299998 ms gives 05:00.
        assertEquals("00:00", TimeFormatter.formatCountDown(0));
        assertEquals("00:00", TimeFormatter.formatCountDown(-1000));
        assertEquals("00:01", TimeFormatter.formatCountDown(999));
        assertEquals("01:00", TimeFormatter.formatCountDown(59_999));
        assertEquals("01:01", TimeFormatter.formatCountDown(61_000));
        assertEquals("05:00", TimeFormatter.formatCountDown(299_998));
        // One hour gives 60:00, so minutes are not carried into hours.
        assertEquals("60:00", TimeFormatter.formatCountDown(3_600_000));

        assertEquals("0.00", MoneyFormatter.format(0));
        // Rounding is half up on the decimal value: 1.005 gives 1.01, and 0.1 + 0.2 gives 0.30
        // despite binary rounding.
        assertEquals("1.01", MoneyFormatter.format(1.005));
        assertEquals("0.30", MoneyFormatter.format(0.1 + 0.2));
        assertEquals("12.50", MoneyFormatter.format(12.5));
        // Large amounts are printed with no grouping separators.
        assertEquals("1234567.89", MoneyFormatter.format(1234567.891));
    }

    @Test
    public void totalMemoryIsReadFromProcMeminfo() {
        // Only a positive total is required, since the Robolectric host's memory size varies.
        assertTrue(MemoryUtils.getTotalMemoryMb() > 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
