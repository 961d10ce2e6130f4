/*
 * The MVP contract for accepting one order. The presenter takes an OrderDetailTO and drives the
 * view. The view shows the given message text and then runs updateButtons.
 */
package com.sankuai.erp.module.waimai.detail.acceptorder;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public interface AcceptOrderContract {
    interface IAcceptOrderView extends MvpView<IAcceptOrderPresenter> {
        void updateButtons();

        void showError(String code);
    }

    interface IAcceptOrderPresenter extends IPresenter<IAcceptOrderView> {
        void acceptOrder(OrderDetailTO orderDetailTO);
    }
}
