/*
 * Supplies a value of type T each time provide is called.
 */
package com.sankuai.erp.cashier.print.dialog;

public interface ValueProvider<T> {
    /**
     * 提供值
     */
    T provide();
}
