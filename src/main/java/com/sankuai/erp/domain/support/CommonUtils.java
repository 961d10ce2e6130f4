/*
 * Collects static helpers for UUIDs, a server-corrected clock, null and empty checks, decimal
 * rounding, bit shifts and date parsing and formatting. Every calendar and date-format helper uses
 * the China locale with a fixed GMT+08:00 zone, so parsing and formatting agree with each other
 * whatever the device's own zone is. syncServerTime sets the shared offset that
 * getServerTimeMillis adds to the local clock; until it succeeds, that offset is zero.
 */
package com.sankuai.erp.domain.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 工具类
 *
 * @deprecated 该类上的所有函数，应由对应的类来提供准确的语义
 */
@SuppressWarnings("WeakerAccess")
@Deprecated
public class CommonUtils {

    public final static String DATE_PATTERN_DAY = "yyyy-MM-dd";

    public final static String DATE_PATTERN_COMPACT = "yyyyMMdd";

    public final static String TIME_PATTERN = "HH:mm:ss";

    public final static String TIME_MILLIS_PATTERN = "HH:mm:ss:SSS";

    public final static String DATE_TIME_MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss:SSS";

    public final static String DATE_TIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    public final static String YEAR_PATTERN = "yyyy";

    public final static String MONTH_PATTERN = "MM";

    public final static String DAY_PATTERN = "dd";

    public final static String HOUR_MINUTE_PATTERN = "HH:mm";

    public final static String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";

    public final static String DATE_TIME_MINUTE_SPACED_PATTERN = "yyyy-MM-dd  HH:mm";

    public final static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public final static String TIME_DATE_PATTERN = "HH:mm\nyyyy-MM-dd";

    /**
     * 服务器与客户端之间的校时差
     */
    private static long serverTimeOffset = 0L;

    /**
     * uuid生成器
     *
     * @return uuid
     */
    public static String generateUuid() {
        // A random UUID with its four hyphens removed leaves 32 hex characters.
        String uuid = UUID.randomUUID().toString();
        //替换String中的-
        if (TextUtils.isEmpty(uuid)) {
            return "";
        }
        return uuid.replace("-", "");
    }

    /**
     * 获得服务器当前的时间
     *
     * 单位ms
     */
    public static long getServerTimeMillis() {
        // The time zone does not change epoch milliseconds, so the result is simply the local
        // clock plus the stored offset.
        Calendar calendar = getChinaCalendar();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + serverTimeOffset);
        return calendar.getTimeInMillis();
    }

    /**
     * 同步本地的服务时间，记录与服务器时间的偏差，用于重新校时
     *
     * @param currentTimeStr 服务器时间
     */
    public static void syncServerTime(String currentTimeStr) {
        // Empty or non-digit input leaves the offset unchanged. Appending "000" turns seconds into
        // milliseconds, so "1000" becomes 1,000,000 ms; a digit string too long for a long makes
        // Long.valueOf throw.
        if (isNumeric(currentTimeStr)) {
            //服务器时间为秒精度，需要补齐为毫秒
            serverTimeOffset = Long.valueOf(currentTimeStr + "000") - System.currentTimeMillis();
        }
    }

    /**
     * 判断对应的时间字符串是否为整型纯数字
     *
     * @param numStr 对应的数字字符串
     * @return true 代表该字符串是纯数字字符串
     */
    public static boolean isNumeric(String numStr) {
        // Signs and decimal points make the check fail, so "-5" and "1.5" both return false.
        return !TextUtils.isEmpty(numStr) && TextUtils.isDigitsOnly(numStr);
    }

    public static Calendar getChinaCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // A fixed +8 hour offset with no daylight saving, independent of the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return calendar;
    }

    /**
     * 用于对collection的isEmpty方法的增强，可以传入多个collection，这些其中有一个为null或空则返回true
     *
     * @param collections 集合对象
     * @return true 表示集合为null或isEmpty
     */
    public static boolean isAnyCollectionEmpty(Collection collection, Collection... collections) {
        // The first collection is a separate parameter, so at least one collection is always
        // checked; calling with it alone simply skips the loop.
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        for (Collection coll : collections) {
            if (coll == null || coll.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return whether the specified argument are equivalent.
     *
     * @return {@code true} if the specified Object is Equivalent to this Object, otherwise {@code false}
     */
    public static boolean isEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * 如果参数传递过来的Integer为null的情况下，返回默认值，否则直接返回当前值
     */
    public static int valueOrDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }


    /**
     * 解析string类型的jsonString
     */
    public static Map<String, String> parseStringMap(String jsonStr) {
        Map<String, String> ret;
        try {
            ret = new Gson().fromJson(jsonStr, new TypeToken<Map<String, String>>() {}.getType());
        } catch (JsonSyntaxException e) {
            ret = new HashMap<>();
        }
        return ret;
    }

    public static boolean isNearZero(Double value) {
        // Null counts as zero. The bounds are exclusive, so exactly 0.001 or -0.001 returns false.
        return value == null || (value > -0.001 && value < 0.001);

    }

    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 检查当前的变量不为null
     *
     *
     * @param objs 对应的变量
     * @return true 表示函数的参数均为非null值
     */
    public static boolean allNotNull(Object... objs) {
        // An explicit null array returns false, while a call with no arguments returns true.
        if (objs == null) {
            return false;
        }
        for (Object obj : objs) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保留三位小数
     */
    public static Double roundToThreeDecimals(Double num) {
        try {
            // The pattern always keeps three decimals, with DecimalFormat's default HALF_EVEN
            // rounding: 1.23456 becomes "1.235" and then 1.235. If the default locale writes a
            // comma separator, parseDouble fails and 0 is returned.
            final DecimalFormat df = new DecimalFormat("#.000");
            String tempResult = num == null ? "0" : df.format(num);
            return Double.parseDouble(tempResult);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static String toPlainString(BigDecimal x) {
        // Goes through double, rounds HALF_UP back to the original scale, then drops trailing
        // zeros: 2.50 (scale 2) gives "2.5", and 3.00 gives "3".
        return new BigDecimal(x.doubleValue()).setScale(x.scale(), RoundingMode.HALF_UP).stripTrailingZeros()
                .toPlainString();
    }

    /**
     * 将对应的整型转为 1 << x 的值
     *
     * @param num 位移数
     * @return 对应的位掩码
     */
    public static int toBitMask(Integer num) {
        // Null or anything above 32 gives 0, and zero or negative counts give 1 through shiftLeft.
        // For example, 3 gives 8, while 32 gives 1 because Java uses only the low five bits of an
        // int shift count.
        if (num == null || num > 32) {
            return 0;
        }
        return shiftLeft(1, num);
    }

    public static Date parseDate(final String dateStr, final String formatStr) {
        SimpleDateFormat sdf = createDateFormat(formatStr);
        try {
            // Text that does not match the pattern returns the current moment instead of throwing.
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        // Each call builds a new formatter fixed to GMT+08:00, so results match getChinaCalendar
        // on any device.
        SimpleDateFormat ret = new SimpleDateFormat(pattern, Locale.CHINA);
        ret.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return ret;
    }

    /**
     * 获取对应的星期几 Calendar.int
     *
     * @param time 对应的时间
     * @return 对应的星期值
     */
    public static int getDayOfWeek(long time) {
        Calendar calendar = getChinaCalendar();
        calendar.setTimeInMillis(time);
        // Returns the Calendar constant for the UTC+8 day, from SUNDAY = 1 to SATURDAY = 7.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String formatTime(Date date) {
        return createDateFormat(TIME_PATTERN).format(date);
    }

    public static String formatTime(long time) {
        // Format.format accepts a Long here, and SimpleDateFormat reads it as epoch milliseconds.
        return createDateFormat(TIME_PATTERN).format(time);
    }

    public static int shiftLeft(int val, int shift) {
        // A shift count of zero or less returns the value untouched instead of letting Java mask a
        // negative count.
        if (shift <= 0) {
            return val;
        }
        return val << shift;
    }

    public static int shiftRight(int val, int shift) {
        if (shift <= 0) {
            return val;
        }
        // This is an arithmetic shift, so negative values keep their sign bit.
        return val >> shift;
    }
}
