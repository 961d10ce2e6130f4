/*
 * Turns epoch milliseconds into text, by default in a year/month/day hour:minute pattern.
 */
package com.sankuai.erp.component.callformeal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */

public final class DateUtils {
    private static final String DEFAULT_DATE_PATTERN = "yyyy/MM/dd HH:mm";

    private DateUtils() {}

    public static String formatDate(long timeMillis) {
        return formatDate(timeMillis, DEFAULT_DATE_PATTERN);
    }

    public static String formatDate(long timeMillis, String pattern) {
        Date date = new Date(timeMillis);
        // A new formatter is built on each call, using the default locale and time zone, so no
        // formatter state is shared between callers.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(date);
    }
}
