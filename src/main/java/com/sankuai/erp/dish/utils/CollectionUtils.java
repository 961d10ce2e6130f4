/*
 * Null-safe checks over raw collections: one reports whether any element is null, the other
 * whether any of several collections is null or has no elements.
 */
package com.sankuai.erp.dish.utils;

import java.util.Collection;
import java.util.Iterator;

/**
 * 集合工具类
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * 判断集合内是否包含空元素
     */
    public static boolean containsNull(Collection collection) {
        if (collection == null) {
            return false;
        } else {
            Iterator iterator = collection.iterator();

            Object element;
            // The loop returns true at the first null element and false once the iterator runs
            // out, so an empty collection yields false.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                element = iterator.next();
            } while (element != null);

            return true;
        }
    }

    /**
     * 判断各集合中是否有空集合（null 或无元素）
     */
    public static boolean isAnyEmpty(Collection first, Collection... others) {
        if (first == null || first.isEmpty()) {
            return true;
        } else {
            // The varargs array itself must not be null, or the loop throws; an empty array means
            // only first is checked.
            for (Collection other : others) {
                if (other == null || other.isEmpty()) {
                    return true;
                }
            }

            return false;
        }
    }
}
