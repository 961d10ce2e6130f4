/*
 * The same null-as-empty map check as CollectionUtils.isEmpty(Map), kept in a separate class.
 */
package com.sankuai.ng.commonutils;

import java.util.Map;

/**
 * 集合工具。
 */
public final class CommonCollectionUtils {

    private CommonCollectionUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
