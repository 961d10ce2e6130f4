/*
 * Shows a two-item action list (edit, delete) for one table area and routes the choice. onCreate
 * reads the area id, name, simple-edit flag, operate permission, cid and page key from the
 * arguments. Edit closes this list and opens AreaEditDialogFragment with the area values re-keyed
 * for that dialog. Delete opens a confirmation whose delete button calls the delete presenter, and
 * its onDeleteSuccess or onDeleteError callback closes this fragment. Every click also logs a
 * statistics event chosen by position and the simple-edit flag, using the cid and page key getters
 * at the bottom.
 */
package com.sankuai.erp.component.bosshd.table.dialog;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpListOpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class TableAreaOpDialogFragment extends BaseMvpListOpDialogFragment
        implements TableDeleteContract.TableDeleteView {

    private static final String TAG = "TableAreaOp";

    /**
     * Argument keys; "canOperate", "cid" and "pageInfo" are read in onCreate as bare literals
     * instead.
     */
    public static final String KEY_AREA_ID = "areaId";
    public static final String KEY_AREA_NAME = "areaName";
    public static final String KEY_IS_SIMPLE_EDIT = "is_simple_edit";

    /**
     * 区域id
     */
    private int areaId;

    private String areaName;

    //简版功能标志
    private boolean isSimpleEdit;
    /**
     * When false, every item click only shows a warning, logs and closes the list.
     */
    private boolean canOperate = true;
    /**
     * cid and pageInfo start empty, so the getters below fall back to the default cid and the base
     * page key.
     */
    private String cid = "";
    private String pageInfo = "";

    public static TableAreaOpDialogFragment newInstance(int areaId, String areaName, boolean isSimpleEdit) {
        Bundle bundle = new Bundle();
        TableAreaOpDialogFragment fragment = new TableAreaOpDialogFragment();


        // The second put under the same key below replaces this value, so the stored flag is
        // always the isSimpleEdit argument.
        bundle.putBoolean(KEY_IS_SIMPLE_EDIT, false);
        bundle.putInt(KEY_AREA_ID, areaId);
        bundle.putBoolean(KEY_IS_SIMPLE_EDIT, isSimpleEdit);
        bundle.putString(KEY_AREA_NAME, areaName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            canOperate = bundle.getBoolean("canOperate", true);
            // Defaults used when a key is absent: simple edit true, areaId -1, the name "全部区域"
            // (all areas), and an empty cid and page key.
            isSimpleEdit = bundle.getBoolean(KEY_IS_SIMPLE_EDIT, true);
            areaId = bundle.getInt(KEY_AREA_ID, -1);
            areaName = bundle.getString(KEY_AREA_NAME, "全部区域");
            cid = bundle.getString("cid", "");
            pageInfo = bundle.getString("pageInfo", "");
            SdkLog.info(TAG, String.format("areaId=%s, areaName=%s", areaId, areaName));
        }
    }

    /**
     * The order matters: onItemClick treats position 0 as edit and any other position as delete.
     */
    @Override
    protected List<String> getItems() {
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.bosshd_area_edit));
        items.add(getResources().getString(R.string.bosshd_area_delete));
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
        // Items come from getItems as Strings, so this cast holds.
        bindItem(holder, item, position);
    }

    @Override
    public void onItemClick(View containerView, RecyclerView.ViewHolder sender, int position) {
        if (!canOperate) {
            ToastUtils.showShortRes(R.string.bosshd_table_area_op_warning);
            // Position 0 selects the edit event id, and any other position selects the delete one.
            StatisticsUtils.logClick(getPageInfoKey(), position == 0 ? "b_7fnuat2v" : "b_x7bftims",
                    getPageCid2());
            dismiss();
            return;
        }
        if (position == 0) {
            //编辑区域
            //标准版
            if (!isSimpleEdit) {
                StatisticsUtils.logView(getPageInfoKey(), "b_psihuvk7", getPageCid2());//标准版编辑区域事件
            } else {
                //简单版
                StatisticsUtils.logView(getPageInfoKey(), "b_s38p6at4", getPageCid2());//简单版编辑区域事件
            }
            // The list closes before the editor opens, so only the editor stays on screen.
            dismiss();
            showEditDialog(areaId, areaName, isSimpleEdit);
        } else {
            //删除区域
            //标准版
            if (!isSimpleEdit) {
                StatisticsUtils.logView(getPageInfoKey(), "b_2we4jw3g", getPageCid2());//标准版删除区域事件
            } else {
                //简单版
                StatisticsUtils.logView(getPageInfoKey(), "b_e9l6um8x", getPageCid2());//简单版删除区域事件
            }

            //删除区域
            new CommonDialog.Builder(getContext())
                    .setMessage(getString(R.string.bosshd_ensure_delete_area))
                    .setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                        // Confirming does not close this fragment here; it stays open until the
                        // presenter reports back through onDeleteSuccess or onDeleteError.
                        @Override
                        public void onButtonClick(CommonDialog dialog, View view) {
                            ((TableDeletePresenterImpl) presenter).deleteTable(areaId);
                        }
                    })
                    .setLeftButton(getString(R.string.bosshd_cancel), new CommonDialog.OnButtonClickListener() {
                        // Cancelling, whether by the left button or by cancelling the prompt, also
                        // closes this fragment.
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
                    .setLeftText(getString(R.string.bosshd_cancel))
                    .show();
            // The list is hidden, not dismissed, so this fragment stays alive to receive the
            // delete result while only the prompt is visible.
            getRecyclerView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-keys the values for the editor as id, name, isSimpleEdit, cid and pageInfo. The last of
     * these is taken from the inherited pageInfoKey field rather than from getPageInfoKey().
     */
    protected void showEditDialog(int areaId, String areaName, boolean isSimpleEdit) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", areaId);
        bundle.putString("name", areaName);
        bundle.putBoolean("isSimpleEdit", isSimpleEdit);
        bundle.putString("cid", cid);
        bundle.putString("pageInfo", pageInfoKey);
        AreaEditDialogFragment.newInstance(bundle).show(getFragmentManager(), "AreaEditDialogFragment");
    }

    @Override
    protected Presenter createPresenter() {
        return createAreaOpPresenter();
    }

    /**
     * The delete confirmation casts presenter to TableDeletePresenterImpl, so overrides must keep
     * returning that type.
     */
    protected TableDeletePresenterImpl createAreaOpPresenter() {
        return new TableDeletePresenterImpl(this);
    }

    @Override
    public void onDeleteSuccess() {
        dismiss();
        ToastUtils.showShort("区域删除成功");
    }

    @Override
    public void onDeleteError(String error) {
        // The error path also clears the loading indicator before it closes the list and shows the
        // given error text.
        dismissLoading();
        dismiss();
        ToastUtils.showShort(error);
    }

    @Override
    public boolean onItemLongClick(View containerView, RecyclerView.ViewHolder sender, int position) {
        return false;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Both items require the same permission id that TableOpDialogFragment uses.
        return new String[]{"2305"};
    }

    //埋点pageCID
    private String getPageCid2() {
        // A null or empty cid falls back to the fixed default page cid.
        if (!TextUtils.isEmpty(cid)) {
            return cid;
        }
        return "c_rd46g7hq";
    }

    //埋点pageInfo
    @Override
    public String getPageInfoKey() {
        // A non-empty pageInfo argument overrides the base page key for every event logged here.
        if (!TextUtils.isEmpty(pageInfo)) {
            return pageInfo;
        }
        return super.getPageInfoKey();
    }
}
