/*
 * Defines the view and presenter pair for crowd delivery of an order: the presenter fetches fees
 * and confirms delivery, and the view shows fees and messages and closes itself.
 */
package com.sankuai.erp.module.waimai.detail.deliverbycrowd;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.DeliverInfoTO;
import com.sankuai.erp.waimai.platform.bean.ShippingGetTO;
import com.sankuai.erp.waimai.platform.bean.ShippingInfoTO;

import java.util.List;

public interface DeliverByCrowdContract {
    interface IDeliverByCrowdPresenter extends IPresenter<DeliverByCrowdView> {
        void queryDeliveryFees(int businessType, ShippingGetTO shipping);

        void confirmOrderDeliver(int businessType, DeliverInfoTO deliverInfo);
    }

    interface DeliverByCrowdView extends MvpView<IDeliverByCrowdPresenter> {
        void showMessage(String message);

        void close();

        /**
         * Receives the result of the fee query; the presenter only calls this with a non-empty
         * list.
         */
        void showShippingInfo(List<ShippingInfoTO> data);
    }
}
