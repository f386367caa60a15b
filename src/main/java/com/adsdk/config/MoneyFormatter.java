package com.adsdk.config;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money as text with two decimals.
 */
public final class MoneyFormatter {

    /** Two decimals, half up on the decimal value: 1.005 gives "1.01", 3 gives "3.00". */
    public static String format(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
