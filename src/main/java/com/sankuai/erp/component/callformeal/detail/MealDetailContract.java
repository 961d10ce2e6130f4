/*
 * Defines the contract for the pickup detail dialog: the presenter calls a customer's number or
 * marks the meal as taken, and reports back through view callbacks, toasts and dismissal.
 */
package com.sankuai.erp.component.callformeal.detail;

import android.content.Context;

import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.LoadingView2;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

public interface MealDetailContract {

    interface MealDetailView extends LoadingView2 {

        /**
         * 一个item取餐成功之后的回调
         */
        void onItemCalled(CallPickupListItem item);

        /**
         * 呼叫成功之后的回调
         */
        void onCallNumberSent(String orderId);

        /**
         * 显示消息
         */
        void showToast(String message);

        /**
         * 获取上下文
         */
        Context getContext();

        /**
         * 关闭详情页面
         */
        void dismiss();
    }

    /**
     * Both actions receive the list item whose details the dialog is showing.
     */
    interface MealDetailPresenter extends BasePresenter2 {

        /**
         * 呼叫取餐
         */
        void callNumber(CallPickupListItem item);


        /**
         * 取餐
         */
        void takeMeal(CallPickupListItem mealItem);
    }
}
