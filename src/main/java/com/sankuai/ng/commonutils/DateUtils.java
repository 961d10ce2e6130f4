/*
 * Formats and parses dates with a pattern the caller gives, in the default locale and time zone.
 */
package com.sankuai.ng.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析（按给定格式，默认时区）。
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date parse(String text, String pattern) throws ParseException {
        // Throws ParseException when the start of the text does not match the pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }
}
