/*
 * Date helpers that take "now" from ServerClock, the server-synchronized time, instead of the
 * device clock. Every method builds a fresh default-time-zone Calendar through getCalendar, so day
 * boundaries follow the device's zone.
 */
package com.sankuai.erp.component.vip.util;

import com.meituan.android.time.ServerClock;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 描述: 会员系统时间相关辅助方法
 */
public class VipTimeUtils {

    private static final int FUTURE_YEARS = 1000;  // 向后推移的年数

    /**
     * 获得接口同步的绝对时间戳
     */
    public static long currentTime() {
        return ServerClock.currentTimeMillis();
    }

    /**
     * 得到昨天的同一时刻（当前时间的前一天）
     */
    public static long getYesterdayMillis() {
        Calendar cal = getCalendar();
        // Sets the calendar to the server-synced time, so the result is based on ServerClock
        // rather than device time.
        cal.setTimeInMillis(currentTime());
        // Adding to DATE keeps the local wall-clock time, so across a daylight-saving change the
        // gap can differ from exactly 24 hours.
        cal.add(Calendar.DATE, -1);
        return cal.getTimeInMillis();
    }

    /**
     * 得到7天前的同一时刻
     */
    public static long getSevenDaysAgoMillis() {
        Calendar cal = getCalendar();
        cal.setTimeInMillis(currentTime());
        cal.add(Calendar.DATE, -7);
        return cal.getTimeInMillis();
    }

    /**
     * 获得较遥远的未来时间点
     */
    public static long getFarFutureMillis() {
        Calendar cal = getCalendar();
        cal.setTimeInMillis(currentTime());
        cal.add(Calendar.YEAR, FUTURE_YEARS);
        return cal.getTimeInMillis();
    }

    /**
     * 得到跟$time同一天的0点0分0秒
     */
    public static long startOfDay(long time) {
        Calendar sCal = getCalendar();
        sCal.setTimeInMillis(time);
        // The fields apply to the time passed in, because setTimeInMillis above replaced
        // getCalendar's server time. Example: 14:35:12.345 local becomes 00:00:00.000 of the same
        // local day.
        sCal.set(Calendar.HOUR_OF_DAY, 0);
        sCal.set(Calendar.MINUTE, 0);
        sCal.set(Calendar.SECOND, 0);
        sCal.set(Calendar.MILLISECOND, 0);
        return sCal.getTimeInMillis();
    }

    /**
     * 得到跟$time同一天的23点59分59秒
     */
    public static long endOfDay(long time) {
        Calendar eCal = getCalendar();
        eCal.setTimeInMillis(time);
        eCal.set(Calendar.HOUR_OF_DAY, 23);
        eCal.set(Calendar.MINUTE, 59);
        eCal.set(Calendar.SECOND, 59);
        // Milliseconds are set to 999, so this is the last instant of the day and an inclusive
        // startOfDay..endOfDay range covers the whole day.
        eCal.set(Calendar.MILLISECOND, 999);
        return eCal.getTimeInMillis();
    }

    /**
     * 获得当前系统时间，并设置了接口同步的绝对时间
     */
    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(currentTime());
        return calendar;
    }
}
