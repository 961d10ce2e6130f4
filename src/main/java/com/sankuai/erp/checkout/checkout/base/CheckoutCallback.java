package com.sankuai.erp.checkout.checkout.base;

/**
 * Declares three callbacks: showing a message, retrying, and dismissing.
 */
public interface CheckoutCallback  {
    void showMessage(String msg);
    void onRetry();
    void onDismiss();
}
