/*
 * Pairs the presenter that submits a password reset from a params map, and can cancel it, with the
 * view that is told when the reset succeeds.
 */
package com.sankuai.erp.bind.forgot;

import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.platform.BaseView;

import java.util.Map;

public interface ResetPasswordContract {

    interface ResetPasswordPresenterApi extends BindCallback {
        void resetPassword(Map<String, String> params);

        void unsubscribe();
    }

    interface ResetPasswordView extends BaseView {
        /**
         * 设置密码成功回调
         */
        void onPasswordReset();
    }
}
