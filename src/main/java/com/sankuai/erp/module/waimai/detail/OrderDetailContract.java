/*
 * Pairs the order-detail view and presenter: the presenter loads an order by its view id and
 * forwards print requests, and the view receives the loaded order to display.
 */
package com.sankuai.erp.module.waimai.detail;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public interface OrderDetailContract {

    interface IOrderDetailPresenter extends IPresenter<OrderDetailView> {
        void loadOrderDetail(String orderViewId);

        void operateOrder(OrderDetailTO orderDetail, int... printTypes);
    }

    interface OrderDetailView extends MvpView<IOrderDetailPresenter> {
        void showOrderDetail(OrderDetailTO detailTO);
    }
}
