/*
 * Reports whether a string parses as a BigDecimal, returning false on any exception, including the
 * one a null argument raises.
 */
package com.sankuai.erp.component.stock.utils;

import java.math.BigDecimal;

public class NumericUtils {

    public static boolean isValidDecimal(String num) {
        try {
            BigDecimal bdNum = new BigDecimal(num);
            String s = bdNum.toString();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
