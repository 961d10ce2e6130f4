/*
 * Converts between integer cents and yuan, and formats decimal strings. Two-decimal formatting
 * rounds toward negative infinity (FLOOR) and can strip trailing zeros. centsToYuan parses that
 * formatted string back to a double. Rounding from yuan to cents is half away from zero in
 * roundYuanToCents, while yuanToCents always adds 0.5 before truncating.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 说明：金额工具类
 */

public final class MoneyUtils
{
    private MoneyUtils()
    {
    }

    /**
     * 按照从服务器获取的金额（单位分）格式化金额
     *
     * @param fen       服务器金额（整数）*分*
     * @param removeTail 是否去掉尾部的0 比如金额是10.00元显示10元
     * @return 10.00
     */
    public static String formatCents(long fen, boolean removeTail) {
        if (removeTail) {
            // Example: fen 1000 becomes 10.0, which formats as "10.00" and trims to "10". fen 1050
            // gives "10.50", which trims to "10.5".
            return trimTrailingZeros(formatDecimal(fen * 0.01, 2));
        } else {
            return formatDecimal(fen * 0.01, 2);
        }
    }

    public static long roundYuanToCents(double yuan) {
        BigDecimal valueTmp = BigDecimal.valueOf(yuan);
        BigDecimal valueZero = BigDecimal.valueOf(0);

        // BigDecimal.compareTo ignores scale, so any zero value, including -0.0, returns 0 here.
        if (valueTmp.compareTo(valueZero)==0) {
            return 0;
        }

        // The cast truncates toward zero, so adding or subtracting 0.5 by sign rounds halves away
        // from zero. For example, 1.5 gives 150.5, which becomes 150; -1.5 gives -150.5, which
        // becomes -150.
        if (valueTmp.compareTo(valueZero) > 0)
            return (long) (yuan*100+0.5);
        else
            return (long) (yuan*100-0.5);
    }
    /**
     * 按照从服务器获取的金额（单位分）转换为元
     *
     * @return 10.00
     */
    public static double centsToYuan(long fen) {
        try {
            // DecimalFormat uses the default locale's symbols. If the decimal separator is not a
            // dot, parsing fails, and the plain division by 100.0 is used instead.
            return Double.valueOf(formatCents(fen, false));
        } catch (NumberFormatException e) {
            return fen / 100.0;
        }
    }

    /**
     * 去掉小数点后尾巴的0
     */
    public static String trimTrailingZeros(String v) {
        if (TextUtils.isEmpty(v)) {
            return v;
        }
        // Only strings with a dot after index 0 are stripped, so integer zeros such as "100" stay.
        // The anchored pattern removes every trailing zero: "10.50" becomes "10.5", and "10.00"
        // becomes "10." and then "10".
        if (v.indexOf(".") > 0) {
            v = v.replaceAll("0+?$", "");//去掉多余的0
            return v.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return v;
    }

    /**
     * @param decimals 小数位数
     * @param value    传入需要格式化的数据
     */
    public static String formatDecimal(double value, int decimals) {
        // A negative count is treated as 0. A count of 0 uses pattern "0" with DecimalFormat's
        // default HALF_EVEN rounding, not FLOOR. A count of 3 builds the pattern "0.000".
        if (decimals < 0) {
            decimals = 0;
        }
        if (decimals == 0){
            return new DecimalFormat("0").format(value);
        }
        StringBuilder format = new StringBuilder();
        format.append("0.");
        for (int i = 0; i < decimals; ++i) {
            format.append("0");
        }
        DecimalFormat decimalFormat = new DecimalFormat(format.toString());
        // FLOOR rounds toward negative infinity: 1.239 gives "1.23", and -1.231 gives "-1.24".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }

    /**
     * 输入要格式化的字符串，返回一个指定格式的字符串，如果该字符格式有误，则返回原字符串
     */
    public static String formatDecimal(String value, int decimals) {
        if (TextUtils.isEmpty(value)) {
            return value;
        } else {
            // Any parse failure returns the input unchanged, as does a null or empty string.
            try {
                double money = Double.parseDouble(value);
                return formatDecimal(money, decimals);
            } catch (Exception ignore) {
                return value;
            }
        }
    }

    public static long yuanToCents(double yuan) {
        // 0.5 is added whatever the sign, so -1.5 gives -149.5, which truncates to -149.
        // roundYuanToCents gives -150 for the same input.
        return (long) (yuan * 100 + 0.5);
    }
}
