package com.sankuai.erp.module.buffet.orderreceiving.detail;

/**
 * onError receives an int code, either an ApiStatus value or a server error code.
 */
public interface BuffetDetailCallback<T> {
    void onError(final int p0);

    void onSuccess(final T p0);
}
