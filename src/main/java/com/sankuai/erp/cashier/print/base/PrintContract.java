/*
 * Groups three nested interfaces: a presenter with release and readiness checks, a print view for
 * strings, loading, info and messages, and a dialog view adding warnings and dismissal.
 */
package com.sankuai.erp.cashier.print.base;

import android.support.annotation.StringRes;

/**
 * 打印模块 MVP 基础约定
 */
public interface PrintContract {

    interface Presenter {
        /**
         * 页面销毁时释放资源
         */
        void release();

        /**
         * 视图未设置或仍附着时为 true
         */
        boolean isReady();
    }

    interface PrintView {
        String getString(@StringRes int resId);

        void hideLoading();

        void showInfo(String message);

        void showMessage(String msg, boolean cancelAble);

        boolean isViewAttached();
    }

    interface PrintDialogView extends PrintView {
        void showWarning(String message);

        void dismiss();
    }
}
