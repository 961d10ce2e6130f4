/*
 * Reports the outcome of a card deletion: onConfirm on success, onCancel on failure.
 */
package com.sankuai.erp.module.vip2.client.detail.delcrad;

public interface DelCardCallback {
    void onCancel();
    void onConfirm();
}
