package com.sankuai.erp.dish.utils;

public final class ObjectUtils {


    private ObjectUtils() {
    }

    /**
     * 比较两个对象是否相等。<br>
     * 相同的条件有两个，满足其一即可：<br>
     * <ol>
     * <li>obj1 == null &amp;&amp; obj2 == null</li>
     * <li>obj1.equals(obj2)</li>
     * </ol>
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @return 是否相等
     */
    public static boolean isEqual(Object obj1, Object obj2) {
        // Two nulls are equal and null against non-null is unequal. Otherwise obj1.equals(obj2)
        // decides.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

}
