/*
 * Result contract used across these flows: either one success value, or a failure code with a
 * message.
 */
package com.sankuai.erp.vippay.component;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String error);
}
