/*
 * Declares the view and presenter pair for cancelling an order's delivery; the presenter receives
 * a DeliveryInfoTO carrying the order id and the delivery staff's name and phone.
 */
package com.sankuai.erp.module.waimai.detail.canceldelivery;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;

public interface CancelDeliveryContract {

    interface CancelDeliveryView extends MvpView<ICancelDeliveryPresenter> {

        void showMessage(String msg);

        void updateButtons();
    }

    interface ICancelDeliveryPresenter extends IPresenter<CancelDeliveryView> {

        void cancelDelivery(int businessType, DeliveryInfoTO deliveryInfo);
    }
}
