/*
 * Converts between millisecond timestamps, Date objects and text, and works out day boundaries and
 * offsets from now. Formatting and parsing go through getDateFormat, which falls back to the
 * default pattern and uses Locale.CHINA. Calendar work goes through createCalendar in the device's
 * default time zone. Many public methods are aliases that delegate to now, format, startOfDay or
 * endOfDay, so a change in behaviour belongs in those. Bad parse input gives 0, and a null Date or
 * unparseable seconds give an empty string instead of an exception.
 */
package com.sankuai.erp.platform.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具类，时间均为毫秒时间戳
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Fixed 86,400,000 ms; the long suffix keeps the product in long arithmetic.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    private DateUtil() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    public static long getCurrentTime() {
        return now();
    }

    public static TimeZone getDefaultZone() {
        return TimeZone.getDefault();
    }

    public static Calendar createCalendar() {
        return Calendar.getInstance(getDefaultZone(), Locale.CHINA);
    }

    /**
     * pattern 为空时使用 yyyy-MM-dd HH:mm:ss
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        // Each call builds a new formatter, so callers never share one; SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA);
    }

    public static String format(long millis, String pattern) {
        return getDateFormat(pattern).format(new Date(millis));
    }

    public static String format(Date date, String pattern) {
        // A null Date gives an empty string instead of an exception.
        return date == null ? "" : getDateFormat(pattern).format(date);
    }

    public static String format(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    /**
     * 当天的时刻（HH:mm:ss），日期另用 formatDate
     */
    public static String formatTime(long millis) {
        return format(millis, "HH:mm:ss");
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDateTime(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 秒级时间戳字符串按 pattern 格式化，无法解析时返回空串
     */
    public static String formatTimestamp(String seconds, String pattern) {
        try {
            // Seconds are scaled to milliseconds, e.g. "120" becomes 120000; a null or non-numeric
            // string makes parseLong throw NumberFormatException, which is caught.
            return format(Long.parseLong(seconds) * 1000L, pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatTimestamp(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    /**
     * 无法解析时返回 0
     */
    public static long parseTime(String time, SimpleDateFormat format) {
        if (TextUtils.isEmpty(time) || format == null) {
            return 0L;
        }
        try {
            // A malformed string makes parse throw ParseException, which is caught below.
            Date date = format.parse(time);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long parseTime(String time, String pattern) {
        // An empty pattern falls back to the default pattern through getDateFormat.
        return parseTime(time, getDateFormat(pattern));
    }

    /**
     * 当天 00:00:00.000
     */
    public static long startOfDay(long millis) {
        // Clears the time fields in the default zone, so the result depends on the device's time
        // zone setting.
        Calendar calendar = createCalendar();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 当天 23:59:59.999
     */
    public static long endOfDay(long millis) {
        // Adds a fixed 24 hours minus 1 ms to the start of the day, e.g. start + 86,399,999.
        return startOfDay(millis) + ONE_DAY - 1;
    }

    public static long getDayStartMillis(long millis) {
        return startOfDay(millis);
    }

    public static long getDayStart(long millis) {
        return startOfDay(millis);
    }

    public static long getDayBeginTime(long millis) {
        return startOfDay(millis);
    }

    public static long getDayEndTime(long millis) {
        return endOfDay(millis);
    }

    public static long dayEnd(long millis) {
        return endOfDay(millis);
    }

    public static long getTodayStart() {
        return startOfDay(now());
    }

    public static long endOfToday() {
        return endOfDay(now());
    }

    /**
     * 距今 days 天的同一时刻，负数为之前
     */
    public static long daysFromNow(int days) {
        // The int days is widened to long before the multiply, e.g. -1 gives now minus 86,400,000.
        return now() + days * ONE_DAY;
    }

    public static long getTimeByDayOffset(int days) {
        return daysFromNow(days);
    }

    public static long offsetHoursFromNow(int hours) {
        // e.g. 2 gives now plus 7,200,000 ms.
        return now() + hours * 60 * 60 * 1000L;
    }

    /**
     * 距今 months 个月的同一时刻，负数为之前
     */
    public static long getOffsetTime(int months) {
        Calendar calendar = createCalendar();
        // The calendar starts at the current time; adding months clamps the day of month, so the
        // 31st plus one month lands on the last day of a shorter month.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /**
     * 默认开班时间：当天零点
     */
    public static long getDefaultOpenTime() {
        return getTodayStart();
    }

    /**
     * 默认交班时间：当前时间
     */
    public static long getDefaultCloseTime() {
        return now();
    }
}
