/*
 * Stateless formatters that turn fen amounts, discounts and millisecond timestamps into display
 * strings, and mask or space out digit strings. Each call builds its own formatter instance.
 */
package com.sankuai.erp.component.vippay.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    public static String formatYuan(long fen) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Zero prints with no decimals, as the sign plus 0. Any other amount keeps two decimals,
        // so 1234 gives 12.34 and 100 gives 1.00 after the sign.
        return "\uFFE5" + (fen == 0 ? new DecimalFormat("0.##") : df).format((double) fen / 100);
    }

    public static String formatYuanPlain(long fen) {
        DecimalFormat df = new DecimalFormat("0.##");
        // Trailing zeros are dropped, so 1250 gives 12.5 and 100 gives 1 after the sign.
        return "\uFFE5" + df.format((double) fen / 100);
    }

    public static String formatDiscount(long discount) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The value is in tenths, so 85 gives 8.50折 and 0 gives 0折.
        String result = (discount == 0 ? new DecimalFormat("0.##") : df).format((double) discount / 10);
        return result + "折";
    }

    public static String formatDateTime(long timeStamp) {
        // Zero counts as unset and shows as a dash. The date methods below do the same, and all of
        // them use the device's default locale and time zone.
        if (timeStamp == 0) return "-";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(new Date(timeStamp));
    }

    public static String formatDate(long timeStamp) {
        if (timeStamp == 0) return "-";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(timeStamp));
    }

    public static String formatDotDate(long timeStamp) {
        if (timeStamp == 0) return "-";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return sdf.format(new Date(timeStamp));
    }

    //脱敏
    public static String maskPhone(String phone) {
        // Null and strings under seven chars come back unchanged. Otherwise indexes 3 to 6 become
        // stars, so 12345678901 gives 123****8901.
        if (phone == null) return phone;
        if (phone.length() < 7) return phone;
        char[] phoneChars = phone.toCharArray();
        for (int i = 0; i < phoneChars.length; i++) {
            if (i < 3 || i > 6) continue;
            phoneChars[i] = '*';
        }
        return new String(phoneChars);
    }

    //6224 4747 5678
    public static String formatCardNumber(String cardNo) {
        if (null == cardNo) return cardNo;
        char[] cs = cardNo.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cs.length; i++) {
            sb.append(cs[i]);
            // A space follows every fourth char except the last, so 1234567890 gives 1234 5678 90.
            if ((i + 1) % 4 == 0) {
                if ((i + 1) != cs.length) sb.append(" ");
            }
        }
        return sb.toString();
    }

    //按3-4-4分组
    public static String formatGroupedDigits(String phone) {
        if (phone == null) return phone;
        char[] phoneChars = phone.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phoneChars.length; i++) {
            sb.append(phoneChars[i]);
            // Spaces follow only the third and seventh chars, so 12345678901 gives 123 4567 8901
            // and anything longer stays unspaced after that.
            if (i == 2 || i == 6) sb.append(" ");
        }
        return sb.toString();
    }
}
