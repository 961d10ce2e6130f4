/*
 * Null-tolerant emptiness checks: a null collection or map counts as empty, so callers need no
 * separate null test.
 */
package com.sankuai.ng.commonutils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具。
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Both null and an empty list give true.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
