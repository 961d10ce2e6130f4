/*
 * Converts durations in seconds to and from Chinese text such as "1天3小时5分钟10秒". It also builds
 * local-time millisecond boundaries: day ranges, yesterday, today's start, next month's start and
 * hour-aligned calendars, and it formats dates. Every calendar computation uses
 * Calendar.getInstance(), so results depend on the default time zone.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 *
 */

public class TimeUtils {
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_HOUR = 3600;
    public static final int SECONDS_PER_DAY = 86400;
    public static final int MODE_START = 0;
    public static final int MODE_END = 1;
    /**
     * @param seconds 时长，单位为秒
     * @return 友好的时长字符串
     */
    public static String formatDuration(long seconds) {
        // Negative input is treated as 0.
        seconds = Math.max(0, seconds);

        //天数
        long tianShu = seconds / SECONDS_PER_DAY;
        //余数
        long yu = seconds % SECONDS_PER_DAY;
        //小时数
        long xiaoShi = yu / SECONDS_PER_HOUR;
        //余数
        yu = seconds % SECONDS_PER_HOUR;
        //分钟数
        long fenZhong = yu / SECONDS_PER_MINUTE;
        //秒数
        long miao = seconds % SECONDS_PER_MINUTE;

        StringBuilder shiJian = new StringBuilder();
        if (tianShu > 0) {
            shiJian.append(String.format(Locale.getDefault(), "%d天", tianShu));
        }
        // Hours are shown when nonzero, or as 0 when days come before and minutes or seconds
        // follow. For example, 86405 s gives "1天0小时0分钟5秒", while 86400 gives "1天".
        if (xiaoShi > 0 || (fenZhong + miao) * tianShu > 0) {
            shiJian.append(String.format(Locale.getDefault(), "%d小时", xiaoShi));
        }
        if (fenZhong > 0 || (tianShu + xiaoShi) * miao > 0) {
            shiJian.append(String.format(Locale.getDefault(), "%d分钟", fenZhong));
        }

        // Seconds are shown when nonzero or when nothing else is, so 0 gives "0秒".
        if (miao > 0 || tianShu + xiaoShi + fenZhong == 0) {
            shiJian.append(String.format(Locale.getDefault(), "%d秒", miao));
        }
        return shiJian.toString();
    }

    /**
     * @param timeString 友好的时长字符串
     * @return 时长，单位为秒
     */
    public static long parseDuration(String timeString) {
        // null or empty text gives 0.
        if (TextUtils.isEmpty(timeString)) {
            return 0;
        }

        long duration = 0;
        String time = "0";
        String unit = "";
        int length = timeString.length();
        // 从前往后遍历，如1天3小时5分钟10秒，依次拆分为[1,天, 3,小时, 5,分钟, 10,秒]
        for (int i = 0; i < length; i++) {
            char c = timeString.charAt(i);
            // 1.时长数字当前位
            if (c >= '0' && c <= '9') {
                // 1.1.左边有单位，表示左边的时长完整了，累加后重置记录，c就是新一轮时长的第一个数字
                if (!TextUtils.isEmpty(unit)) {
                    // A digit after a unit closes the previous pair. For example, "1天3小时" adds
                    // 86400 at '3' and then 10800 at the end, for 97200 in total. Spaces join the
                    // unit, so "1 天" matches nothing and adds 0.
                    duration += parseDurationUnit(time, unit);
                    // 重置单位，开始记录新的一轮时长文本
                    unit = "";
                    time = "" + c;
                }
                // 1.2.左边无单位，继续拼接当前数字
                else {
                    time += c;
                }
            }
            // 2.非数字字符都视为单位的一部分
            else {
                unit += c;
            }
        }
        // 最后一轮的时长累加
        duration += parseDurationUnit(time, unit);

        return duration;
    }

    private static long parseDurationUnit(String time, String unit) {
        // Returns 0 for an unknown unit, a zero or negative value, or an unparseable number.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(unit)) {
            return 0;
        }

        // 数字解析失败按0处理，不校验天、小时、分钟、秒的顺序
        Long timeValue;
        try {
            timeValue = Long.valueOf(time);
        } catch (NumberFormatException e) {
            timeValue = 0L;
        }

        if (TextUtils.equals(unit, "天")) {
            if (timeValue > 0) {
                return timeValue * SECONDS_PER_DAY;
            }
        } else if (TextUtils.equals(unit, "小时")) {
            if (timeValue > 0) {
                return timeValue * SECONDS_PER_HOUR;
            }
        } else if (TextUtils.equals(unit, "分钟")) {
            if (timeValue > 0) {
                return timeValue * SECONDS_PER_MINUTE;
            }
        } else if (TextUtils.equals(unit, "秒")) {
            if (timeValue > 0) {
                return timeValue;
            }
        }

        return 0;
    }

    /**
     * begin is local midnight `day` days before today; a negative day points into the future. If
     * endWithNow is false, end is now. If it is true and day is negative, end is the start of the
     * current hour. Otherwise end is the start of the next hour, or the next day's midnight from
     * 23:00 on. For example, day 1 at 14:20 gives [yesterday 00:00, today 15:00], and day -1 at
     * 14:20 sorts to [today 14:00, tomorrow 00:00].
     */
    public static long[] getDayRange(int day, boolean endWithNow) {
        Calendar calendarNow = Calendar.getInstance();
        int yearNow = calendarNow.get(Calendar.YEAR);
        int monthNow = calendarNow.get(Calendar.MONTH);
        int dayNow = calendarNow.get(Calendar.DATE);

        Calendar calendarBegin = Calendar.getInstance();
        // set leaves milliseconds untouched, so they are cleared first. A day below 1 rolls back
        // into the previous month because Calendar is lenient.
        calendarBegin.clear(Calendar.MILLISECOND);
        calendarBegin.set(yearNow, monthNow, dayNow - day, 0, 0, 0);
        long beginStamp = calendarBegin.getTimeInMillis();

        long endStamp;
        int hour = calendarNow.get(Calendar.HOUR_OF_DAY);
        if (endWithNow) {
            if (day < 0) {
                // 结束时间取当前整点
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.clear();
                calendarEnd.set(yearNow, monthNow, dayNow, hour, 0, 0);
                endStamp = calendarEnd.getTimeInMillis();
            } else {
                // 结束时间取下一个整点，23点后取次日0点
                if (hour >= 23) {
                    Calendar calendarEnd = Calendar.getInstance();
                    // Moves 24 h ahead and takes that date's midnight.
                    calendarEnd.setTimeInMillis(calendarNow.getTimeInMillis() + (24 * 60 * 60 * 1000));
                    calendarEnd.clear(Calendar.MILLISECOND);
                    calendarEnd.set(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH),
                            calendarEnd.get(Calendar.DATE), 0, 0, 0);
                    endStamp = calendarEnd.getTimeInMillis();
                } else {
                    Calendar calendarEnd = Calendar.getInstance();
                    calendarEnd.clear();
                    calendarEnd.set(yearNow, monthNow, dayNow, hour + 1, 0, 0);
                    endStamp = calendarEnd.getTimeInMillis();
                }
            }

        } else {
            endStamp = calendarNow.getTimeInMillis();
        }
        // 按从小到大返回开始和结束时间
        return new long[]{Math.min(beginStamp, endStamp), Math.max(beginStamp, endStamp)};
    }

    // 获取昨天开始和结束的时间，单位：毫秒
    public static long[] getYesterdayRange() {
        long cur = System.currentTimeMillis();
        // 向前推算一天，获取昨天的00:00:00.000
        cur -= 24 * 60 * 60 * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(cur);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        // stop is start plus a fixed 86,400,000 ms.
        long stop = start + 24 * 60 * 60 * 1000;

        return new long[]{start, stop};
    }

    public static String formatHour(long stamp) {
        // 如 08/01 22:00
        SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:00", Locale.getDefault());
        return timeFormat.format(new Date(stamp));
    }

    public static String reformatDate(String date, String fromFormat, String toFormat) {
        // Both formats use the default locale. A ParseException gives "".
        SimpleDateFormat fromDateFormat = new SimpleDateFormat(fromFormat);
        SimpleDateFormat toDateFormat = new SimpleDateFormat(toFormat);

        try {
            Date valueDate = fromDateFormat.parse(date);
            return toDateFormat.format(valueDate);
        } catch (ParseException e) {
        }

        return "";
    }

    /**
     * Truncates now to the hour. hour only separates 0 from nonzero: 0 keeps the current hour's
     * start, and any other value moves to the next hour. For example, 14:35 with hour 5 gives
     * 15:00.
     */
    public static Calendar getHourCalendar(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, hour == 0 ? 0 : 1);
        return calendar;
    }

    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        calendar.set(year, month, day, 0, 0, 0);
        // Calendar.set with year to second leaves milliseconds as they were, so they are cleared
        // to land exactly on local midnight.
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTimeInMillis();
    }

    public static long getNextMonthStartMillis() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        // Local midnight on the 1st of next month. For example, 15 May gives 1 June, and 31 Dec
        // gives 1 Jan of the next year.
        calendar.set(year, month + 1, 1, 0, 0, 0);
        // set leaves the current milliseconds in place, so clearing them makes the result exact.
        calendar.clear(Calendar.MILLISECOND);
        return calendar.getTimeInMillis();
    }
}
