/*
 * View contract for showing a loading state, dismissing it, and showing a text message.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

public interface LoadingView2 {
    void showMessage(final String message);

    void dismissLoading();

    void showLoading();
}
