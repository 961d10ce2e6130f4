/*
 * Pairs the presenter and view of the SMS verification step: the presenter sends a code to a phone
 * number and checks the code the user enters, while the view shows loading, learns that a code was
 * sent, and receives the verified parameter map.
 */
package com.sankuai.erp.bind.forgot;

import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.platform.BaseView;

import java.util.Map;

public interface ForgotVerifySmsContract {

    public interface ForgotVerifySmsPresenterApi extends BindCallback {
        public void sendSmsCode(String interCode, String mobile);

        public void verifySmsCode(String interCode, String mobile, String smsCode);

        public void detach();
    }

    public interface ForgotVerifySmsView extends BaseView {
        public void onVerifySuccess(Map<String, String> data);

        public void onSmsSent();

        public FragmentActivity getActivity();
    }
}
