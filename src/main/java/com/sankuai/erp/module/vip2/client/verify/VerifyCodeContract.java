/*
 * Defines the two sides of the SMS code verification screen: a presenter that requests codes, runs
 * the Yoda check and verifies input, and a view that shows loading, errors, the resend countdown
 * and success.
 */
package com.sankuai.erp.module.vip2.client.verify;

import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;

public interface VerifyCodeContract {

    interface Presenter extends DialogConstants{
        void requestSmsCode(long customerId);

        void startYodaVerify(String requestCode);

        void verifySmsCode(long customerId, String cardNO, String code);

        void detachView();
    }

    interface View2 extends LoadingController{
        void showToast(int stringRes);

        void onYodaVerified(String requestCode);

        /**
         * The error code lets the view choose between showing the message and starting a Yoda
         * check.
         */
        void onError(String error, int errorCode);

        void onVerifySuccess();

        void showError(String error);

        void startCountdown();

        FragmentActivity getActivity();
    }
}
