package com.sankuai.erp.component.bosshd.table.dialog;

import android.content.Context;
import android.support.annotation.IntDef;

import com.sankuai.erp.component.bosshd.common.DialogActions;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Bundle keys read by TableEditDialogBase.setup and the mode constants it switches on.
 */
public class TableEditContract {
    /**
     * A table id of 0 or a missing id means the dialog adds rather than edits.
     */
    public static final String KEY_TABLE_ID = "table_id";
    public static final String KEY_TABLE_SEAT_COUNT = "table_seat_count";
    public static final String KEY_TABLE_NAME = "table_name";
    public static final String KEY_AREA_ID = "areaId";
    /**
     * KEY_AREA_LIST holds a JSON list of TableAreaVO, and KEY_AREA_ARRAYLIST a parcelable list.
     * The parcelable list is read first.
     */
    public static final String KEY_AREA_LIST = "areaList";
    public static final String KEY_AREA_ARRAYLIST = "area_arraylist";
    /**
     * Only consulted when no nonzero table id is given.
     */
    public static final String KEY_ADD_BATCH = "isAddBatch";
    /**
     * Same string as AreaEditContract.KEY_SIMPLE_EDIT. It only selects statistics event ids.
     */
    public static final String KEY_SIMPLE_EDIT = "isSimpleEdit";
    /**
     * MODE_ADD is 0, the default of an unset int field, so a dialog with no saved state starts in
     * add mode. TableEditDialogBase.MODE_ADD also has the value 0.
     */
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_ADD_BATCH = 2;

    /**
     * table view
     */
    interface TableEditView extends MvpView, DialogActions {
        /**
         * saveSelectArea is passed on to showAreaList unchanged.
         */
        void showAreas(List<TableAreaVO> areas, boolean saveSelectArea);

        void showTitle(String tips);

        void onResult(int op);

        void onComplete();
    }

    /**
     * table presenter
     */
    interface TableEditPresenter extends Presenter {
        /**
         * detach
         */
        void detach();

        /**
         * add tabel
         *
         * @param context
         * @param continueAdd
         * @param areaId
         * @param tableName
         * @param seatCount
         */
        void addTable(Context context, boolean continueAdd, int areaId, String tableName, int seatCount);

        /**
         * update table
         *
         * @param context
         * @param areaId
         * @param tabelId
         * @param tableName
         * @param seatCount
         */
        void updateTable(Context context, int areaId, int tabelId, String tableName, int seatCount);

        /**
         * add batch tables
         *
         * @param context
         * @param areaId
         * @param seatCount
         * @param tableCount
         */
        void addBatchTables(Context context, int areaId, int seatCount, int tableCount);

        /**
         * loadAreas
         *
         * @param passList
         */
        void loadAreas(boolean passList);

        /**
         * delete table
         *
         * @param tabelId
         */
        void deleteTable(int tabelId);
    }

    /**
     * Table mode: add, edit or add in batch
     */
    @IntDef({MODE_ADD, MODE_EDIT, MODE_ADD_BATCH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TableMode {
    }
}
