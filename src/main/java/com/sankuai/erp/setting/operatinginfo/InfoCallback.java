/*
 * Asynchronous result callback: a typed value on success, a message on failure.
 */
package com.sankuai.erp.setting.operatinginfo;

public interface InfoCallback<T> {
    void onSuccess(T result);
    void onFailure(String message);
}
