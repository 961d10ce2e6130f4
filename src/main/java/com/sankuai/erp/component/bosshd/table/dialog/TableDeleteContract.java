/*
 * Pairs a delete-table view, which is told of success or given an error text, with a presenter
 * that takes the id of the table to delete.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class TableDeleteContract {
    /**
     * table delete view
     */
    interface TableDeleteView extends MvpView {
        void onDeleteSuccess();

        void onDeleteError(String tips);
    }

    /**
     * table presenter
     */
    interface TableDeletePresenter extends Presenter {
        void deleteTable(int tableId);
    }
}
