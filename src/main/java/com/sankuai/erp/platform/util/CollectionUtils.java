/*
 * Helpers for collections, maps and arrays. Emptiness checks treat null as empty, and
 * firstOrDefault and its alternate names return a fallback for a null or empty list. filter copies
 * matching elements into a new list using the nested Predicate interface.
 */
package com.sankuai.erp.platform.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 集合工具类
 */
public class CollectionUtils {

    protected CollectionUtils() {
        // Throwing blocks instantiation even through subclasses, which the protected constructor
        // would otherwise allow.
        throw new UnsupportedOperationException();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 所有集合都为空时返回 true
     */
    public static boolean isAllEmpty(Collection<?>... collections) {
        // A null array, a call with no arguments and null entries all count as empty.
        if (collections == null) {
            return true;
        }
        for (Collection<?> collection : collections) {
            if (!isEmpty(collection)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 取第一项，为空时返回默认值
     */
    public static <T> T firstOrDefault(List<T> list, T defaultValue) {
        // A non-empty list whose first element is null returns null, not the default.
        return isEmpty(list) ? defaultValue : list.get(0);
    }

    public static <T> T getFirstOrDefault(List<T> list, T defaultValue) {
        return firstOrDefault(list, defaultValue);
    }

    public static <T> T getFirst(List<T> list, T defaultValue) {
        return firstOrDefault(list, defaultValue);
    }

    public static <T> T elementOrDefault(List<T> list, T defaultValue) {
        return firstOrDefault(list, defaultValue);
    }

    /**
     * 过滤，返回满足条件的元素
     */
    public static <T> List<T> filter(List<T> source, Predicate<T> predicate) {
        if (isEmpty(source) || predicate == null) {
            // The early return hands back the shared immutable empty list, while the normal path
            // returns a new ArrayList that callers may change.
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<>();
        for (T item : source) {
            if (predicate.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public interface Predicate<T> {
        boolean accept(T item);
    }
}
