/*
 * Converts a numeric amount into Chinese-numeral text. The integer part is split into 亿, 万 and
 * unit groups, each spelled digit by digit with place units, after which runs of 零 are squeezed.
 * The fraction is rounded to at most two digits and read digit by digit after 点. formatYuan
 * converts cents to yuan and appends 元. Apart from the shared formatter, no state is kept.
 */
package com.sankuai.erp.media.util;

import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字金额转中文格式工具类
 */
public class ChineseAmountFormatter {
    /**
     * In the group loops, CHINESE_UNITS index i is the unit for 10^i; those loops start at
     * length-3, so they only reach indices 0 to 3.
     */
    private static String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static String[] CHINESE_UNITS = {"", "十", "百", "千", "万", "亿"};

    /**
     * Locale.US forces '.' as the decimal separator, which the split in formatFraction relies on.
     * "#.##" keeps at most two fraction digits and omits trailing zeros, so 12.50 formats as
     * "12.5".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

    public static String formatAmount(double amount) {
        String integerPart = formatInteger(amount);
        String fractPart = formatFraction(amount);

        if (TextUtils.isEmpty(fractPart)) {
            return integerPart;
        }

        return integerPart + "点" + fractPart;
    }

    /**
     * 将以分为单位的金额转为中文（以元结尾）
     */
    public static String formatYuan(long amount) {
        // For example, 1250 cents gives 12.5 and "十二点五元", and 1200 cents gives 12.0 and "十二元".
        double yuan = amount / 100D;
        String result = formatAmount(yuan);
        return result + "元";
    }

    private static String formatInteger(double money) {
        String resultStr = "";
        // The cast truncates toward zero, so the fraction never changes the integer text. I1
        // counts 亿, I2 the 万 group and I3 the last four digits.
        int integer = (int) money;
        int I1 = integer / 100000000;
        int rest = integer - I1 * 100000000;
        int I2 = rest / 10000;
        int I3 = rest - I2 * 10000;
        if (integer == 0) {
            // 零元以下
            resultStr = CHINESE_DIGITS[0];
            return resultStr;
        }
        // 亿为单位
        if (I1 != 0) {
            resultStr = CHINESE_DIGITS[I1] + "亿";
        }
        // 万为单位
        if (I2 != 0) {
            // Walks the places 1000, 100, 10 and 1, emitting 零 for a zero digit, otherwise the
            // digit plus its unit. For 10005, the 万 group 1 yields "零零零一".
            for (int i = CHINESE_UNITS.length - 3; i >= 0; i--) {
                double t = Math.pow(10.0, i);
                int a = I2 / (int) t;
                if (a == 0) {
                    resultStr += CHINESE_DIGITS[a];
                } else {
                    resultStr += CHINESE_DIGITS[a] + CHINESE_UNITS[i];
                }
                I2 = I2 - a * (int) t;
            }
            // 当出现多个零存在替换为一个零
            while (resultStr.contains(CHINESE_DIGITS[0] + CHINESE_DIGITS[0])) {
                resultStr = resultStr.replaceAll(CHINESE_DIGITS[0] + CHINESE_DIGITS[0], CHINESE_DIGITS[0]);
            }
            if (resultStr.endsWith(CHINESE_DIGITS[0])) {
                resultStr = resultStr.substring(0, resultStr.length() - 1);
            }
            resultStr += "万";
        }
        if (I3 != 0) {
            for (int i = CHINESE_UNITS.length - 3; i >= 0; i--) {
                double t = Math.pow(10.0, i);
                int a = I3 / (int) t;
                if (a == 0) {
                    resultStr += CHINESE_DIGITS[a];
                } else {
                    resultStr += CHINESE_DIGITS[a] + CHINESE_UNITS[i];
                }
                I3 = I3 - a * (int) t;
            }
            // 当出现多个零存在替换为一个零
            while (resultStr.contains(CHINESE_DIGITS[0] + CHINESE_DIGITS[0])) {
                resultStr = resultStr.replaceAll(CHINESE_DIGITS[0] + CHINESE_DIGITS[0], CHINESE_DIGITS[0]);
            }
            if (resultStr.endsWith(CHINESE_DIGITS[0])) {
                resultStr = resultStr.substring(0, resultStr.length() - 1);
            }
        }
        // 当出现开头为零去掉首位
        if (resultStr.startsWith(CHINESE_DIGITS[0])) {
            resultStr = resultStr.substring(1, resultStr.length());
        }
        // 当出现开头为一十去掉首位
        if (resultStr.startsWith(CHINESE_DIGITS[1] + CHINESE_UNITS[1])) {
            resultStr = resultStr.substring(1, resultStr.length());
        }
        return resultStr;
    }

    private static String formatFraction(double money) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String formatted = DECIMAL_FORMAT.format(money);
            String[] splits = formatted.split("\\.");
            // A whole number has no '.' after formatting, so the fraction is empty and
            // formatAmount returns only the integer text.
            if (splits.length <= 1) {
                return "";
            }

            char[] arr = splits[1].toCharArray();
            for (char c : arr) {
                int index = Character.getNumericValue(c);
                stringBuilder.append(CHINESE_DIGITS[index]);
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        return stringBuilder.toString();
    }
}
