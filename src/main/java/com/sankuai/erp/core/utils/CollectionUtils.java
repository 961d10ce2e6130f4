/*
 * Treats a null collection and an empty one the same.
 */
package com.sankuai.erp.core.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
