/*
 * Converts raw values into display strings for the member screens. Amounts in fen become yuan
 * text, with or without a ￥ sign. Tenths become a 折 discount label, and epoch milliseconds become
 * date text. Card and phone strings can be masked or grouped with spaces, and a key code can be
 * mapped to a digit. Every method is static and stands alone. The only state shared between calls
 * is held in static fields: two money formatters used by formatMoneyWithSign, and a date-time
 * formatter plus a reusable Date used by formatDateTime. A timestamp of zero comes back as "-"
 * instead of being formatted.
 */
package com.sankuai.erp.module.vip2.util;

import android.view.KeyEvent;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化工具类
 */

public class FormatUtils {
    /**
     * moneyFormat always keeps two decimals, while shortMoneyFormat drops trailing zeros.
     */
    private static DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private static DecimalFormat shortMoneyFormat = new DecimalFormat("0.##");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static Date cachedDate = new Date();

    public static String formatMoney(long money) {
        return formatMoneyWithSign(money, false);
    }

    public static String formatMoneyWithSign(long money, boolean positive) {
        // Zero is formatted with the short pattern, so it reads ￥0 instead of ￥0.00. Any non-zero
        // amount keeps two decimals, for example 32000 -> ￥320.00 and 5 -> ￥0.05.
        DecimalFormat format = money == 0 ? shortMoneyFormat : moneyFormat;
        StringBuilder sb = new StringBuilder(format.format(money / 100.0));
        // When the flag is true the prefix is "-￥", so 150 gives -￥1.50. A negative input also
        // carries DecimalFormat's own minus after the sign, so -150 with false gives ￥-1.50.
        sb.insert(0, positive ? "-￥" : "￥");
        return sb.toString();
    }

    /**
     * 分转换为元，最多保留两位小数,去掉无效的0,精确到分
     * 32000 -> ￥320
     * 32033 -> ￥320.33
     *
     * @param money 单位：分
     */
    public static String formatYuan(long money) {
        return formatYuanWithSign(money, false);
    }

    public static String formatYuanWithSign(long money, boolean positive) {
        // A new formatter is built on every call. The "0.##" pattern drops trailing zeros, so
        // 32030 -> ￥320.3 and 5 -> ￥0.05.
        DecimalFormat format = new DecimalFormat("0.##");
        StringBuilder sb = new StringBuilder(format.format(money / 100.0));
        sb.insert(0, "￥");
        // The minus is inserted ahead of the ￥ that was already placed, giving -￥320 for 32000
        // when the flag is true.
        if (positive) {
            sb.insert(0, "-");
        }

        return sb.toString();
    }

    public static String formatYuanPlain(long money) {
        DecimalFormat format = new DecimalFormat("0.##");
        // This is the same conversion as formatYuan but with no currency sign, so 32033 -> 320.33
        // and 32000 -> 320.
        return format.format(money / 100.0);
    }

    public static String formatDiscount(int discount) {
        DecimalFormat format = new DecimalFormat("0.#");
        // The input is in tenths, so 85 -> 8.5折. A zero tenth is dropped by the "0.#" pattern, so
        // 80 -> 8折.
        StringBuilder sb = new StringBuilder(format.format(discount / 10.0));
        sb.append("折");
        return sb.toString();
    }


    public static String formatNumber(long number) {
        return formatNumberWithSign(number, false);
    }

    public static String formatNumberWithSign(long number, boolean positive) {
        // The flag only prepends "-". So 5 with true gives -5, and -5 with true gives --5.
        return positive ? ("-" + number) : String.valueOf(number);
    }

    public static String formatDateTime(long time) {
        // Zero is treated as "no time" and shown as "-". Any other value, including a negative
        // one, is formatted in the device's default time zone.
        if (time == 0) {
            return "-";
        } else {
            // The one static Date is reused instead of allocating a new one, so this Date and
            // dateTimeFormat are shared by every caller of formatDateTime.
            cachedDate.setTime(time);
            return dateTimeFormat.format(cachedDate);
        }
    }

    public static String formatDate(long time) {
        if (time == 0) {
            return "-";
        } else {
            // Unlike formatDateTime, this builds a new formatter and a new Date on every call.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date = simpleDateFormat.format(new Date(time));
            return date;
        }
    }

    public static String formatDateDots(long time) {
        if (time == 0) {
            return "-";
        } else {
            // This follows the same zero rule as formatDate; only the separator differs, with dots
            // in place of hyphens.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            String date = simpleDateFormat.format(new Date(time));
            return date;
        }


    }

    public static Date parseDate(String date) {
        // No locale is given, so the default locale applies. Parsing with a ParsePosition returns
        // null instead of throwing when the text does not match, and any text after a valid
        // yyyy-MM-dd prefix is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);//java.text包中
        return format.parse(date, pos);
    }

    /**
     * mask掉字符串中第4到第7个字符
     */
    public static String maskMiddle(String str) {
        // Null and strings shorter than 7 characters pass through unchanged. Indices 3 to 6 are
        // starred, so 1234567 -> 123**** and 12345678901 -> 123****8901.
        if (str == null || str.length() < 7) {
            return str;
        }
        char[] orig = str.toCharArray();
        for (int i = 0; i < orig.length; i++) {
            if (i >= 3 && i <= 6) {
                orig[i] = '*';
            }
        }
        return new String(orig);
    }


    /**
     * 每4个字符加一个空格
     * 比如:6222622622 -> 6222 6226 22
     */
    public static String groupBy4Spaces(String str) {
        if (str == null) {
            return str;
        }
        char[] orig = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < orig.length; i++) {
            sb.append(orig[i]);
            // A space follows every fourth character unless that character is the last one, so no
            // trailing space appears. For example 12345678 -> 1234 5678 and 123456789 -> 1234 5678
            // 9.
            if ((i + 1) % 4 == 0 && i + 1 != orig.length) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * 在第3位和第7位字符后加空格
     * 比如:2243243234 -> 224 3243 234
     */
    public static String formatCardNumber(String str) {
        if (str == null) {
            return str;
        }
        char[] orig = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < orig.length; i++) {
            sb.append(orig[i]);
            // Spaces go only after indices 2 and 6, so 12345678901 -> 123 4567 8901. A 3-character
            // input ends with a space: 123 -> "123 ".
            if (i == 2 || i == 6) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     *转换为2位小数
     * 3450 -> 34.5
     * 3450460 -> 34504.6
     */
    public static String formatAmountDecimal(long money) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // This gives the same result as formatYuanPlain, for example 3400 -> 34 and 3405 -> 34.05.
        String amount = decimalFormat.format(money /100.0);
        return amount;
    }


    public static String toDigit(int keyCode) {
        // Only the ten KEYCODE_0 to KEYCODE_9 keys map to a digit. Numeric-keypad codes and every
        // other key fall through to default and return the empty string, never null.
        String c = "";
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                c = "0";
                break;
            case KeyEvent.KEYCODE_1:
                c = "1";
                break;
            case KeyEvent.KEYCODE_2:
                c = "2";
                break;
            case KeyEvent.KEYCODE_3:
                c = "3";
                break;
            case KeyEvent.KEYCODE_4:
                c = "4";
                break;
            case KeyEvent.KEYCODE_5:
                c = "5";
                break;
            case KeyEvent.KEYCODE_6:
                c = "6";
                break;
            case KeyEvent.KEYCODE_7:
                c = "7";
                break;
            case KeyEvent.KEYCODE_8:
                c = "8";
                break;
            case KeyEvent.KEYCODE_9:
                c = "9";
                break;
            default:
                break;
        }
        return c;
    }
}
