/*
 * Turns nullable wrappers and strings into primitives, falling back to a default the caller
 * supplies. Unboxing does no logging. Each string parser catches any exception from the standard
 * parse call, reports the input through SLog.report under TAG, and only then returns the default.
 */
package com.sankuai.erp.framework.util;

/**
 * 包装类型转原始类型，及字符串解析
 * <p>
 */
public class BoxUtils {

    /**
     * Tag for every failure report from the parsers; this class passes it to SLog and never prints
     * it itself.
     */
    private static final String TAG = "BoxUtils";

    /**
     * The unbox overloads return dftVal only for null and otherwise the wrapped value unchanged.
     */
    public static byte unboxOrDefault(Byte b, byte dftVal) {

        if (b == null) {
            return dftVal;
        }

        return b;
    }

    public static char unboxOrDefault(Character c, char dftVal) {

        if (c == null) {
            return dftVal;
        }

        return c;
    }

    public static int unboxOrDefault(Integer i, int dftVal) {

        if (i == null) {
            return dftVal;
        }

        return i;
    }

    public static float unboxOrDefault(Float f, float dftVal) {

        if (f == null) {
            return dftVal;
        }

        return f;
    }

    public static double unboxOrDefault(Double d, double dftVal) {

        if (d == null) {
            return dftVal;
        }

        return d;
    }

    public static long unboxOrDefault(Long l, long dftVal) {

        if (l == null) {
            return dftVal;
        }

        return l;
    }

    public static boolean unboxOrDefault(Boolean b, boolean dftVal) {

        if (b == null) {
            return dftVal;
        }

        return b;
    }

    /**
     * @param sInt   包含int的String
     * @param dftVal 发生错误后返回默认值
     * @return 将String转换为int类型，失败时返回默认值
     */
    public static int parseIntOrDefault(String sInt, int dftVal) {
        try {
            // Integer.parseInt does not trim, so " 5", "5.0" and null all throw, get reported, and
            // yield dftVal.
            return Integer.parseInt(sInt);
        } catch (Exception e) {
            // With the default SLog sink, report logs and then throws a RuntimeException, and it
            // throws IllegalArgumentException when no sink is set. So dftVal is reached only when
            // the installed sink returns normally, and the same holds for every parser below.
            SLog.report(TAG, "parseInt：类型错误 " + sInt, e);
        }
        return dftVal;
    }

    /**
     * @param sLong  包含long的String
     * @param dftVal 发生错误后返回默认值
     * @return 将String转换为long类型，失败时返回默认值
     */
    public static long parseLongOrDefault(String sLong, long dftVal) {
        try {
            return Long.parseLong(sLong);
        } catch (Exception e) {
            SLog.report(TAG, "parseLong：类型错误 " + sLong, e);
        }
        return dftVal;
    }

    /**
     * @param sFloat 包含float的String
     * @param dftVal 发生错误后返回默认值
     * @return 将String转换为float类型，失败时返回默认值
     */
    public static float parseFloatOrDefault(String sFloat, float dftVal) {
        try {
            // Unlike parseInt, Float.parseFloat trims whitespace and accepts type suffixes, so "
            // 1.5f" gives 1.5. A null input throws NullPointerException, which is still caught
            // here.
            return Float.parseFloat(sFloat);
        } catch (Exception e) {
            SLog.report(TAG, "parseFloat：类型错误 " + sFloat, e);
        }
        return dftVal;
    }

    /**
     * @param sDouble 包含double的String
     * @param dftVal  发生错误后返回默认值
     * @return 将String转换为double类型，失败时返回默认值
     */
    public static double parseDoubleOrDefault(String sDouble, double dftVal) {
        try {
            return Double.parseDouble(sDouble);
        } catch (Exception e) {
            SLog.report(TAG, "parseDouble：类型错误 " + sDouble, e);
        }
        return dftVal;
    }

    /**
     * @param sBoolean 包含boolean的String
     * @param dftVal   发生错误后返回默认值
     * @return 将String转换为boolean类型，失败时返回默认值
     */
    public static boolean parseBooleanOrDefault(String sBoolean, boolean dftVal) {
        try {
            // Only "true" or "false" in any case get parsed. "yes", "1" or null fall straight to
            // dftVal with no report, since equalsIgnoreCase returns false for null.
            if ("true".equalsIgnoreCase(sBoolean) || "false".equalsIgnoreCase(sBoolean)) {
                return Boolean.parseBoolean(sBoolean);
            }
        } catch (Exception e) {
            SLog.report(TAG, "parseBoolean：类型错误 " + sBoolean, e);
        }
        return dftVal;
    }
}
