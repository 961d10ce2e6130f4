/*
 * Starts an online payment through its own OnLinePayModel and relays success and failure to the
 * caller's callback, which may be null. Cancel is not forwarded.
 */
package com.sankuai.erp.module.onlinepay;

public class OnLinePayPresenter {
    private static final String LOG_TAG = "OnLinePayPresenter";

    /**
     * One model per presenter, so its poll state is shared by every pay call made on this
     * presenter.
     */
    private OnLinePayModel model = new OnLinePayModel();

    public void pay(String realKey, OnLinePayBean bean, final OnLinePayCallback callback) {
        model.startPay(realKey, bean, new OnLinePayCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
