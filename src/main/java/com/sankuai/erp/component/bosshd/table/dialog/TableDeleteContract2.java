/*
 * Defines the view callbacks and presenter call that connect the table-delete dialog to its
 * presenter, keyed by an integer table id.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class TableDeleteContract2 {

    interface DeleteView extends MvpView {
        void onDeleteSuccess();

        void onDeleteError(String message);
    }

    interface DeletePresenter extends Presenter {
        void deleteTable(int tableId);
    }
}
