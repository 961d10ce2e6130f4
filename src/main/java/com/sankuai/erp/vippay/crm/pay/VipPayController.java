/*
 * Contract for taking a member payment and cancelling it, with outcomes reported through callbacks
 * instead of return values. pay starts a payment and reports progress, a request for a
 * verification code, failure or success on a PayCallback. resume continues from the payment's
 * current status. cancel cancels a payment by its trade number and reports progress, failure or
 * success on a CancelCallback.
 */
package com.sankuai.erp.vippay.crm.pay;

import com.sankuai.erp.component.vippay.bean.crm.request.VipPayParam;
import com.sankuai.erp.component.vippay.bean.crm.response.VipPayResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface VipPayController {

    int RESULT_CODE_CANCELING = 11;
    int RESULT_CODE_CANCEL_FAILED = 12;

    /**
     * With SOURCE retention the compiler drops these annotations, so they are not present in class
     * files and can't be read by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceOnlyMarker{

    }

    /**
     * Every method except onVerifyCode gets the implementation's result object; onVerifyCode gets
     * the payment parameters instead.
     */
    interface PayCallback {
        /**
         * 收款进行中
         *
         * @param progress
         */
        void onProgress(VipPayResult progress);

        /**
         * 请求验证码回调
         * @param payParam
         */
        void onVerifyCode(VipPayParam payParam);

        /**
         * 收款失败
         *
         * @param errorMessage
         */
        void onFailure(String errorMessage, VipPayResult result);

        /**
         * 收款成功
         *
         * @param result
         */
        void onSuccess(VipPayResult result);
    }

    interface CancelCallback {

        /**
         * 撤单中
         *
         * @param result
         */
        void onProgress(VipPayResult result);

        /**
         * 撤单失败
         *
         * @param errorMessage
         */
        void onFailure(String errorMessage, VipPayResult result);

        /**
         * 撤单成功
         *
         * @param result
         */
        void onSuccess(VipPayResult result);
    }

    void pay(VipPayParam payParam, PayCallback callback);

    /**
     * 根据当前支付状态恢复会员支付
     */
    void resume();

    /**
     * tradeNo names the payment to cancel; the outcome arrives only through cancelCallback.
     */
    void cancel(long tradeNo, int operator, CancelCallback cancelCallback);
}
