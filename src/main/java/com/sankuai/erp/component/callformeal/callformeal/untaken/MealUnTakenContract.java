/*
 * Declares the view and presenter for the untaken-meals list. The presenter loads pages for a
 * business type and query key, then acts on single items through markTaken and callAgain. The view
 * receives a full list or appended pages, a finish signal for loading more, per-item and per-order
 * refreshes, toasts and the empty state.
 */
package com.sankuai.erp.component.callformeal.callformeal.untaken;

import android.content.Context;

import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.LoadingView2;
import com.sankuai.erp.component.callformeal.callformeal.MealFilter;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import java.util.List;

/**
 * @description: [叫号完成界面，未取餐]契约类
 **/
class MealUnTakenContract {
    /**
     * Extends LoadingView2, so implementers also provide the loading display members declared
     * there.
     */
    interface View2 extends LoadingView2 {
        /**
         * 添加更多条目
         *
         * @param data
         */
        void appendItems(List<CallPickupListItem> data);

        /**
         * 设置条目
         *
         * @param data
         */
        void setItems(List<CallPickupListItem> data);

        /**
         * 没有更多的数据，最后一页不在加载更多
         */
        void finishLoadMore();

        /**
         * This takes a single item, while setItems and appendItems take whole lists.
         */
        void refreshList(CallPickupListItem item);

        /**
         * This takes a string resource id, while showToastText takes literal text.
         */
        void showToast(int resId);

        void showToastText(String msg);

        /**
         * The order is identified by its id string here, not by a list item as in refreshList.
         */
        void refreshCallCount(String orderId);

        /**
         * 设置Empty view
         *
         * @param isEmpty 是否为empty view
         */
        void showEmptyState(boolean isEmpty );

        /**
         * Returns the view's Android Context to callers of this contract.
         */
        Context getContext();
    }

    /**
     * Extends BasePresenter2, so implementers also provide the lifecycle members declared there.
     */
    interface Presenter extends BasePresenter2 {

        /**
         * 获取列表数据
         *
         * @param business 餐类
         * @param queryKey 查询key，订单号
         */
        void loadList(CallForMealBusinessType business, String queryKey, MealFilter filter);

        /**
         * 更新待取餐为已取餐
         *
         * @param item 列表条目
         */
        void markTaken(CallPickupListItem item);

        /**
         * 上拉加载更多
         *
         * @param needLoading 是否需要加载
         */
        void loadMore(boolean needLoading);

        /**
         * Like markTaken, this acts on one list item.
         */
        void callAgain(CallPickupListItem item);
    }
}
