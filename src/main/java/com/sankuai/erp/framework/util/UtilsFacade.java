/*
 * Delegates list lookup with a default to CollectionUtils, and the guarded substring to
 * StringUtils2.substring2, exposing both under one class.
 */
package com.sankuai.erp.framework.util;

import java.util.List;

/**
 * {@link CollectionUtils}
 * {@link StringUtils2}
 * <p>
 */
public class UtilsFacade {

    public static <T> T getOrDefault(List<T> list, int position, T defaultValue) {
        return CollectionUtils.getOrDefault(list, position, defaultValue);
    }

    public static String substring(CharSequence sequence, int begin, int end) {
        return StringUtils2.substring2(sequence, begin, end);
    }

}
