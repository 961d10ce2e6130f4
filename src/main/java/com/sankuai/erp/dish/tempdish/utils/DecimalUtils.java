/*
 * Formats a BigDecimal as plain text: it rounds half up at the value's own scale and drops
 * trailing zeros, so 2.50 becomes "2.5".
 */
package com.sankuai.erp.dish.tempdish.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {

    public static String format(BigDecimal decimal) {
        return new BigDecimal(decimal.doubleValue())
                .setScale(decimal.scale(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
