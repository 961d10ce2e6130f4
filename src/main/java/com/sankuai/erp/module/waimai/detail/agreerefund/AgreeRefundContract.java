/*
 * Declares the view and presenter pair for agreeing to an order refund: the presenter sends the
 * request, and the view shows messages and closes once it finishes.
 */
package com.sankuai.erp.module.waimai.detail.agreerefund;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface AgreeRefundContract {

    interface AgreeRefundView extends MvpView<IAgreeRefundPresenter> {


        void updateButtons();

        void showMessage(String msg);
    }

    interface IAgreeRefundPresenter extends IPresenter<AgreeRefundView> {
        void agreeRefund(int businessType, String orderId);

    }

}
