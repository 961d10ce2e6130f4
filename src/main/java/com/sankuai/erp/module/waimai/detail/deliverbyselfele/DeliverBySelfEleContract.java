/*
 * Declares the view and presenter roles for the Ele self-delivery dialog: the presenter submits a
 * delivery, then calls the view's showToast8 and updateButtons with the outcome.
 */
package com.sankuai.erp.module.waimai.detail.deliverbyselfele;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;

public interface DeliverBySelfEleContract {

    interface DeliverBySelfEleView extends MvpView<IDeliverBySelfElePresenter> {

        void showToast8(String msg);

        void updateButtons();

    }

    interface IDeliverBySelfElePresenter extends IPresenter<DeliverBySelfEleView> {

        void deliverBySelf(int type, DeliveryInfoTO deliveryInfo);

    }
}
