package com.sankuai.erp.module.waimai.epassport;

import com.meituan.epassport.core.presenter.LoginPresenterFactory;

/**
 * 短信登录 Helper
 */

public class SmsLoginHelper extends com.meituan.epassport.core.business.sms.a {

    public SmsLoginHelper(WaimaiLoginPresenter loginRepo) {
        super(loginRepo, null);
    }

    @Override
    protected void d() {
        this.a_4 = LoginPresenterFactory.produceSendSMSPresenter(this.c_3);
    }

    @Override
    public void a() {

    }

    @Override
    public void e() {
        if (this.c_3 instanceof WaimaiLoginPresenter) {
            ((WaimaiLoginPresenter) this.c_3).refreshSms();
        }
    }

    /**
     * 传递发送验证码的参数
     */
    public void forwardSmsCode(int mInterCode, String mobile) {
        this.a(mInterCode, mobile);
    }
}
