/*
 * Pairs an order-list view with its presenter as a model-view-presenter contract. The presenter
 * loads paged orders, refund counts and button-status data, and pushes each result to the matching
 * view method. Each side is typed by the other through MvpView and IPresenter, so an
 * implementation of one names the other's interface.
 */
package com.sankuai.erp.module.waimai.order;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;

import java.util.List;

public interface OrderContract {

    interface OrderView extends MvpView<IOrderPresenter> {
        /**
         * 展示订单列表
         *
         * @param wrapper
         * @param pageInfo
         */
        void showOrders(OrderListWrapperTO wrapper, ApiResponse.PageInfo pageInfo);

        /**
         * 展示退单数
         *
         * @param count
         */
        void showRefundCount(RefundOrderCountTO count);

        /**
         * 展示订单按钮权限状态
         *
         * @param statusTOList
         */
        void showOrderStatus(List<OrderStatusTO> statusTOList);
    }

    interface IOrderPresenter extends IPresenter<OrderView> {
        /**
         * 加载订单分页列表
         *
         * @param orderFilterTO
         */
        void loadOrders(OrderFilterTO orderFilterTO, boolean showLoading);

        /**
         * 加载订单分页列表
         *
         * @param orderFilterTO
         */
        void loadOrdersByListType(OrderFilterTO orderFilterTO, boolean showLoading);
        /**
         * 加载退单数量
         *
         * @param orderFilterTO
         */
        void loadRefundCount(OrderFilterTO orderFilterTO);

        /**
         * 根据订单状态获取按钮权限
         */
        void updateButtons();
    }
}
