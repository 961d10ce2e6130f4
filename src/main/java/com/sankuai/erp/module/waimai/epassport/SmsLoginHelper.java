/*
 * Adapts the SDK SMS code controller to WaimaiLoginPresenter: sending a code is delegated to the
 * base class, and the end of the countdown triggers an SMS refresh.
 */
package com.sankuai.erp.module.waimai.epassport;

import com.meituan.epassport.core.business.sms.SmsCodeController;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;

/**
 * 短信登录 Helper
 */

public class SmsLoginHelper extends SmsCodeController {

    public SmsLoginHelper(WaimaiLoginPresenter loginRepo) {
        super(loginRepo, null);
    }

    @Override
    protected void createPresenter() {
        this.smsPresenter = LoginPresenterFactory.produceSendSMSPresenter(this.view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onCountdownFinished() {
        // The refresh happens only when the base class's view is a WaimaiLoginPresenter; with any
        // other view the countdown ends with no action.
        if (this.view instanceof WaimaiLoginPresenter) {
            ((WaimaiLoginPresenter) this.view).refreshSms();
        }
    }

    /**
     * 传递发送验证码的参数
     */
    public void forwardSmsCode(int mInterCode, String mobile) {
        this.sendSmsCode(mInterCode, mobile);
    }
}
