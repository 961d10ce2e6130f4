/*
 * Declares the view and presenter pair for choosing a table to change to: the view shows areas,
 * tables and a loading state and can be closed, while the presenter loads the tables, confirms or
 * clears the selection, and supplies the current order's table info; all calls are marked for the
 * UI thread.
 */
package com.sankuai.erp.component.table.widget.change;

import android.support.annotation.UiThread;

import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;

import java.util.List;

@UiThread
class ChangeTableContract {

    interface View2 {

        void showAreas(List<TableArea> areaInfos);

        void showTables(List<Table> tables);

        void setPresenter(@org.jetbrains.annotations.NotNull Presenter presenter);

        void showLoading();

        void dismiss3();

        boolean isShowing();
    }

    interface Presenter {
        /**
         * 加载桌台
         */
        void loadTables();

        /**
         * 确认选择
         */
        void confirm();

        /**
         * 清理选中状态
         */
        void clearSelection();

        /**
         * 当前订单的桌台信息
         */
        OrderTableInfo getOrderTableInfo();
    }
}
