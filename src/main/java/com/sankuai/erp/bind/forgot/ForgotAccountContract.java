/*
 * Pairs the account-lookup presenter with the view that receives the looked-up AccInfo. The
 * presenter is also a BindCallback, so a fragment's createBinding can return it.
 */
package com.sankuai.erp.bind.forgot;

import com.meituan.epassport.modules.password.model.AccInfo;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.platform.BaseView;

import java.util.Map;

public interface ForgotAccountContract {

    interface ForgotAccountPresenterApi extends BindCallback {
        void queryAccounts(Map<String, String> params);

        void unsubscribe();
    }

    interface ForgotAccountView extends BaseView {
        /**
         * 展示账号信息
         */
        void showAccountInfo(AccInfo accInfo);
    }
}
