/*
 * Null-safe emptiness and equality checks for objects and arrays.
 */
package com.sankuai.erp.framework.util;

import java.util.Collection;
import java.util.Map;

/**
 * 对象工具类
 *
 */

public class ObjectUtils {

    private ObjectUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Only strings, collections and maps can count as empty; any other non-null object, even an
     * Integer 0, returns false.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            return StringUtils2.isEmpty((String) obj);
        } else if (obj instanceof Collection) {
            return CollectionUtils.isEmpty((Collection) obj);
        } else if (obj instanceof Map) {
            return CollectionUtils.isEmpty((Map) obj);
        }

        return false;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length <= 0;
    }

    public static boolean isEqual(Object obj1, Object obj2) {
        // Two nulls count as equal, and a null against a non-null is unequal.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }
}
