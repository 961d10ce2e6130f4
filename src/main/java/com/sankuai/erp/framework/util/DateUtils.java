/*
 * Formats, parses and compares dates and times in the fixed GMT+08:00 zone with the Chinese
 * locale, through the createFormatter and createCalendar factories that most methods call. A
 * single static offset, set by setServerTime from a server timestamp in seconds, is added to the
 * device clock in nowMillis. The today, elapsed and plus-days helpers build on nowMillis, so they
 * follow server time once the offset is set. Duration helpers break a millisecond span into days,
 * hours and minutes, and several parsers fall back to the current time or to 0 instead of
 * throwing.
 */
package com.sankuai.erp.framework.util;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {

  /**
   * 日期格式
   */
  public static final String DATE_PATTERN = "yyyy-MM-dd";
  /**
   * 紧凑的日期格式
   */
  public static final String COMPACT_DATE_PATTERN = "yyyyMMdd";

  public static final String TIME_PATTERN = "HH:mm:ss";

  public static final String TIME_MILLIS_PATTERN = "HH:mm:ss:SSS";

  /**
   * 年月日 时分秒 毫秒 格式化
   */
  public static final String DATETIME_MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss:SSS";

  public static final String DATETIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

  public static final String YEAR_PATTERN = "yyyy";

  public static final String MONTH_PATTERN = "MM";

  public static final String DAY_PATTERN = "dd";

  /**
   * 小时 分钟
   */
  public static final String HOUR_MINUTE_PATTERN = "HH:mm";

  public static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";

  public static final String DATETIME_SPACED_PATTERN = "yyyy-MM-dd  HH:mm";

  /**
   * 年月日 时分秒
   */
  public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

  /**
   * 时分换行年月日格式
   */
  public static final String TIME_DATE_PATTERN = "HH:mm\nyyyy-MM-dd";

  private static final String TAG = "DateUtils";
  private static final long MILLIS_PER_SECOND = 1000;
  private static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
  private static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
  private static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;

  /**
   * 服务器时间与本机时间的偏移量（毫秒）
   */
  private static long timeOffset = 0;

  private static final Calendar defaultCalendar = createCalendar();

  /**
   * 获取周期的默认的星期长度，这个取决于标准日历设置
   *
   */
  public static final int WEEK_LENGTH = 7;

  /**
   * 默认时区 GMT+08:00
   */
  private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");
  /**
   * Shared calendar that nowMillis reuses on every call to hold the offset-adjusted time.
   */
  private static final Calendar serverCalendar = Calendar.getInstance(TIME_ZONE, Locale.CHINA);

  /**
   * 带有时区的类型转换
   *
   * @param date  日期
   * @param parrent 格式
   */
  public static String formatUnixSeconds(String date, String parrent) {
    try {
      SimpleDateFormat sdf = createFormatter(parrent);
      // The input is in seconds, and multiplying by 1000 gives milliseconds, so "60" becomes 60000
      // ms. Any failure, such as a non-numeric string or a bad pattern, returns the input
      // unchanged.
      long finalOrderTime = Long.parseLong(date) * 1000;

      return sdf.format(new Date(finalOrderTime));
    } catch (Exception ex) {
      return date;
    }
  }

  /**
   * @param datestr 后台返回秒
   *
   */
  public static Date toDateFromSeconds(String datestr) {
    try {
      long finalOrderTime = Long.parseLong(datestr) * 1000;

      return new Date(finalOrderTime);
    } catch (Exception e) {
      // A string that is not a number falls back to the current device time, not server time.
      return new Date();
    }
  }

  public static long toSeconds(Long mills) {
    // Integer division truncates, so 1999 ms gives 1 second.
    return mills / 1000;
  }

  /**
   * 按格式格式化毫秒时间戳
   *
   * @param value   时间
   * @param pattern 格式
   */
  public static String formatMillis(long value, String pattern) {
    SimpleDateFormat sdf = createFormatter(pattern);
    return sdf.format(new Date(value));
  }

  /**
   * 格式转化
   *
   * @param date
   * @param pattern
   */
  public static String formatWith(Date date, String pattern) {
    SimpleDateFormat sdf = createFormatter(pattern);
    return sdf.format(date);
  }

  /**
   * 格式化日期
   *
   */
  public static String formatDate(Date date) {
    SimpleDateFormat sdf = createFormatter(DATE_PATTERN);
    return sdf.format(date);
  }

  /**
   * 格式化时间
   *
   */
  public static String formatTime(Date date) {
    SimpleDateFormat sdf = createFormatter(TIME_PATTERN);
    return sdf.format(date);
  }

  /**
   * Convert date into yyyy-MM-dd HH:mm format
   *
   * @param date date
   * @return date in yyyy-MM-dd HH:mm format
   */
  public static String formatMinute(Date date) {
    SimpleDateFormat sdf = createFormatter(DATETIME_MINUTE_PATTERN);
    return sdf.format(date);
  }

  public static String formatYear(Date date) {
    SimpleDateFormat sdf = createFormatter(YEAR_PATTERN);
    return sdf.format(date);
  }

  public static String formatMonth(Date date) {
    SimpleDateFormat sdf = createFormatter(MONTH_PATTERN);
    return sdf.format(date);
  }

  public static String formatDay(Date date) {
    SimpleDateFormat sdf = createFormatter(DAY_PATTERN);
    return sdf.format(date);
  }

  /**
   * 格式化小时和分钟
   *
   */
  public static String formatHourMinute(Date date) {
    SimpleDateFormat sdf = createFormatter(HOUR_MINUTE_PATTERN);
    return sdf.format(date);
  }

  /**
   * 格式化日期
   */
  public static String formatDate(long value) {
    SimpleDateFormat sdf = createFormatter(DATE_PATTERN);
    // DateFormat.format accepts the long as a Number and treats it as epoch milliseconds.
    return sdf.format(value);
  }

  /**
   * 格式化日期
   *
   */
  public static String formatDateMillis(long value) {
    SimpleDateFormat sdf = createFormatter(DATE_PATTERN);
    return sdf.format(value);
  }

  /**
   * 获取时间
   *
   */
  public static String formatTime(long value) {
    SimpleDateFormat sdf = createFormatter(TIME_PATTERN);
    return sdf.format(value);
  }

  /**
   * 获取时间 精确到毫秒
   *
   */
  public static String formatTimeMillis(long value) {
    SimpleDateFormat sdf = createFormatter(TIME_MILLIS_PATTERN);
    return sdf.format(value);
  }

  /**
   * 获取时间 精确到毫秒
   *
   */
  public static String formatDateTimeMillis(long value) {
    SimpleDateFormat sdf = createFormatter(DATETIME_MILLIS_PATTERN);
    return sdf.format(value);
  }

  /**
   * Convert date into yyyy-MM-dd HH:mm format
   *
   * @param value value
   * @return date in yyyy-MM-dd HH:mm format
   */
  public static String formatMinute(long value) {
    SimpleDateFormat sdf = createFormatter(DATETIME_MINUTE_PATTERN);
    return sdf.format(value);
  }

  /**
   * 格式化年
   *
   */
  public static String formatYear(long value) {
    SimpleDateFormat sdf = createFormatter(YEAR_PATTERN);
    return sdf.format(value);
  }

  public static String formatMonth(long value) {
    SimpleDateFormat sdf = createFormatter(MONTH_PATTERN);
    return sdf.format(value);
  }

  public static String formatDay(long value) {
    SimpleDateFormat sdf = createFormatter(DAY_PATTERN);
    return sdf.format(value);
  }

  /**
   * 格式化小时和分钟
   *
   */
  public static String formatHourMinute(long value) {
    SimpleDateFormat sdf = createFormatter(HOUR_MINUTE_PATTERN);
    return sdf.format(value);
  }

  /**
   * 判断两个时间是否同一天
   *
   */
  public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
    // Fields are read in each calendar's own zone, while isSameDate reads both dates in GMT+08:00.
    return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
        && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
  }

  public static boolean isSameDate(Date left, Date right) {
    Calendar leftCalendar = DateUtils.createCalendar();
    leftCalendar.setTime(left);

    Calendar rightCalendar = DateUtils.createCalendar();
    rightCalendar.setTime(right);

    // Both dates are read in GMT+08:00, so two instants on the same day there match even if the
    // device zone would put them on different days.
    return leftCalendar.get(Calendar.YEAR) == rightCalendar.get(Calendar.YEAR)
        && leftCalendar.get(Calendar.MONTH) == rightCalendar.get(Calendar.MONTH)
        && leftCalendar.get(Calendar.DAY_OF_MONTH) == rightCalendar.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * 判断时间是否在今天或之前
   *
   */
  public static boolean isBeforeOrOnToday(Calendar calendar) {
    // This changes the caller's calendar zone as a side effect. The comparison is against the
    // device clock, not nowMillis, so the server offset is ignored; a calendar in an earlier year
    // always counts as on or before today.
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    Calendar defaultCalendar = createCalendar();
    return ((calendar.get(Calendar.YEAR) == defaultCalendar.get(Calendar.YEAR)
        && calendar.get(Calendar.DAY_OF_YEAR) <= defaultCalendar.get(Calendar.DAY_OF_YEAR))
        || calendar.get(Calendar.YEAR) < defaultCalendar.get(Calendar.YEAR));
  }

  /**
   * 解析时间
   *
   */
  public static Date parseDate(String dateString, String dateFormate) {
    SimpleDateFormat myTimeFormat = createFormatter(dateFormate);
    try {
      return myTimeFormat.parse(dateString);
    } catch (ParseException e) {
      SLog.error("转化异常", e);
      // A parse failure is logged and the current device time is returned instead.
      return new Date();
    }
  }

  /**
   * 追加片段，片段为空或为 "0" 时追加替代值
   */
  public static String appendSegment(String title, String segment, String noValidSegment) {
    // The choice is made before replace, so only the chosen segment has each space doubled: title
    // "T:", segment "1 2" gives "T:1  2", and segment "0" gives "T:" plus the replacement text.
    return title + (StringUtils2.isEmpty(segment) || "0".equals(segment) ? noValidSegment : segment).replace(" ", "  ");
  }

  /**
   * 当前时间 毫秒
   */
  public static long nowMillis() {
    // Adds the server offset to the device clock; the result equals System.currentTimeMillis() +
    // timeOffset, and the calendar only holds it.
    serverCalendar.setTimeInMillis(System.currentTimeMillis() + timeOffset);
    return serverCalendar.getTimeInMillis();
  }

  public static int getYear(long time) {
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(time);

    return calendar.get(Calendar.YEAR);
  }

  public static int getMonth(long time) {
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(time);

    // Calendar.MONTH is zero-based, so January returns 0.
    return calendar.get(Calendar.MONTH);
  }

  public static int getDayOfMonth(long time) {
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(time);

    return calendar.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * 当日开始时间戳
   *
   */
  public static long todayStart() {
    // Midnight in GMT+08:00 of the server-adjusted current time.
    return startOfDay(nowMillis());
  }

  /**
   * 获取一天的开始
   *
   */
  public static long startOfDay(long day) {
    // 将时分秒,毫秒域清零
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(day);
    // Fields are cleared in GMT+08:00, so the result is midnight there whatever the device zone.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    return calendar.getTimeInMillis();
  }

  /**
   * 当日结束时间戳
   *
   */
  public static long todayEnd() {
    return endOfDay(nowMillis());
  }

  /**
   * 获取一天的结束
   *
   */
  public static long endOfDay(long day) {
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(day);
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    calendar.set(Calendar.MILLISECOND, 999);

    return calendar.getTimeInMillis();
  }

  /**
   * 设置服务器的时间
   *
   */
  public static void setServerTime(String time) {
    if (isValidTimestamp(time)) {
      // Appending "000" turns seconds into milliseconds as text, so "12" becomes 12000. The offset
      // is that value minus the device clock and stays until the next valid call; invalid input
      // leaves the offset unchanged.
      timeOffset = Long.valueOf(time + "000") - System.currentTimeMillis();
    }
  }

  /**
   * 时间戳为合法数据
   *
   */
  public static boolean isValidTimestamp(String timestamp) {
    return !StringUtils2.isEmpty(timestamp) && StringUtils2.isNumeric(timestamp);
  }

  /**
   * 返回某天的结束时间
   *
   */
  public static long endOfDayPlusDays(int day) {
    SLog.debug(TAG, "getDayByOffset: " + todayStart() + " endTime: " + todayEnd());
    // The first cast makes the whole product long, avoiding int overflow: day 30 is 2,592,000,000
    // ms, past the int maximum. GMT+08:00 has no daylight saving, so adding whole days lands on
    // the same clock time; day 1 gives the end of tomorrow.
    return todayEnd() + (long) day * 24L * 60L * 60L * 1000L;
  }

  /**
   * 开始时间 天
   */
  public static long startOfDayTimestamp(long time) {
    // Same computation as startOfDay.
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(time);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    return calendar.getTimeInMillis();
  }

  /**
   * 结束天
   */
  public static long endOfDayTimestamp(long time) {
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(time);
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    calendar.set(Calendar.MILLISECOND, 999);

    return calendar.getTimeInMillis();
  }

  /**
   * 返回日期所在星期
   *
   * @param time 毫秒时间戳
   * @return 星期日是1，星期一是2，以此类推
   */
  public static int getDayOfWeek(long time) {
    Calendar calendar = DateUtils.createCalendar();
    calendar.setTimeInMillis(time);

    return calendar.get(Calendar.DAY_OF_WEEK);
  }

  /**
   * 返回开始时间和结束时间的时长：天 小时 分钟
   * <p>
   */
  public static String formatDurationText(long startTime, long endTime) {
    // An end before the start is treated as zero duration.
    if (endTime < startTime) {
      return "0分";
    } else {
      // Seconds are dropped and the largest nonzero unit decides the format: 90,061,000 ms is 1
      // day (86,400,000) plus 3,661,000, which is 1 hour plus 61,000, which is 1 minute, giving
      // 1天1时1分. A zero middle unit still prints, as in 1天0时5分.
      long intervalTime = endTime - startTime;
      long detailTime = 24 * 60 * 60 * 1000;
      long dayMillis = intervalTime / detailTime;
      long hourMillis = (intervalTime % detailTime) / (60 * 60 * 1000);
      long minuteMillis = ((intervalTime % detailTime) % (60 * 60 * 1000)) / (60 * 1000);
      if (dayMillis != 0) {
        return MessageFormat.format("{0}天{1}时{2}分", dayMillis, hourMillis, minuteMillis);
      } else if (hourMillis != 0) {
        return MessageFormat.format("{0}时{1}分", hourMillis, minuteMillis);
      } else {
        return MessageFormat.format("{0}分", minuteMillis);
      }
    }
  }

  /**
   * 返回开始时间和结束时间的时长：12:12
   * <p>
   */
  public static String formatClockDuration(long startTime, long endTime) {
    if (endTime < startTime) {
      return "0分";
    } else {
      long intervalTime = endTime - startTime;
      long detailTime = 24 * 60 * 60 * 1000;
      long dayMillis = intervalTime / detailTime;
      long hourMillis = (intervalTime % detailTime) / (60 * 60 * 1000);
      long minuteMillis = ((intervalTime % detailTime) % (60 * 60 * 1000)) / (60 * 1000);
      String clockDuration;
      if (dayMillis != 0) {
        // Days fold into hours so the clock can pass 24: 1 day 2 hours 5 minutes gives 26:05. A
        // reversed span returns the text 0分, not a clock string.
        clockDuration = String.format(Locale.CHINA, "%02d:%02d", dayMillis * 24 + hourMillis, minuteMillis);
      } else if (hourMillis != 0) {
        clockDuration = String.format(Locale.CHINA, "%02d:%02d", hourMillis, minuteMillis);
      } else {
        clockDuration = String.format(Locale.CHINA, "00:%02d", minuteMillis);
      }
      return clockDuration;
    }
  }

  /**
   * 返回开始时间和当前时间的时长：天 小时 分钟
   * <p>
   */
  public static String formatElapsed(long startTime) {
    // Elapsed time is measured up to server-adjusted now, so a start in the future gives 0分.
    return formatDurationText(startTime, nowMillis());
  }

  /**
   * 返回开始时间和当前时间的时长： 12:12
   * <p>
   */
  public static String formatClockElapsed(long startTime) {
    return formatClockDuration(startTime, nowMillis());
  }

  /**
   * 按给定格式把时间字符串转化为时间戳，失败时返回 0
   *
   */
  public static Long parseTimestamp(String timeOnGoing, SimpleDateFormat sdf) {
    Long onGoing = 0L;
    try {
      // Sets GMT+08:00 on the caller's formatter, which keeps that zone for later use too. A parse
      // failure is logged and 0 is returned.
      sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
      onGoing = sdf.parse(timeOnGoing).getTime();
    } catch (ParseException e) {
      SLog.error("转化时间戳错误 DateUtils : getTimeStampByString()");
    }
    return onGoing;
  }

  /**
   * 返回当日开始，加天数 的时间戳
   *
   */
  public static long startOfDayPlusDays(int day) {
    SLog.debug(TAG, "getDayByOffset: " + todayStart() + " endTime: " + todayEnd());
    // Same day arithmetic as endOfDayPlusDays, counted from today's midnight; negative days go
    // back.
    return todayStart() + (long) day * 24L * 60L * 60L * 1000L;
  }

  public static SimpleDateFormat createFormatter(String pattern) {
    // A new formatter per call, so no instance is shared between callers; every formatted value
    // uses GMT+08:00 regardless of the device zone.
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
    format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    return format;
  }

  public static Calendar createCalendar() {
    // getInstance starts at the current device time. Most callers overwrite it with setTime or
    // setTimeInMillis, but isBeforeOrOnToday uses it as now.
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    return calendar;
  }
}
