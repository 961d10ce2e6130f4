/*
 * Callback that takes one value and may throw any exception.
 */
package com.sankuai.erp.sdk.common;

public interface ErpConsumer<T> {

    void accept(T t) throws Exception;
}
