/*
 * Static helpers that parse integers leniently and multiply fen amounts with BigDecimal
 * quantities.
 */
package com.sankuai.sjst.ls.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字解析
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * 解析失败返回 null
     */
    public static Integer toInteger(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Whitespace is trimmed first, so " 12 " gives 12, while "1.5" or a value beyond int
            // range throws and becomes null.
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 数量乘单价（分），保留小数
     */
    public static BigDecimal multiplyWithBigDecimalResult(BigDecimal count, long price) {
        return count.multiply(BigDecimal.valueOf(price));
    }

    /**
     * 金额乘份数，四舍五入到分
     */
    public static int multiplyWithIntResult(BigDecimal value, int count) {
        // HALF_UP rounding turns 12.5 × 3 = 37.5 into 38; intValue drops the high bits of a result
        // beyond int range.
        return value.multiply(BigDecimal.valueOf(count)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public static Integer toInteger(String value, int defaultValue) {
        Integer result = toInteger(value);
        return result == null ? defaultValue : result;
    }
}
