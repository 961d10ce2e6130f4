package com.sankuai.erp.component.callformeal.callformeal;

import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.LoadingView2;
import com.sankuai.erp.component.callformeal.callformeal.taken.MealTakenFragment;
import com.sankuai.erp.component.callformeal.callformeal.untaken.MealUnTakenFragment;

/**
 * 叫号取餐主页面的 view 与 presenter 定义
 */
class MealMainContract {

    /**
     * View of the main page. The presenter reaches both tab fragments through it.
     */
    interface View2 extends LoadingView2 {

        /**
         * All items were marked as picked up.
         */
        void onAllPickedUp();

        /**
         * show toast
         * @param tip tip text
         */
        void showToast(int tip);

        /**
         * show error message
         *
         * @param message error message
         */
        void showErrorMessage(String message);

        /**
         * Can return null, so the presenter checks it before each use.
         */
        MealUnTakenFragment getUntakenFragment();

        MealTakenFragment getTakenFragment();
        /**
         * show tip.
         * @param messageId tip text
         */
        void showTip(int messageId);

        /**
         *show content layout
         */
        void showContent();

        /**
         * show loading
         */
        void showLoading5();
    }

    /**
     * Presenter of the main page. loadData accepts tabs 100, 101 and 102, and other values do
     * nothing.
     */
    interface Presenter extends BasePresenter2 {

        /**
         * 根据标签加载数据
         */
        void loadData(int tab);

        /**
         * 加载所有的数据
         */
        void loadAllData();

        /**
         * 全部标记为已取餐
         */
        void pickUpAll();
    }
}
