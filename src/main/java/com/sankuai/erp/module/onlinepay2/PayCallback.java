/*
 * Reports a payment's outcome: success with a type, failure with a message.
 */
package com.sankuai.erp.module.onlinepay2;

/**
 * @Description 支付后回调，包括成功、失败
 */
public interface PayCallback {
    /**
     * payType 支付方式
     */
    void onSuccess(int payType);
    void onFailure(String msg);
    void onFinish();
}
