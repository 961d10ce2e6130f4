/*
 * Pairs a view and a presenter for the merge-table flow. The presenter loads tables and reports
 * back through View2's empty-tip, order-error or show-tables calls, and detach() ends the link
 * between them.
 */
package com.sankuai.erp.component.table.widget.merge;

import android.support.annotation.UiThread;

import com.sankuai.erp.framework.business.bean.Table;

import java.util.List;

@UiThread
class MergeTableContract {
    interface View2 {
        /**
         * 设置Presenter
         * @param presenter
         */
        void setPresenter(@org.jetbrains.annotations.NotNull Presenter presenter);

        /**
         * 显示空提示
         */
        void showEmptyTip();

        /**
         * 显示订单错误信息
         */
        void showOrderInfoError();

        /**
         * 显示数据
         * @param datas
         */
        void showTables(List<Table> datas);
    }

    interface Presenter {
        /** 加载指定桌台数据 */
        void loadTables();

        /**
         * 释放资源
         */
        void detach();
    }
}
