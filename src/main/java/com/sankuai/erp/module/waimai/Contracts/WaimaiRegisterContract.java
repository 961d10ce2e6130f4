/*
 * Pairs a presenter that starts a registration for a given business licence type with a view that
 * is told when submission succeeds, each typed to the other.
 */
package com.sankuai.erp.module.waimai.Contracts;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface WaimaiRegisterContract {
    interface Presenter extends IPresenter<RegisterView> {
        /**
         * 开始注册美团外卖
         */
        void register(String businessLicenseType);
    }

    interface RegisterView extends MvpView<Presenter> {

        /**
         * 注册提交成功
         */
        void onRegisterSuccess();
    }
}
