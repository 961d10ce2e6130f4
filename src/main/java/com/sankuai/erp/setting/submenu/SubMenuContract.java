/*
 * Pairs a presenter and a view for the cashier app's "more" page. The fragment forwards user
 * actions to Presenter, and Presenter reports back through View2 by hiding the loading indicator
 * and showing a message dialog.
 */
package com.sankuai.erp.setting.submenu;

import com.sankuai.erp.platform.DetachableView;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.setting.configdownload.SyncDataFragmentDialog;

/**
 * 用于与收银应用更多页面，所用MVP模式
 */
public interface SubMenuContract {

    interface Presenter extends Releasable {

        /**
         * 打开钱箱
         */
        void openMoneyBox();

        /**
         * 绑定信息弹框
         */
        void bindDialog(SyncDataFragmentDialog dialog);

        /**
         * The shown implementation dispatches ActionCode.ACTION_DOWNLOAD through SubMenuRouter,
         * and the fragment's logout button routes through this method.
         */
        void requestAppDownload();

        /**
         * 执行同步全部数据命令
         */
        void syncData();

        /**
         * 同步配置参数
         */
        void syncSettings();

        /**
         * 同步用户数据
         */
        void syncUsers();

        /**
         * The fragment calls this both when it saves its state and when it is destroyed. The
         * implementation cancels all three model loads, whichever of them were started.
         */
        void cancelRequests();

    }

    /**
     * 视图层
     */
    interface View2 extends DetachableView<Presenter> {

        /**
         * 展示错误信息
         */
        void showError(String errorCode);

        /**
         * 隐藏进度框
         */
        void hideLoading();

    }

}
