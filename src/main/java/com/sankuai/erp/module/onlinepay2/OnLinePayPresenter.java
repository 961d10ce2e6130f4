/*
 * Starts a recharge by creating a fresh OnLinePayModel for each call and relaying its success or
 * failure to the caller's callback after logging. onFinish is not forwarded.
 */
package com.sankuai.erp.module.onlinepay2;

import com.sankuai.erp.sdk.logger.SdkLog;

class OnLinePayPresenter {
    private static final String TAG = "CRM_OnLinePayPresenter";

    /**
     * 充值
     *
     * @param authCode       扫码枪authCode
     * @param onLinePayBean  OnLinePayBean
     * @param onLinePayCallback PayCallback
     */
    void recharge(final String authCode, final OnLinePayBean onLinePayBean, final PayCallback onLinePayCallback) {
        // A new model per recharge keeps each call's retry count and polling task separate from
        // other recharges.
        OnLinePayModel onLinePayModel = new OnLinePayModel();
        onLinePayModel.requestTradeNo(authCode, onLinePayBean, new PayCallback() {
            @Override
            public void onSuccess(int payType) {
                // 支付成功
                SdkLog.info(TAG, "发起在线支付充值 paySuccess");
                // With a null caller callback, the result is only logged.
                if(onLinePayCallback != null){
                    onLinePayCallback.onSuccess(payType);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                SdkLog.info(TAG, "发起在线支付充值 payFailed "+errorMsg);
                if(onLinePayCallback != null){
                    onLinePayCallback.onFailure(errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
