/*
 * Static helpers that turn raw numbers and strings into display text: cent amounts become yuan
 * strings with a ￥ prefix and an optional minus, plus discounts, counts, epoch-millisecond
 * timestamps, masked phone numbers and space-grouped codes. limitDecimalPlaces trims the decimals
 * of an Editable in place. No state is shared, and each call builds its own DecimalFormat or
 * SimpleDateFormat. Each unsigned method hands off to its Signed twin with negative set to false.
 */
package com.sankuai.erp.module.waimai.util;

import android.text.Editable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatHelper {

    /**
     * 格式化金额（分→元，保留2位小数，金额为0时去除多余的0）
     */
    public static String formatMoney(float cents) {
        return formatMoneySigned(cents, false);
    }

    /**
     * The minus comes only from the negative flag and goes before the ￥. The sign of cents is not
     * checked, so a negative cents is printed with DecimalFormat's own minus after the symbol.
     * Example: 1234 gives "￥12.34", and with negative true it gives "-￥12.34".
     */
    public static String formatMoneySigned(float cents, boolean negative) {
        // 金额为0时去除为0的小数
        DecimalFormat df = new DecimalFormat("0.00");
        // cents is boxed to Float and compared with Float.equals, which compares bit patterns.
        // Only positive 0 switches to the short pattern and gives "￥0"; -0.0f keeps the
        // two-decimal pattern.
        if (Float.valueOf(0).equals(cents)) {
            df = new DecimalFormat("0.##");
        }
        // Dividing by 100d widens the float to double before shifting cents to yuan. DecimalFormat
        // rounds with its default half-even mode.
        String s = df.format(cents / 100d);
        if (negative) {
            return "-￥" + s;
        }
        return "￥" + s;
    }

    /**
     * 格式化金额（分→元，保留2位小数，金额为0时去除多余的0）
     */
    public static String formatMoneyCents(long cents) {
        return formatMoneyCentsSigned(cents, false);
    }

    public static String formatMoneyCentsSigned(long cents, boolean negative) {
        // 金额为0时去除为0的小数
        DecimalFormat df = new DecimalFormat("0.00");
        // Same zero rule as the float version: 0 gives "￥0" and 5 gives "￥0.05".
        if (cents == 0) {
            df = new DecimalFormat("0.##");
        }
        String s = df.format(cents / 100d);
        if (negative) {
            return "-￥" + s;
        }
        return "￥" + s;
    }

    public static String formatMoneyFixed(float cents) {
        return formatMoneyFixedSigned(cents, false);
    }

    /**
     * Unlike formatMoneySigned, zero keeps both decimals: 0 gives "￥0.00".
     */
    public static String formatMoneyFixedSigned(float cents, boolean negative) {
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(cents / 100d);
        if (negative) {
            return "-￥" + s;
        }
        return "￥" + s;
    }

    public static String formatMoneyCentsFixed(long cents) {
        return formatMoneyCentsFixedSigned(cents, false);
    }

    public static String formatMoneyCentsFixedSigned(long cents, boolean negative) {
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(cents / 100d);
        if (negative) {
            return "-￥" + s;
        }
        return "￥" + s;
    }

    /**
     * 格式化金额（分→元，保留2位小数），无货币符号
     */
    public static String formatMoneyPlain(long cents) {
        // No symbol and no flag prefix: 5 gives "0.05", and a negative value keeps DecimalFormat's
        // own minus.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(cents / 100d);
    }

    /**
     * 格式化折扣
     *
     * @param discount 折扣*10
     */
    public static String formatDiscount(int discount) {
        // The argument is in tenths. 85 becomes 8.5 and gives "8.5折", while 80 drops the empty
        // decimal and gives "8折".
        DecimalFormat df = new DecimalFormat("0.#");
        return df.format(discount / 10d) + "折";
    }

    /**
     * 格式化数量
     */
    public static String formatCount(long count) {
        return formatCountSigned(count, false);
    }

    /**
     * As with the money helpers, the flag only prepends "-" and count is written unchanged.
     */
    public static String formatCountSigned(long count, boolean negative) {
        if (negative) {
            return "-" + count;
        }
        return String.valueOf(count);
    }

    /**
     * 格式化日期时间展示
     *
     * @return 时间为0时返回"-"
     */
    public static String formatDateTime(long time) {
        // 0 is treated as no time and shown as "-". Any other value is read by Date as epoch
        // milliseconds.
        if (time == 0) {
            return "-";
        }
        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe. It
        // uses the default locale and the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String formatDate(long time) {
        if (time == 0) {
            return "-";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String formatDateDotted(long time) {
        if (time == 0) {
            return "-";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String maskPhoneNumber(String phoneNum) {
        // null and strings shorter than 7 are returned unchanged, which guarantees that indexes 3
        // to 6 exist before masking.
        if (phoneNum == null || phoneNum.length() < 7) {
            return phoneNum;
        }
        char[] raw = phoneNum.toCharArray();
        for (int i = 0; i < raw.length; i++) {
            // Exactly the four characters at indexes 3 to 6 are hidden: "13812345678" becomes
            // "138****5678", and "1234567" becomes "123****".
            if (i >= 3 && i <= 6) {
                raw[i] = '*';
            }
        }
        return new String(raw);
    }

    //进行四位的数字空格分割(如券码：WET6 5jsz yjtg)
    public static String groupDigitsByFour(String content) {
        if (content == null) {
            return content;
        }
        char[] arr = content.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]);
            // A space follows every fourth character except the last one. So "ABCDEFGH" gives
            // "ABCD EFGH" with no trailing space, and empty input gives "".
            if ((i + 1) % 4 == 0 && (i + 1) != arr.length) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    //在第3位和第7位之后插入空格分割(如：ABC DEFG HIJK)
    public static String groupDigitsAt2And6(String content) {
        if (content == null) {
            return content;
        }
        char[] arr = content.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]);
            // Spaces follow indexes 2 and 6 with no end check. "ABCDEFGHIJK" gives "ABC DEFG
            // HIJK", while "ABC" gives "ABC " with a trailing space.
            if (i == 2 || i == 6) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public static String formatMoneyTrimmed(long cents) {
        // Trailing zeros are dropped: 1230 gives "12.3" and 1200 gives "12".
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(cents / 100d);
    }


    public static void limitDecimalPlaces(Editable s, int decimalTotal) {
        int length = s.length();
        // A lone "." is cleared, so the text never holds only a point.
        if (1 == length && '.' == s.charAt(0)) {
            s.replace(0, length, "");
            return;
        }

        int decimalBit = 0;
        // The search starts at index 1, so a leading point in a longer text leaves decimalBit at 0
        // and counts as no point. Only the first point found is used.
        for (int i = 1; i < length; i++) {
            if ('.' == s.charAt(i)) {
                decimalBit = i;
                break;
            }
        }

        if (0 == decimalBit) {
            return;
        }

        // decimalCount includes the point itself, hence the +1 in both the check and the cut.
        // Example: "12.345" with decimalTotal 2 gives decimalBit 2 and decimalCount 4 > 3, so
        // removeBit 5 cuts the text to "12.34".
        int decimalCount = length - decimalBit;
        if (decimalCount > decimalTotal + 1) {   //小数位数超过保留位数时,截去多余部分
            int removeBit = decimalBit + decimalTotal + 1;
            s.replace(removeBit, length, "");
        }
    }
}
