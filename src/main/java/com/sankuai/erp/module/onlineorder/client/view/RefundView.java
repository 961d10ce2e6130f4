/*
 * Callback pair reporting that a refund succeeded, or failed with a message.
 */
package com.sankuai.erp.module.onlineorder.client.view;

public interface RefundView {

    void succeedRefund();

    void failRefund(String message);
}
