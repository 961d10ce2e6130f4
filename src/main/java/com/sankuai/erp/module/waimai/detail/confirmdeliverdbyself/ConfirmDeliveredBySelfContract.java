/*
 * Declares the view and presenter pair for confirming that the shop itself delivered an order; the
 * presenter takes the business type and order id.
 */
package com.sankuai.erp.module.waimai.detail.confirmdeliverdbyself;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface ConfirmDeliveredBySelfContract {

    interface ConfirmDeliveredView extends MvpView<IConfirmDeliveredBySelfPresenter> {


        void updateButtons();

        void showMessage(String msg);
    }

    interface IConfirmDeliveredBySelfPresenter extends IPresenter<ConfirmDeliveredView> {
        void confirmDelivered(int businessType, String orderId);

    }

}
