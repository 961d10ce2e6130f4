package com.sankuai.erp.framework.util;

/**
 * Boxing/Unboxing 类型转换工具类
 *
 */

public class BoxUtils2 {

    private static final String TAG = "BoxUtils";

    /**
     * Unboxing 允许为null的值.
     *
     * @param box 装箱值
     * @return
     */
    public static byte unboxOrDefault(Byte box, byte default2) {
        // A null box returns default2; otherwise the unboxed value is returned.
        return box == null ? default2 : box;
    }

    /**
     * Unboxing 允许为null的值.
     *
     * @param box 装箱值
     * @return
     */
    public static char unboxOrDefault(Character box, char default2) {
        return box == null ? default2 : box;
    }

    /**
     * Unboxing 允许为null的值.
     *
     * @param box 装箱值
     * @return
     */
    public static int unboxOrDefault(Integer box, int default2) {
        return box == null ? default2 : box;
    }

    /**
     * Unboxing 允许为null的值.
     *
     * @param box 装箱值
     * @return
     */
    public static float unboxOrDefault(Float box, float default2) {
        return box == null ? default2 : box;
    }

    /**
     * Unboxing 允许为null的值.
     *
     * @param box 装箱值
     * @return
     */
    public static double unboxOrDefault(Double box, double default2) {
        return box == null ? default2 : box;
    }

    /**
     * Unboxing 允许为null的值.
     *
     * @param box 装箱值
     * @return
     */
    public static long unboxOrDefault(Long box, long default2) {
        return box == null ? default2 : box;
    }

    /**
     * Unboxing 允许为null的值.
     *
     * @param box 装箱值
     * @return
     */
    public static boolean unboxOrDefault(Boolean box, boolean default2) {
        return box == null ? default2 : box;
    }

    /**
     * 实现字符串转换int, 不会抛出异常.
     *
     * @param string 待转换字符串.
     * @return int.
     */
    public static int parseOrDefault(String string, int default2) {
        // Integer.parseInt does not trim, so " 12" or "12.0" falls back to default2. Null input
        // also fails and is caught here.
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            // Every failure is reported through SLog with the raw input before the default is
            // returned.
            SLog.report(TAG, "parseInt：类型错误 " + string, e);
            return default2;
        }
    }

    /**
     * 实现字符串转换long, 不会抛出异常.
     *
     * @param string
     * @return
     */
    public static long parseOrDefault(String string, long default2) {
        // Follows the same rules as the int overload; a value outside the long range also returns
        // default2.
        try {
            return Long.parseLong(string);
        } catch (Exception e) {
            SLog.report(TAG, "parseLong：类型错误 " + string, e);
            return default2;
        }
    }

    /**
     * 实现字符串转换float, 不会抛出异常.
     *
     * @param string
     * @return
     */
    public static float parseOrDefault(String string, float default2) {
        // Float.parseFloat trims whitespace and accepts forms such as "1e3" or "NaN". Null throws
        // NullPointerException, which the broad catch turns into default2.
        try {
            return Float.parseFloat(string);
        } catch (Exception e) {
            SLog.report(TAG, "parseFloat：类型错误 " + string, e);
            return default2;
        }
    }

    /**
     * 实现字符串转换double, 不会抛出异常.
     *
     * @param string
     * @return
     */
    public static double parseOrDefault(String string, double default2) {
        try {
            return Double.parseDouble(string);
        } catch (Exception e) {
            SLog.report(TAG, "parseDouble：类型错误 " + string, e);
            return default2;
        }
    }

    /**
     * 实现字符串转换bool, 不会抛出异常.
     *
     * @param string
     * @return
     */
    public static boolean parseOrDefault(String string, boolean default2) {
        try {
            // Only "true" or "false" (in any case) are parsed; null or any other text is reported
            // and returns default2.
            if ("true".equalsIgnoreCase(string) || "false".equalsIgnoreCase(string)) {
                return Boolean.parseBoolean(string);
            }
            throw new IllegalArgumentException("not a boolean: " + string);
        } catch (Exception e) {
            SLog.report(TAG, "parseBoolean：类型错误 " + string, e);
            return default2;
        }
    }
}
