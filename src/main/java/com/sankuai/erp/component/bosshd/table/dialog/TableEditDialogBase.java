/*
 * Holds the logic shared by the table add, edit and batch-add dialogs; subclasses supply the
 * layout, the action view and its check and action, the area list display and the selected area.
 * setup binds the views, restores fields from the bundle, picks the mode, and gets the area list
 * from the bundle's parcelable list, its JSON string or the presenter. It then sets the title, the
 * visible groups and the buttons. The buttons log an event and call save, which validates the form
 * and calls addTable, addBatchTables or updateTable. Results come back through onSaveResult,
 * resetForm and showAreas.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.edittext.MaxLengthWatcher;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

public abstract class TableEditDialogBase {
    /**
     * Same value as TableEditContract.MODE_ADD.
     */
    public static final int MODE_ADD = 0;
    public static final String TAG = "TableEditDialogFragment";
    /**
     * Upper bound for a batch: 50 tables are accepted and 51 are rejected.
     */
    public static final int MAX_BATCH_COUNT = 50;
    protected Context context;
    protected EditText tableNameEdit;
    protected EditText seatCountEdit;
    protected TableEditContract.TableEditPresenter presenter;
    /**
     * Restored from the bundle and exposed by getAreaId; save sends the selected area's id, not
     * this one.
     */
    private int areaId = 0;
    /**
     * A nonzero value puts the dialog in edit mode; resetForm sets it back to 0.
     */
    private int tableId = 0;
    /**
     * Defaults to 0, which is MODE_ADD, when setup gets no bundle.
     */
    private int mode;
    private List<TableAreaVO> areas;
    private TableEditContract.TableEditView view;
    private Group tableNameGroup;
    private Group tableCountGroup;
    private EditText tableCountEdit;
    private String pageInfo;
    /**
     * Empty unless restored from the bundle; getCid then falls back to a mode-based id.
     */
    private String cid = "";
    private boolean simpleEdit = true;

    /**
     * setup
     *
     * @param context
     * @param view
     * @param presenter
     * @param pageInfo
     * @param contentView
     * @param savedState
     */
    @TargetApi(12)
    public void setup(Context context, TableEditContract.TableEditView view, TableEditContract.TableEditPresenter presenter,
                      String pageInfo, View contentView, Bundle savedState) {
        this.context = context;
        this.view = view;
        this.presenter = presenter;
        this.pageInfo = pageInfo;
        this.view.setContentView(getLayoutId());
        tableNameEdit = contentView.findViewById(R.id.et_table_name);
        seatCountEdit = contentView.findViewById(R.id.et_seat_count);
        tableNameGroup = contentView.findViewById(R.id.group_table_name);
        tableCountGroup = contentView.findViewById(R.id.group_table_count);
        tableCountEdit = contentView.findViewById(R.id.et_table_count);
        tableNameEdit.addTextChangedListener(new MaxLengthWatcher());

        // A subclass may return null, in which case no action click handler is attached.
        View actionView = getActionView(contentView);
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the subclass check fails, the areas are reloaded with saveSelectArea
                    // true instead of running the action.
                    if (isValid()) {
                        performAction();
                    } else {
                        TableEditDialogBase.this.presenter.loadAreas(true);
                    }
                }
            });
        }

        if (savedState != null) {
            cid = savedState.getString("cid", "");

            if (savedState.containsKey("pageInfo")) {
                this.pageInfo = savedState.getString("pageInfo", "");
            }
            simpleEdit = savedState.getBoolean(TableEditContract.KEY_SIMPLE_EDIT, true);
            areaId = savedState.getInt(TableEditContract.KEY_AREA_ID, 0);
            tableId = savedState.getInt(TableEditContract.KEY_TABLE_ID, 0);
            int seatCount = savedState.getInt(TableEditContract.KEY_TABLE_SEAT_COUNT, 0);
            String tableName = savedState.getString(TableEditContract.KEY_TABLE_NAME);
            tableNameEdit.setText(tableName);
            tableNameEdit.setSelection(tableNameEdit.getText().length());
            // A seat count of 0 or less leaves the field empty, so it shows no value.
            seatCountEdit.setText(seatCount > 0 ? String.valueOf(seatCount) : "");
            // A table id takes precedence over the batch flag: table id 5 with isAddBatch true
            // gives MODE_EDIT.
            if (tableId != 0) {
                mode = TableEditContract.MODE_EDIT;
            } else if (savedState.getBoolean(TableEditContract.KEY_ADD_BATCH, false)) {
                mode = TableEditContract.MODE_ADD_BATCH;
            } else {
                mode = TableEditContract.MODE_ADD;
            }

            // Area sources are tried in order: the parcelable list, then the JSON string, then a
            // fetch through the presenter with saveSelectArea false.
            areas = savedState.getParcelableArrayList(TableEditContract.KEY_AREA_ARRAYLIST);
            if (areas == null || areas.isEmpty()) {
                //上级页面传来的列表
                String areaList = savedState.getString(TableEditContract.KEY_AREA_LIST, "");
                if (!TextUtils.isEmpty(areaList)) {
                    areas = JsonUtil.fromJson(areaList, new TypeToken<List<TableAreaVO>>() {
                    }.getType());
                    // A string that parses to null or to an empty list also falls back to the
                    // fetch.
                    if (areas == null || areas.isEmpty()) {
                        presenter.loadAreas(false);
                    } else {
                        showAreas(areas, false);
                    }
                } else {
                    SdkLog.error(TAG, "no areaList param");
                    presenter.loadAreas(false);
                }
            } else {
                showAreas(areas, false);
            }
        }

        // Batch mode hides the name group and shows the count group; the other two modes do the
        // reverse.
        switch (mode) {
            case TableEditContract.MODE_ADD:
                this.view.setTitle(R.string.bosshd_table_add);
                tableNameGroup.setVisibility(View.VISIBLE);
                tableCountGroup.setVisibility(View.GONE);
                break;
            case TableEditContract.MODE_EDIT:
                this.view.setTitle(R.string.bosshd_table_edit);
                tableNameGroup.setVisibility(View.VISIBLE);
                tableCountGroup.setVisibility(View.GONE);
                break;
            case TableEditContract.MODE_ADD_BATCH:
                this.view.setTitle(R.string.bosshd_table_add_batch);
                tableNameGroup.setVisibility(View.GONE);
                tableCountGroup.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs after the mode is settled, because the buttons depend on it.
        setupButtons();
    }

    protected List<TableAreaVO> getAreas() {
        return areas;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract View getActionView(View view);

    protected abstract boolean isValid();

    protected abstract void performAction();

    protected abstract void showAreaList(@NonNull List<TableAreaVO> areas, boolean saveSelectArea);

    protected abstract TableAreaVO getSelectedArea();

    /**
     * Add mode gets save-and-continue (continueAdd true) and plain save (false). Batch gets a
     * single save with no logging. Edit gets save and a confirmed delete. resetForm calls this
     * again after switching to add mode.
     */
    private void setupButtons() {
        if (mode == TableEditContract.MODE_ADD) {
            view.setPositiveButton(R.string.bosshd_common_save_and_continue, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (simpleEdit) {
                        StatisticsUtils.logView(pageInfo, "b_z05qamby", getCid());
                    } else {
                        StatisticsUtils.logView(pageInfo, "b_y9m3c9oj", getCid());
                    }
                    save(true);
                }
            });
            view.setNegativeButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (simpleEdit) {
                        StatisticsUtils.logView(pageInfo, "b_koeb8e9o", getCid());
                    } else {
                        StatisticsUtils.logView(pageInfo, "b_htezegpy", getCid());
                    }
                    save(false);
                }
            });
        } else if (mode == TableEditContract.MODE_ADD_BATCH) {
            view.setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    save(false);
                }
            });
        } else if (mode == TableEditContract.MODE_EDIT) {
            view.setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StatisticsUtils.logView(pageInfo, "b_tzvko6gn", getCid());
                    // continueAdd reaches only addTable, so true has no effect here because
                    // updateTable takes no such flag.
                    save(true);
                }
            });
            view.setNegativeButton(R.string.bosshd_common_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StatisticsUtils.logView(pageInfo, "b_qsmgrdea", getCid());
                    // deleteTable runs only from the confirmation's right button; the left button
                    // cancels.
                    new CommonDialog.Builder(context).setMessage(R.string.bosshd_ensure_delete_table).setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, View view) {
                            presenter.deleteTable(tableId);
                        }
                    }).setLeftText(R.string.bosshd_cancel).show();
                }
            });
        }
    }

    /**
     * Checks run in a fixed order: name (skipped in batch mode), selected area, seat count
     * present, seat count at least 1, then the batch count. Each failure shows a reminder and
     * stops.
     */
    protected void save(boolean continueAdd) {
        String tableName = tableNameEdit.getText().toString().trim();
        if (mode != TableEditContract.MODE_ADD_BATCH) {
            if (TextUtils.isEmpty(tableName)) {
                view.showTitle(context.getString(R.string.bosshd_remind_empty_table_name));
                return;
            }
        }
        TableAreaVO selectedArea = getSelectedArea();
        if (selectedArea == null) {
            view.showTitle(context.getString(R.string.bosshd_remind_empty_belongs_area));
            return;
        }
        String seatCountStr = seatCountEdit.getText().toString();
        if (TextUtils.isEmpty(seatCountStr)) {
            view.showTitle(context.getString(R.string.bosshd_remind_empty_seat_count));
            return;
        }
        int seatCount = 0;
        // Text that fails to parse is logged and leaves seatCount at 0, so "abc" gets the same
        // less-than-1 reminder as "0".
        try {
            seatCount = Integer.parseInt(seatCountStr);
        } catch (Exception e) {
            SdkLog.error(TAG, "转换数字时出错，原内容：" + seatCountEdit.getText(), e);
        }

        if (seatCount < 1) {
            view.showTitle(context.getString(R.string.bosshd_remind_error_seacount_less_than_1));
            return;
        }

        if (mode == TableEditContract.MODE_ADD) {
            presenter.addTable(context, continueAdd, selectedArea.getAreaId(), tableName, seatCount);
        } else if (mode == TableEditContract.MODE_ADD_BATCH) {
            String tableCountStr = tableCountEdit.getText().toString();
            if (TextUtils.isEmpty(tableCountStr)) {
                view.showTitle(context.getString(R.string.bosshd_remind_empty_table_count));
                return;
            }
            int tableCount = 0;
            try {
                tableCount = Integer.parseInt(tableCountStr);
            } catch (Exception e) {
                SdkLog.error(TAG, "转换数字时出错，原内容：" + tableCountEdit.getText(), e);
            }
            // Examples: 0, 51, or text that fails to parse (giving 0) all show the over-50
            // reminder.
            if (tableCount < 1 || tableCount > MAX_BATCH_COUNT) {
                view.showTitle(context.getString(R.string.bosshd_remind_error_add_table_batch_over_50));
                return;
            }
            presenter.addBatchTables(context, selectedArea.getAreaId(), seatCount, tableCount);
        } else if (mode == TableEditContract.MODE_EDIT) {
            presenter.updateTable(context, selectedArea.getAreaId(), tableId, tableName, seatCount);
        }
    }

    /**
     * The list is stored even when it is null or empty; then showAreaList, whose parameter is
     * NonNull, is skipped and the user is told to create an area.
     */
    public void showAreas(List<TableAreaVO> areas, boolean saveSelectArea) {
        this.areas = areas;
        if (areas != null && !areas.isEmpty()) {
            showAreaList(areas, saveSelectArea);
        } else {
            view.showTitle(context.getString(R.string.bosshd_remind_create_an_area));
        }
    }

    public int getAreaId() {
        return areaId;
    }

    /**
     * Handles the result of an add, update or delete operation.
     */
    public void onSaveResult(int op) {
        // op is matched against the MODE_ constants 0, 1 and 2; only case 1 logs, choosing the id
        // from the current mode. Every op, including unknown ones, ends with dismiss.
        switch (op) {
            case TableEditContract.MODE_ADD:
                view.showTitle(context.getString(R.string.bosshd_remind_success_table_add));
                break;
            case TableEditContract.MODE_EDIT:
                if (mode == TableEditContract.MODE_ADD) {
                    StatisticsUtils.logView(pageInfo, "b_i6sb00yy", getCid());
                } else if (mode == TableEditContract.MODE_EDIT) {
                    StatisticsUtils.logView(pageInfo, "b_6krug4ax", getCid());
                }
                view.showTitle(context.getString(R.string.bosshd_remind_success_table_update));
                break;
            case TableEditContract.MODE_ADD_BATCH:
                view.showTitle(context.getString(R.string.bosshd_remind_success_table_delete));
                break;
            default:
                break;
        }

        view.dismiss();
    }

    /**
     * Puts the dialog back into add mode for another entry: it clears the table id and both text
     * fields, rebuilds the buttons and opens the keyboard on the name field. The area selection is
     * left as it is.
     */
    public void resetForm() {
        view.showTitle(context.getString(R.string.bosshd_remind_success_table_add));
        tableId = 0;
        mode = TableEditContract.MODE_ADD;
        view.setTitle(R.string.bosshd_table_add);
        tableNameEdit.setText("");
        seatCountEdit.setText("");
        setupButtons();
        KeyboardUtils.showSoftInput(tableNameEdit);
    }

    public void detach() {
        // Guards against detach being called before setup has set the presenter.
        if (presenter != null) {
            presenter.detach();
        }
    }

    //传入当前填充的页面ids
    protected String[] getPageIds() {
        // Always returns one fixed page id.
        return new String[]{"2305"};
    }

    //点击用户的cid
    public String getCid() {
        // A restored cid wins; otherwise add and batch modes share one id and edit mode uses
        // another.
        if (!TextUtils.isEmpty(cid)) {
            return cid;
        }
        if (mode == TableEditContract.MODE_ADD || mode == TableEditContract.MODE_ADD_BATCH) {
            return "c_2gtrnf1f";
        }
        return "c_km0p307b";
    }
}
