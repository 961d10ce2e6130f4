/*
 * Declares the view and presenter pair for the table and area management screen, plus a callback
 * for picking one area. The presenter receives user actions and loads data. It answers by calling
 * view methods that render areas, tables, dialogs, menus and errors.
 */
package com.sankuai.erp.component.bosshd.table;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.table.bean.BeanSelectWrapper;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;

import java.util.List;

public interface TableContract {
    interface TableView extends MvpView {
        void changeTitle(String title);

        /**
         * TablePresenterImpl passes its area list with the all-areas entry first, followed by the
         * areas in rank order.
         */
        void showAreas(List<BeanSelectWrapper<TableAreaVO>>areas);

        void scrollToSelectArea(int position);
        void showTable(List<TableVO> tables);

        /**
         * TablePresenterImpl calls this after a failed load, together with showErrWarning.
         */
        void showRetry(String errMsg);

        void showErrWarning(String errMsg);
        void hideSortDialog();

        void showTableSortDialog(List<TableVO> dataSet);

        void showAreaOpMenu(TableAreaVO tableAreaVO);

        /**
         * The full area list is passed along with the table.
         */
        void showTableOpMenu(TableVO tableVO, List<TableAreaVO> tableAreaVOs);

        void showAreaSortDialog(List<TableAreaVO> dataSet);

        /**
         * The listener is called with the area the user picks. TablePresenterImpl ignores a null
         * pick.
         */
        void showSelectAreaDialog(List<TableAreaVO> dataSet, AreaSelectListener listener);

        /**
         * areaId can be the all-areas id -1, or the no-selection sentinel when this is called
         * before the first load.
         */
        void showAddTableDialog(int areaId, List<TableAreaVO> areas, boolean isBussiness);

        /**
         * TablePresenterImpl passes true only when the business type list is exactly [1].
         */
        void showBussiness(boolean isBussiness);
    }

    interface TablePresenter extends Presenter {
        void onAreaSelected(int areaId);

        void onTableSortClick();

        void onAreaSortClick();

        void onAddTableClick(boolean isBussiness);

        void onSaveTableSort(List<TableVO> dataSet);

        void onSaveAreaSort(List<TableAreaVO> dataSet);

        void onAreaMoreClick(TableAreaVO tableAreaVO);

        void onTableMoreClick(TableVO tableVO);

        /**
         * Shows the loading state, then fetches every area together with its tables.
         */
        void onLoad();

        /**
         * Must be called when the view goes away, so that event bus subscriptions stop calling
         * into it.
         */
        void onDetach();
    }

    interface AreaSelectListener {
        void onSelected(TableAreaVO tableAreaVO);
    }
}
