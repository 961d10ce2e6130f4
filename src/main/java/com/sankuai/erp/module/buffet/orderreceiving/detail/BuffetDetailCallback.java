/*
 * Result callback for detail requests: onSuccess receives the typed result and onError receives an
 * integer error code.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

public interface BuffetDetailCallback<T> {
    void onError(final int errorCode);

    void onSuccess(final T result);
}
