/*
 * Shows a two-item action list (edit, delete) for one table and routes the choice. initView reads
 * from the arguments the table as JSON, the area list string, the operate permission, the
 * simple-edit flag, the cid and the page key. Edit closes the list and opens
 * TableEditDialogFragment with the table fields re-keyed. Delete opens a confirmation whose delete
 * button calls the delete presenter with the table id, and onDeleteSuccess or onDeleteError later
 * closes this fragment. Each click logs a statistics event chosen by position and the simple-edit
 * flag, using the cid and page key getters below.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpListOpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class TableOpDialogFragment extends BaseMvpListOpDialogFragment implements TableDeleteContract2.DeleteView {
    private static final String TAG = "TableOp";

    /**
     * newInstance puts only KEY_IS_SIMPLE_EDIT. With only that bundle, table stays null, and
     * onItemClick stops at the no-table check unless canOperate is false.
     */
    public static final String KEY_TABLE = "table";//餐桌对象
    public static final String KEY_AREA_LIST = "areaList";//可选餐区列表
    public static final String KEY_CAN_OPERATE = "canOperate";
    /**
     * This argument key differs from the "isSimpleEdit" key that the editor reads; showEditDialog
     * translates between the two.
     */
    public static final String KEY_IS_SIMPLE_EDIT = "is_simple_edit";

    /**
     * When false, every click only warns, logs and closes, before the table is even checked.
     */
    private boolean canOperate = true;
    private String cid = "";
    private String pageInfo = "";

    /**
     * 餐桌
     */
    private TableVO table;

    /**
     * 可选餐区列表
     */
    private String areaList;

    //简版功能标志
    private boolean isSimpleEdit = true;

    public static TableOpDialogFragment newInstance(boolean isSimpleEdit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SIMPLE_EDIT, isSimpleEdit);
        TableOpDialogFragment fragment = new TableOpDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSimpleEdit = bundle.getBoolean(KEY_IS_SIMPLE_EDIT, true);
            // An empty or missing table string leaves table null; a non-empty one is parsed into a
            // TableVO with JsonUtil.
            String tableStr = bundle.getString(KEY_TABLE, "");
            if (!TextUtils.isEmpty(tableStr)) {
                table = JsonUtil.fromJson(tableStr, TableVO.class);
            }
            areaList = bundle.getString(KEY_AREA_LIST, "");
            // Defaults used when keys are absent: simple edit true, an empty area list, canOperate
            // true, and an empty cid and page key.
            canOperate = bundle.getBoolean(KEY_CAN_OPERATE, true);
            cid = bundle.getString("cid", "");
            pageInfo = bundle.getString("pageInfo", "");
            // The raw JSON string is logged, not the parsed object.
            SdkLog.info(TAG, String.format(" table=%s, areaList=%s", tableStr, areaList));
        }
    }

    /**
     * onItemClick treats position 0 as edit and any other position as delete, so this order must
     * match.
     */
    @Override
    protected List<String> getItems() {
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.bosshd_table_edit));
        items.add(getResources().getString(R.string.bosshd_table_delete));
        return items;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.bosshd_list_item_simple_text;
    }

    public void bindItem(BaseViewHolder2 holder, String item, int position) {
        holder.setText2(R.id.tv_op_name, item);
    }

    @Override
    public void convertItem(BaseViewHolder2 holder, Object itemed, int position) {
        String item = (String) itemed;
        bindItem(holder, item, position);
    }

    @Override
    public void onItemClick(View containerView, RecyclerView.ViewHolder sender, int position) {
        if (!canOperate) {
            ToastUtils.showShortRes(R.string.bosshd_table_op_warning);
            // Position 0 selects the edit event id, and any other position selects the delete one.
            StatisticsUtils.logClick(getPageInfoKey(), position == 0 ? "b_wxv7mzvf" : "b_3t4f65pw",
                    getPageCid3());
            dismiss();
            return;
        }
        // Without a table this branch only logs, and the list stays open, unlike in the canOperate
        // branch.
        if (table == null) {
            SdkLog.error(TAG, "no table params");
            return;
        }
        if (position == 0) {
            //编辑餐桌
            //标准版
            if (!isSimpleEdit) {
                StatisticsUtils.logView(getPageInfoKey(), "b_z9uibu49", getPageCid3());//标准版编辑餐桌事件
            } else {
                //简单版
                StatisticsUtils.logView(getPageInfoKey(), "b_yp60n2u8", getPageCid3());//简单版编辑餐桌事件
            }
            // The list is dismissed before the editor is shown, so only the editor remains.
            dismiss();
            showEditDialog(areaList, table, isSimpleEdit);

        } else {
            //删除餐桌

            //标准版
            if (!isSimpleEdit) {
                StatisticsUtils.logView(getPageInfoKey(), "b_6r4plo3p", getPageCid3());//标准版删除餐桌事件
            } else {
                //简单版
                StatisticsUtils.logView(getPageInfoKey(), "b_lrxrk0f8", getPageCid3());//简单版删除餐桌事件
            }
            CommonDialog.Builder.create(getContext())
                    .setMessage(getString(R.string.bosshd_ensure_delete_table))
                    .setRightButton(getString(R.string.bosshd_common_delete),
                            new CommonDialog.OnButtonClickListener() {
                                // Confirming leaves this fragment open until the presenter calls
                                // onDeleteSuccess or onDeleteError.
                                @Override
                                public void onButtonClick(CommonDialog dialog, View view) {
                                    ((TableDeletePresenter) presenter).deleteTable(table.getId());
                                }
                            })
                    .setLeftButton(getString(R.string.bosshd_cancel),
                            new CommonDialog.OnButtonClickListener() {
                                // Cancelling, whether by this button or by cancelling the prompt,
                                // also closes this fragment.
                                @Override
                                public void onButtonClick(CommonDialog dialog, View view) {
                                    dismiss();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dismiss();
                        }
                    })
                    .show();
            // The list is hidden rather than dismissed, so this fragment lives on to handle the
            // delete result while only the prompt shows.
            getRecyclerView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the table's area id, id, name and seat count into the editor's keys areaId, table_id,
     * table_name and table_seat_count. It adds areaList, isSimpleEdit, cid and the inherited
     * pageInfoKey field. table must be non-null, which onItemClick has already checked.
     */
    protected void showEditDialog(String areaList, TableVO table, boolean isSimpleEdit) {
        Bundle bundle = new Bundle();
        bundle.putString("areaList", areaList);
        bundle.putInt("areaId", table.getAreaId());
        bundle.putInt("table_id", table.getId());
        bundle.putString("table_name", table.getName());
        bundle.putInt("table_seat_count", table.getSeats());
        bundle.putBoolean("isSimpleEdit", isSimpleEdit);
        bundle.putString("cid", cid);
        bundle.putString("pageInfo", pageInfoKey);
        TableEditDialogFragment.newInstance2(bundle)
                .show(getFragmentManager(), TableEditDialogFragment.class.getName());
    }

    @Override
    protected Presenter createPresenter() {
        return createTableOpPresenter();
    }

    /**
     * The delete confirmation casts presenter to TableDeletePresenter, so overrides must keep
     * returning that type.
     */
    protected TableDeletePresenter createTableOpPresenter() {
        return new TableDeletePresenter(this);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showShort("桌台删除成功");
        dismiss();
    }

    @Override
    public void onDeleteError(String error) {
        ToastUtils.showShort(error);
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View containerView, RecyclerView.ViewHolder sender, int position) {
        return false;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Uses the same permission id as the area action list.
        return new String[]{"2305"};
    }

    //埋点pageCID
    private String getPageCid3() {
        // A null or empty cid falls back to the fixed default cid, the same one
        // TableAreaOpDialogFragment uses.
        if (!TextUtils.isEmpty(cid)) {
            return cid;
        }
        return "c_rd46g7hq";
    }

    //埋点pageInfo
    @Override
    public String getPageInfoKey() {
        // A non-empty pageInfo argument overrides the base page key in every event logged here.
        if (!TextUtils.isEmpty(pageInfo)) {
            return pageInfo;
        }
        return super.getPageInfoKey();
    }
}
