/*
 * Wraps a WaimaiLoginPresenter that init creates with the stored callback, then forwards account
 * login, SMS login and code requests to it. init must run before those calls, and again after
 * destroy, which nulls the presenter. pause and detach do nothing.
 */
package com.sankuai.erp.module.waimai.epassport;

/**
 * 外卖登录页使用的 EPassport 登录入口: 账号登录, 短信登录, 发送验证码
 */
public class EPassportLoginHelper {

    private final LoginCallback callback;
    private WaimaiLoginPresenter presenter;

    public EPassportLoginHelper(LoginCallback callback) {
        this.callback = callback;
    }

    public void init() {
        presenter = new WaimaiLoginPresenter(callback);
    }

    public void loginByAccount(String account, String password) {
        presenter.loginWithAccount(account, password);
    }

    public void loginBySms(int interCode, String mobile, String smsCode) {
        presenter.loginWithMobile(interCode, mobile, smsCode);
    }

    public void sendSms(int interCode, String mobile) {
        presenter.sendSmsCode(interCode, mobile);
    }

    public void pause() {
    }

    /**
     * Stopping maps to the presenter's onPause, which unsubscribes its pending requests.
     */
    public void stop() {
        presenter.onPause();
    }

    public void detach() {
    }

    public void destroy() {
        presenter.onDestroy();
        presenter = null;
    }
}
