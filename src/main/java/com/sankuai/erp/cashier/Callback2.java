/*
 * Callback pair for an asynchronous result: onSuccess receives the typed response and onFailure
 * receives a message string.
 */
package com.sankuai.erp.cashier;

/**
 * 回调 有返回值
 */

public interface Callback2<T> {

  void onSuccess(T resp);

  void onFailure(String msg);
}
