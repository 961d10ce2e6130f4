/*
 * Declares the view and presenter roles for the self-delivery dialog: the presenter submits a
 * delivery, then calls the view's showToast7 and updateButtons with the outcome.
 */
package com.sankuai.erp.module.waimai.detail.deliverbyself;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;

public interface DeliverBySelfContract {

    interface DeliverBySelfView extends MvpView<IDeliverBySelfPresenter> {

        void showToast7(String msg);

        void updateButtons();

    }

    interface IDeliverBySelfPresenter extends IPresenter<DeliverBySelfView> {

        void deliverBySelf(int type, DeliveryInfoTO deliveryInfo);

    }
}
