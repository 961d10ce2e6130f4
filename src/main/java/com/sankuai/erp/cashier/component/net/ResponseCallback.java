/*
 * Two-method callback that receives either a result or a failure throwable.
 */
package com.sankuai.erp.cashier.component.net;

public interface ResponseCallback<T> {

    void onSuccess(T data);

    void onError(Throwable throwable);
}
