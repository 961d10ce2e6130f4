/*
 * Converts between yuan amounts and integer fen (hundredths of a yuan) and formats fen as text.
 * Parsing goes through BigDecimal with half-up rounding to the nearest fen. The float and double
 * entry points first turn the number into its shortest decimal text, so parseYuanToFen sees "0.1"
 * rather than a binary approximation. Formatting either uses a locale NumberFormat
 * (formatFenAsYuan, formatSignedYuan) or builds "￥" text digit by digit (formatCurrency and its
 * wrappers).
 */
package com.sankuai.erp.framework.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 金钱处理工具类.
 *
 */
public class MoneyUtils {

    public static final String CURRENCY_SYMBOL = "￥";
    public static final String MINUS_SIGN = "-";
    public static final String DECIMAL_POINT = ".";

    /**
     * 元转为分 -- 默认四舍五入.
     *
     * @param yuan
     * @return
     */
    public static int yuanToFen(double yuan) {
        // Double.toString gives the shortest text that round-trips, so 0.1 parses as exactly 0.1
        // and becomes 10 fen instead of carrying binary error into the BigDecimal.
        return parseYuanToFen(Double.toString(yuan));
    }

    /**
     * 元转为分 -- 默认四舍五入.
     *
     * @param yuan
     * @return
     */
    public static int yuanToFen(float yuan) {
        return parseYuanToFen(Float.toString(yuan));
    }

    /**
     * 将元转为分, 默认四舍五入.
     *
     * @param yuanStr
     * @return
     */
    public static int parseYuanToFen(String yuanStr) {
        try {
            BigDecimal yuan = new BigDecimal(yuanStr);
            BigDecimal fen = yuan.multiply(new BigDecimal("100"));
            // Half-up rounding at scale 0: "19.055" times 100 is 1905.5, which rounds to 1906, and
            // "-0.005" gives -0.5, which rounds to -1.
            return fen.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (NumberFormatException ignore) {
        }
        // Text that BigDecimal cannot parse, such as "abc" or "", falls through to 0 instead of
        // throwing.
        return 0;
    }

    /**
     * 分 转 元.
     *
     * @param fen
     * @return
     */
    /**
     * 同 formatFenAsYuan：分转为元的文本，如 1905 为 "19.05"
     */
    public static String formatPrice(int fen) {
        return formatFenAsYuan(fen);
    }

    public static String formatFenAsYuan(int fen) {
        // Example: 1905 fen gives 19.05. With at most two fraction digits and no forced trailing
        // zeros, 1950 prints as "19.5" and 1900 as "19"; the decimal separator comes from the
        // default locale.
        double yuan = fen / 100.0D;
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false); // 不使用千分位分组
        return numberFormat.format(yuan);
    }

    /**
     * 解析货币, 并转为分, 不会抛出异常.
     *
     * @param currency 货币字符串,例如 ￥3456.55, 3456.55,
     * @return 分
     */
    public static int parseCurrencyToFen(String currency) {
        // When StringUtils2.isEmpty reports the text as empty, 0 is returned without parsing.
        if (StringUtils2.isEmpty(currency)) {
            return 0;
        }

        // Only the currency sign is stripped, so "￥3456.55" becomes "3456.55" and parses to 345655
        // fen.
        currency = currency.contains(CURRENCY_SYMBOL) ? currency.replace(CURRENCY_SYMBOL, "") : currency;
        return parseYuanToFen(currency);
    }

    /**
     * 格式化货币, 带加减, 例如：+￥2535.14、-￥365.
     *
     * @param fen
     * @return
     */
    public static String formatSignedCurrency(int fen) {
        String format = "";
        if (fen == 0) {
            format += "";
        } else if (fen > 0) {
            format += "-";
        } else {
            format += "+";
        }
        // The sign has already been written, so the absolute value is formatted to keep
        // formatCurrency from adding a second minus.
        fen = Math.abs(fen);
        format += formatNullableCurrency(fen);
        return format;
    }

    /**
     * 格式化扣点, 带加减, 例如：+31.56、-11.13.
     *
     * @param fen
     * @return
     */
    public static String formatSignedYuan(int fen) {
        String format = "";
        if (fen == 0) {
            format += "";
        } else if (fen > 0) {
            format += "-";
        } else {
            format += "+";
        }
        fen = Math.abs(fen);
        format += formatFenAsYuan(fen);
        return format;
    }

    /**
     * 处理 bigDecimal * rate, 四舍五入取整
     *
     * @param bigDecimal
     * @param rate
     * @return
     */
    public static long multiplyToLong(BigDecimal bigDecimal, int rate) {
        if (bigDecimal != null && rate != 0) {
            BigDecimal result = bigDecimal.multiply(new BigDecimal(rate));
            // Example: 12.345 with rate 100 is 1234.5, which rounds half-up to 1235; a null value
            // or a zero rate returns 0 before any multiplication.
            return result.setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        } else {
            return 0;
        }
    }

    /**
     * 处理 bigDecimal * rate, 四舍五入取整
     *
     * @param bigDecimal
     * @param rate
     * @return
     */
    public static int multiplyToInt(BigDecimal bigDecimal, int rate) {
        if (bigDecimal != null && rate != 0) {
            BigDecimal result = bigDecimal.multiply(new BigDecimal(rate));
            return result.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            return 0;
        }
    }

    /**
     * 格式化货币.
     *
     * @param fen
     * @return
     */
    public static String formatNullableCurrency(Integer fen) {
        if (fen == null) {
            return "￥0";
        }
        return formatCurrency(fen);
    }

    /**
     * 格式化货币.
     *
     * @param fen
     * @return
     */
    public static String formatCurrency(final int fen) {
        if (fen == 0) {
            return "￥0";
        }

        final boolean isNegative = fen < 0;
        final int absCents = Math.abs(fen);
        // Splits the absolute amount into digits: 1905 gives yuan 19, jiao 0 and fen2 5, and the
        // third branch prints "￥19.05". For -1950 the second branch prints "-￥19.5", with the
        // minus before the symbol.
        final int yuan = absCents / 100;
        final int jiao = (absCents % 100) / 10;
        final int fen2 = absCents % 10;
        final StringBuilder sb = new StringBuilder(10);
        if (isNegative) {
            sb.append(MINUS_SIGN);
        }
        if (jiao == 0 && fen2 == 0) {
            sb.append(CURRENCY_SYMBOL).append(yuan); // 19, 5
        } else if (fen2 == 0) {
            sb.append(CURRENCY_SYMBOL).append(yuan).append(DECIMAL_POINT).append(jiao); // 19.5
        } else {
            sb.append(CURRENCY_SYMBOL).append(yuan).append(DECIMAL_POINT).append(jiao).append(fen2);
        }
        return sb.toString();
    }
}
