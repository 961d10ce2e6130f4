/*
 * Single-method strategy that takes a list and returns the transformed list.
 */
package com.sankuai.erp.cashier.print.base;

import java.util.List;

/**
 * 列表转换（过滤、排序等）
 */
public interface ListTransformer<T> {
    List<T> transform(List<T> list);
}
