/*
 * The MVP contract for agreeing to an order cancellation. The presenter takes a business type and
 * an order id string. The view shows messages and runs updateButtons.
 */
package com.sankuai.erp.module.waimai.detail.agreecancel;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface AgreeCancelContract {
    interface IAgreeCancelView extends MvpView<IAgreeCancelPresenter> {
        void updateButtons();

        void showError(String code);
    }

    interface IAgreeCancelPresenter extends IPresenter<IAgreeCancelView> {
        void cancelOrder(int businessType, String orderId);
    }
}
