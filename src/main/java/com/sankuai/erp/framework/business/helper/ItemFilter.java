/*
 * Single-method predicate interface; matches reports whether a non-null item of type T passes.
 */
package com.sankuai.erp.framework.business.helper;

/**
 * 过滤器
 *
 */
public interface ItemFilter<T> {

    boolean matches(@org.jetbrains.annotations.NotNull T item);
}
