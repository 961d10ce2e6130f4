package com.sankuai.erp.framework.util;

/**
 * 所有方法为静态方法
 * <p>
 */
public class ArrayUtils {

    private ArrayUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * <p>Checks if an array is empty or {@code null}.</p>
     *
     * @param array the array to test
     * @return {@code true} if the array is empty or {@code null}
     */
    public static boolean isEmpty(final Object[] array) {
        // True for null or zero length. A non-empty array of nulls is not empty.
        return array == null || array.length <= 0;
    }
}
