/*
 * Parses a decimal string to a float rounded half-up to three places, so "1.2345" becomes 1.235.
 * Empty, null or unparsable input gives 0.
 */
package com.sankuai.erp.shoppingcart.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class FloatParser {

    public static float parseFloat(String numberStr) {
        if (TextUtils.isEmpty(numberStr)) {
            return 0f;
        }

        try {
            return new BigDecimal(numberStr).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            return 0f;
        }
    }
}
