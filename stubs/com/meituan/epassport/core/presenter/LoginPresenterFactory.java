// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.presenter;

import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;

/**
 * Makes the sign-in presenters for a page.
 */
public final class LoginPresenterFactory {

    private LoginPresenterFactory() {
    }

    public static AbsAccountPresenter produceAccountPresenter(BasisView<BizApiResponse<User>> view) {
        return new AbsAccountPresenter(view);
    }

    public static AbsMobilePresenter produceMobilePresenter(BasisView<BizApiResponse<User>> view) {
        return new AbsMobilePresenter(view);
    }

    public static SendSmsPresenter produceSendSMSPresenter(BasisView<SendSmsResult> view) {
        return new SendSmsPresenter(view);
    }
}
