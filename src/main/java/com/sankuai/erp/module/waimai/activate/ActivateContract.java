/*
 * Pairs a presenter that submits an activation code with the view it drives: the presenter calls
 * updateButtons and inflateTitle once its request returns.
 */
package com.sankuai.erp.module.waimai.activate;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface ActivateContract {

    interface IActivatePresenter extends IPresenter<ActivateView> {
        /**
         * 开始激活外卖
         */
        void activate(String code);
    }

    interface ActivateView extends MvpView<IActivatePresenter> {
        void updateButtons();


        void inflateTitle();
    }
}
