/*
 * Computes millisecond timestamps for date ranges in the device's default time zone: yesterday, a
 * week ago, a far-future bound, and the first and last millisecond of a given day. Each calendar
 * method builds a fresh Calendar through getCalendar, so no state is shared between calls.
 */
package com.sankuai.erp.onlinepay.util;

import com.sankuai.erp.android.tools.TimeTools;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date转换
 *
 */
public class DateUtil {
    /** 往后1000年*/
    private static final int YEARS_AHEAD = 1000;

    /**
     * @return 当前时间
     */
    public static long getCurrentTime() {
        return TimeTools.getTime();
    }

    /**
     * @return 昨天的时间
     */
    public static long getYesterdayTime() {
        Calendar calendar = getCalendar();
        calendar.setTime(new Date(getCurrentTime()));
        // Moves back one calendar day and keeps the time of day, rolling across month ends: 10:30
        // on March 1 gives 10:30 on the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * @return 一周前的时间
     */
    public static long getLastWeekTime() {
        Calendar calendar = getCalendar();
        calendar.setTime(new Date(getCurrentTime()));
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTimeInMillis();
    }

    /**
     * @return 未来很遥远的时间
     */
    public static long getFarFutureTime() {
        Calendar calendar = getCalendar();
        // Starts from the device clock through new Date() rather than from getCurrentTime, then
        // adds 1000 years.
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, YEARS_AHEAD);
        return calendar.getTimeInMillis();
    }

    /**
     * @param timeMills 某天（不考虑时分秒）
     * @return 当天开始的时间
     */
    public static long getDayStart(long timeMills) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(timeMills);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @param timeMills 某天（不考虑时分秒）
     * @return 当天结束的时间
     */
    public static long getDayEnd(long timeMills) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(timeMills);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // 23:59:59.999 is the last millisecond of the day, so getDayStart and getDayEnd together
        // bound one whole day inclusively.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * @return TimeZone.getDefault()的日历
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getDefault());
    }
}
