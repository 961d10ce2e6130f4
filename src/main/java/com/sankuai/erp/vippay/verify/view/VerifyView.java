package com.sankuai.erp.vippay.verify.view;

import android.support.v4.app.FragmentActivity;

/**
 * Screen driven by the verify flow: status codes with messages, loading, pay result and verify
 * outcome.
 */
public interface VerifyView {
    /**
     * 页面状态
     *
     * @param status
     */
    void showStatus(int status);

    /**
     * 显示不同状态的提示信息
     *
     * @param status
     * @param message
     */
    void showStatusMessage(int status, String message);

    /**
     * 显示消息
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * 显示状态码和提示信息
     *
     * @param message
     * @param statusCode
     */
    void showMessageCode(String message, int statusCode);

    /**
     * 隐藏Loading状态
     */
    void hideLoading();

    /**
     * 显示支付结果
     *
     * @param result
     */
    void showPayResult(String result);

    /**
     * 验证成功
     */
    void onVerifySuccess();

    /**
     * 验证失败
     */
    void onVerifyFailed();

    /**
     * Host activity, for work that needs an Android activity context.
     */
    FragmentActivity getActivity();
}
