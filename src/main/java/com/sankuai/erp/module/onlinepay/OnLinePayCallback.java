/*
 * Reports one online payment's outcome: success, failure with a message, or cancellation.
 */
package com.sankuai.erp.module.onlinepay;

/**
 * on line pay回调
 */

public interface OnLinePayCallback {
    void onSuccess();

    void onFailure(String msg);

    void onCancel();
}
