package com.sankuai.erp.component.bosshd.table.dialog;

import android.support.annotation.NonNull;

import com.sankuai.erp.component.bosshd.common.DialogActions;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

/**
 * Bundle keys and MVP interfaces for the area add and edit dialog. KEY_SIMPLE_EDIT has the same
 * string as TableEditContract.KEY_SIMPLE_EDIT.
 */
public interface AreaEditContract {
    String KEY_SIMPLE_EDIT = "isSimpleEdit";
    /**
     * An id of 0 (AreaEditDialogHelper.DEFAULT_ID) or no id means a new area.
     */
    String KEY_ID = "id";
    String KEY_NAME = "name";

    /**
     * areaedit view
     */
    interface AreaEditView extends MvpView, DialogActions {
        /**
         * title
         *
         * @param tips
         */
        void showTitle(String tips);

        /**
         * onResult
         *
         * @param op
         */
        void onResult(int op);
    }

    /**
     * area edit presenter
     */
    interface AreaEditPresenter extends Presenter {
        /**
         * deatch
         */
        void detach();

        /**
         * add areas
         *
         * @param areaName
         */
        void addArea(@NonNull String areaName);

        /**
         * update area
         *
         * @param areaId
         * @param areaName
         */
        void updateArea(int areaId, @NonNull String areaName);

        /**
         * delete area
         *
         * @param areaId
         */
        void deleteArea(int areaId);
    }
}
