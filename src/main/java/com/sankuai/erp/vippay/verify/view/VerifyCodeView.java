package com.sankuai.erp.vippay.verify.view;

import android.support.v4.app.FragmentActivity;

/**
 * 短信验证码弹窗
 */
public interface VerifyCodeView {
    void onSendCodeSuccess();

    void onRequestError(String message, int code);

    void onAccessControlPassed(String msg);

    void onVerifySuccess();

    void onVerifyError(int errorCode, String errorMessage);

    void onSkipVerifySuccess();

    void showToast(int stringId);

    void showMessage(String message);

    FragmentActivity getHostActivity();
}
