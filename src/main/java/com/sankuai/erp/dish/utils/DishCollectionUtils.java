/*
 * Reports whether any of one or more collections is null or empty.
 */
package com.sankuai.erp.dish.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public final class DishCollectionUtils {

    private DishCollectionUtils() {
    }

    /**
     * 任意一个集合为 null 或为空时返回 true
     */
    public static boolean isAnyEmpty(Collection<?> first, Collection<?>... others) {
        if (first == null || first.isEmpty()) {
            return true;
        }
        // A single-argument call gets an empty varargs array and checks only first; others is null
        // only when a caller passes a null array explicitly.
        if (others != null) {
            for (Collection<?> c : others) {
                if (c == null || c.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }
}
