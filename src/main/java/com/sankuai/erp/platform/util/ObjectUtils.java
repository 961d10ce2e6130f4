package com.sankuai.erp.platform.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Static null-tolerant helpers for comparing, hashing and checking objects.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * 比较两个类型一致的对象
     *
     * @param o1         对象1
     * @param o2         对象2
     * @param comparator 比较提供者
     * @return if {@code o1 == o2}, return {@code 0}; otherwise, comparator.
     */
    public static <T> int compareWith(T o1, T o2, Comparator<? super T> comparator) {
        // Identical references, including two nulls, give 0 without calling the comparator;
        // otherwise the comparator must cope with a single null.
        return o1 == o2 ? 0 : comparator.compare(o1, o2);
    }

    public static boolean deepEquals(Object o1, Object o2) {
        // Two nulls are equal and one null is unequal. Arrays are compared by content, Object[]
        // deeply; arrays of differing types fall through to equals.
        return o1 == null || o2 == null ? o1 == o2 :
                (o1 instanceof Object[] && o2 instanceof Object[]) ? Arrays.deepEquals((Object[]) o1, (Object[]) o2) :
                        (o1 instanceof boolean[] && o2 instanceof boolean[]) ? Arrays.equals((boolean[]) o1, (boolean[]) o2) :
                                (o1 instanceof byte[] && o2 instanceof byte[]) ? Arrays.equals((byte[]) o1, (byte[]) o2) :
                                        (o1 instanceof char[] && o2 instanceof char[]) ? Arrays.equals((char[]) o1, (char[]) o2) :
                                                (o1 instanceof double[] && o2 instanceof double[]) ? Arrays.equals((double[]) o1, (double[]) o2) :
                                                        (o1 instanceof float[] && o2 instanceof float[]) ? Arrays.equals((float[]) o1, (float[]) o2) :
                                                                (o1 instanceof int[] && o2 instanceof int[]) ? Arrays.equals((int[]) o1, (int[]) o2) :
                                                                        (o1 instanceof long[] && o2 instanceof long[]) ? Arrays.equals((long[]) o1, (long[]) o2) :
                                                                                (o1 instanceof short[] && o2 instanceof short[]) ? Arrays.equals((short[]) o1, (short[]) o2) :
                                                                                        o1.equals(o2);
    }

    /**
     * @param o1 对象1
     * @param o2 对象2
     * @return if {@code o1} equals {@code o2} (both null counts as equal), return true; otherwise, false.
     */
    /**
     * 同 equalsNullSafe
     */
    public static boolean isEqual(Object o1, Object o2) {
        return equalsNullSafe(o1, o2);
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * @return if {@code o1} equals {@code o2} or one of {@code os}, return true; otherwise, false.
     * @see #equalsNullSafe(Object, Object)
     */
    public static boolean equalsAny(Object o1, Object o2, Object... os) {
        // o2 is tried first, then each element of os; a null os gives false, and a null element
        // matches a null o1.
        if (o1 == null ? o2 == null : o1.equals(o2)) {
            return true;
        }
        if (os == null) {
            return false;
        }
        for (Object other : os) {
            if (o1 == null ? other == null : o1.equals(other)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 生成哈希码
     *
     * @param values An object being hashed.
     * @return The hash code.
     */
    public static int hashCodeOf(final Object... values) {
        // Order matters, and a null array hashes to 0.
        return Arrays.hashCode(values);
    }

    /**
     * 返回对象的哈希码，null 返回 0
     *
     * @param o An object being hashed.
     * @return The hash code.
     */
    public static int hashCodeOrZero(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    public static <T> T requireNonNull(T o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    public static <T> T requireNonNullWithMessage(T o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
        return o;
    }

    public static String toStringOrNull(Object o) {
        // Returns the four-character string "null", not a null reference.
        return o == null ? "null" : o.toString();
    }

    public static String toStringOrDefault(Object o, String or) {
        return o != null ? o.toString() : or;
    }

    /**
     * 多个对象非空校验
     *
     * @param objs 多个对象
     * @return 多个对象存在null，则返回false，否则返回true
     */
    public static boolean allNonNull(Object... objs) {
        // A null array gives false, while an empty array gives true.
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
     * 返回第一个非空的对象
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @return obj1 或者 obj2
     */
    public static <T> T firstNonNull(T obj1, T obj2) {
        // obj2 is returned even when it is also null.
        return obj1 != null ? obj1 : obj2;
    }

}
