package com.sankuai.erp.component.order.contract;

import com.sankuai.sjst.ls.to.OrderListItemTOThrift;
import com.sankuai.erp.component.order.entity.vo.OrderFilter;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;

import java.util.List;

/**
 * Contract for the order list page. The list view extends AntiCheckoutView, so the list can start
 * anti-checkout itself. The filter presenter extends ActionCallback, so every implementation must
 * also provide detachView and isReady.
 */
public interface OrderListContract {
    /**
     * 订单列表视图
     */
    interface OrderListView extends AntiCheckoutContract.AntiCheckoutView {
        /**
         * 显示错误消息
         *
         * @param text 文字
         */
        void showErrorMessage(String text);

        /**
         * 展示订单列表
         *
         * @param orderList 订单列表
         */
        void showOrderList(List<OrderListItemTOThrift> orderList);

        /**
         * 刷新订单列表
         */
        void refresh();

        /**
         * 显示订单详情
         */
        void showDetailDialog(String orderId);

        /**
         * 显示页码
         *
         * @param currentPage 当前页
         */
        void showPageNumber(int currentPage);

        /**
         * 应用过滤器到列表
         *
         * @param mOrderFilter 过滤条件
         */
        void applyFilterToList(OrderFilter mOrderFilter);

        /**
         * 显示空视图
         */
        void showEmptyView();
    }

    /**
     * 订单过滤事件
     */
    interface OrderFilterPresenter extends AntiCheckoutContract.ActionCallback {

        /**
         * 更新过滤参数
         *
         * @param mOrderFilter 订单过滤
         * @param isSearch     是否为搜索
         */
        void applyFilterSilently(OrderFilter mOrderFilter, boolean isSearch);

        /**
         * 显示订单明细
         *
         * @param order 订单
         */
        void showOrderDetail(OrderBaseTOThrift order);

        /**
         * 过滤器更改回调
         *
         * @param order 过滤条件
         */
        void onFilterChanged(OrderFilter order);

        /**
         * 过滤设置回调
         *
         * @param order 过滤条件
         */
        void onFilterSubmit(OrderFilter order);

        /**
         * 过滤设置重置回调
         *
         * @param order 过滤条件
         */
        void onFilterReset(OrderFilter order);

        /**
         * 应用过滤条件
         *
         * @param filter 过滤参数
         */
        void applyFilter(OrderFilter filter);
    }
}
