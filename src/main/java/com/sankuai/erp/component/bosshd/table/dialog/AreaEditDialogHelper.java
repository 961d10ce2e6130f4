/*
 * Runs the add or edit area dialog. setup binds the view and presenter, restores the area id, name
 * and statistics fields from the saved bundle, and enters edit mode only when the restored id
 * differs from DEFAULT_ID. The buttons it installs call save or confirmDelete, which validate
 * input and hand off to the presenter's addArea, updateArea or deleteArea. The presenter reports
 * back through the view, which can pass the op code to onResult to show a message and dismiss.
 * setup must run before save, onResult or getCid, since they read the fields it sets.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.edittext.MaxLengthWatcher;

/**
 * 进行区域编辑的dialog 公共处理类.
 */
public class AreaEditDialogHelper {

    /**
     * An area id equal to this means there is no existing area, so the dialog stays in add mode.
     */
    public static final int DEFAULT_ID = 0;

    /**
     * Looked up in setup from the given contentView; save reads its trimmed text.
     */
    EditText areaNameEdit;
    private AreaEditContract.AreaEditView view;
    private AreaEditContract.AreaEditPresenter presenter;
    private Context context;
    private String pageInfo;
    /**
     * Stays 0 unless the bundle supplies an id; in edit mode it is passed to updateArea and
     * deleteArea.
     */
    private int areaId = 0;
    private boolean editMode = false;
    private String cid = "";
    /**
     * Read only when editMode is false, to choose between two logging ids.
     */
    private boolean simpleEdit = true;

    /**
     * setup
     *
     * @param context
     * @param view
     * @param presenter
     * @param pageInfo
     * @param contentView
     * @param layoutId
     * @param savedState
     */
    @TargetApi(12)
    public void setup(Context context, AreaEditContract.AreaEditView view,
                      AreaEditContract.AreaEditPresenter presenter, String pageInfo, View contentView, @LayoutRes int layoutId,
                      Bundle savedState) {
        this.context = context;
        this.view = view;
        this.presenter = presenter;
        this.pageInfo = pageInfo;
        this.view.setContentView(layoutId);
        // The layout is set on the dialog view, but the name field is looked up in contentView, so
        // contentView must already hold R.id.et_area_name.
        areaNameEdit = contentView.findViewById(R.id.et_area_name);
        areaNameEdit.addTextChangedListener(new MaxLengthWatcher());
        // Without a bundle every default stands: add mode, id 0, empty cid and simpleEdit true.
        if (savedState != null) {
            areaId = savedState.getInt(AreaEditContract.KEY_ID, DEFAULT_ID);
            String areaName = savedState.getString(AreaEditContract.KEY_NAME);
            areaNameEdit.setText(areaName);
            areaNameEdit.setSelection(areaNameEdit.getText().length());
            editMode = (areaId != DEFAULT_ID);
            cid = savedState.getString("cid", "");
            // The bundle's pageInfo replaces the argument only when the key exists.
            if (savedState.containsKey("pageInfo")) {
                this.pageInfo = savedState.getString("pageInfo", "");
            }
            // The key comes from TableEditContract, whose value is the same "isSimpleEdit" string
            // as AreaEditContract.KEY_SIMPLE_EDIT.
            simpleEdit = savedState.getBoolean(TableEditContract.KEY_SIMPLE_EDIT, true);
        }

        if (!editMode) {
            this.view.setMessage(context.getString(R.string.bosshd_area_add));
        } else {
            this.view.setMessage(context.getString(R.string.bosshd_area_edit));
            // Only edit mode gets a delete button.
            this.view.setNegativeButton(R.string.bosshd_common_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The click is logged before the confirmation, so it is recorded even if the
                    // user then cancels.
                    StatisticsUtils.logView(AreaEditDialogHelper.this.pageInfo, "b_iqw5gwhm", getCid());
                    confirmDelete();
                }
            });
        }
        this.view.setPositiveButton(R.string.bosshd_common_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logSave();
                save();
            }
        });
    }

    public void save() {
        // Trimming makes a whitespace-only name count as empty: "  " becomes "", the reminder is
        // shown and no request is sent.
        String name = areaNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            view.showTitle(context.getString(R.string.bosshd_remind_empty_area_name));
            return;
        }
        if (!editMode) {
            presenter.addArea(name);
        } else {
            presenter.updateArea(areaId, name);
        }
    }

    private void confirmDelete() {
        // A second dialog guards the delete; deleteArea runs only from its right button, and the
        // left button just closes it.
        new CommonDialog.Builder(context)
                .setMessage(context.getString(R.string.bosshd_ensure_delete_area))
                .setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        presenter.deleteArea(areaId);
                    }
                })
                .setLeftText(R.string.bosshd_cancel).show();
    }

    /**
     * onResult
     *
     * @param op
     */
    public void onResult(int op) {
        // The codes match what AreaEditPresenterImpl sends: 0 after add, 1 after update, 2 after
        // delete. Only the add case logs an event.
        switch (op) {
            // added
            case 0:
                logAdd();
                view.showTitle(context.getString(R.string.bosshd_remind_success_area_add));
                break;
            // updated
            case 1:
                view.showTitle(context.getString(R.string.bosshd_remind_success_area_update));
                break;
            // deleted
            case 2:
                view.showTitle(context.getString(R.string.bosshd_remind_success_area_delete));
                break;
            default:
                break;
        }
        // Dismisses for every op, including unknown codes.
        view.dismiss();
    }

    /**
     * detach
     */
    public void detach() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    //传入当前填充的页面ids
    public String[] getPageIds() {
        return new String[]{"2305"};
    }

    /**
     * The click id depends on editMode first, then on simpleEdit. For example, add mode with
     * simpleEdit false logs "b_5dwf8jej".
     */
    private void logSave() {
        String cid = "";
        if (editMode) {
            cid = "b_qq29sf6p";
        } else {
            if (simpleEdit) {
                cid = "b_u1l0x5yy";
            } else {
                cid = "b_5dwf8jej";
            }
        }

        StatisticsUtils.logView(pageInfo, cid, getCid());
    }

    /**
     * Same choice as logSave but with a separate id set; it is called only from onResult case 0.
     */
    private void logAdd() {
        String cid = "";
        if (editMode) {
            cid = "b_c1hmfyvc";
        } else {
            if (simpleEdit) {
                cid = "b_txxnmqbt";
            } else {
                cid = "b_wvvj152c";
            }

        }

        StatisticsUtils.logView(pageInfo, cid, getCid());
    }

    /**
     * getCid
     *
     * @return cid
     */
    public String getCid() {
        // A cid restored from the bundle wins; otherwise the value depends on editMode.
        if (!TextUtils.isEmpty(cid)) {
            return cid;
        }

        if (editMode) {
            return "c_fqo63tb2";
        } else {
            return "c_3wcliqdg";
        }
    }
}
