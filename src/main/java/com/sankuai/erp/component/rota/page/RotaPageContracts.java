package com.sankuai.erp.component.rota.page;

import android.content.Context;

/**
 * Contracts shared by rota pages. BaseRotaFragment implements RotaPageView.
 */
public interface RotaPageContracts {

    /**
     * 交接班页面View的基础功能
     */
    interface RotaPageView {

        /**
         * 关闭加载框
         */
        void dismissLoading();

        /**
         * 显示加载框
         */
        void showLoading(String msg);

        /**
         * @return true 表示View已不可用，如已销毁或不可见等
         */
        boolean isViewInactive();

        /**
         * 显示一个toast
         * @param msg 消息
         */
        void showToast(String msg);

        /**
         * 弹出一个警告
         * @param msg 消息
         */
        void showWarning(String msg);
    }

    interface RotaPageLifecycle {

        /**
         * 初始化
         * @param context
         */
        void init(Context context);

        /**
         * 是否就绪
         * @return true为就绪
         */
        boolean isReady();

        /**
         * 释放
         */
        void release();
    }

}
