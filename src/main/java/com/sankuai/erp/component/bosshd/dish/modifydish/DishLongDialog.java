/*
 * Backs the long-press menu for a dish with two actions, delete and modify, driven by dishId, cid
 * and pageInfo taken from the arguments. Modify hands the same three values to a new
 * ModifyDishDialogFragment and closes this menu. Delete first asks the presenter for the dish
 * details; showDishDetails then picks either a plain confirm or a two-option dialog, and the
 * confirmed choice goes to deleteDish2 with a delete type. onDeleteResult ends the flow by
 * dismissing, and on success it also posts a home-refresh event and shows a toast.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ClickUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.dish.bean.DishHomeUpdateEvent;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.HDMultiSelectDialog;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;

/**
 * 菜品长按时的Dialog
 *
 */
public class DishLongDialog extends BaseMvpDialogFragment implements DishModifyContract.DishModifyView {

    /**
     * Stays -1 when there are no arguments or no dishId key; the value goes unchecked to the
     * presenter and to the modify dialog.
     */
    private int dishId = -1;

    /**
     * Empty strings mean unset; in that case getCidOrDefault and getPageInfoOrDefault fall back to
     * this page's own values.
     */
    private String cid = "";
    private String pageInfo = "";

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @TargetApi(12)
    @Override
    protected void initView(View view) {
        super.initView(view);
        final Bundle bundle = getArguments();
        if (null != bundle) {
            dishId = bundle.getInt("dishId", -1);
            cid = bundle.getString("cid", "");
            pageInfo = bundle.getString("pageInfo", "");
        }

        // The opening event is logged only when a caller supplied pageInfo.
        if (!TextUtils.isEmpty(pageInfo)) {
            StatisticsUtils.logClick(getPageInfoKey(), "b_42f6ejst", getCidOrDefault());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_layout_dialog_dish_long;
    }

    /**
     * createPresenter delegates to this protected factory; the casts to DishModifyPresenterImpl
     * elsewhere in this class rely on what it returns.
     */
    protected DishModifyPresenterImpl newPresenter() {
        return new DishModifyPresenterImpl(this);
    }


    @OnClick(R.id.tv_long_dish_dialog_delete)
    void onClickDelete() {
        // Drops the click when ClickUtils reports a fast double click, in addition to the
        // debouncing in the binding.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The event id depends on whether pageInfo was supplied; onClickModify logs the same pair.
        if (TextUtils.isEmpty(pageInfo)) {
            StatisticsUtils.logView(getPageInfoOrDefault(), "b_lh6wfi6z", getCidOrDefault());
        } else {
            StatisticsUtils.logView(getPageInfoOrDefault(), "b_031tdbqk", getCidOrDefault());
        }

        // Only loads the details here; the actual deletion waits for the confirmation chosen in
        // showDishDetails.
        if (presenter != null) {
            ((DishModifyPresenterImpl) presenter).loadDetails(dishId);
        }
    }

    @OnClick(R.id.tv_long_dish_dialog_modify)
    void onClickModify() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(pageInfo)) {
            StatisticsUtils.logView(getPageInfoOrDefault(), "b_lh6wfi6z", getCidOrDefault());
        } else {
            StatisticsUtils.logView(getPageInfoOrDefault(), "b_031tdbqk", getCidOrDefault());
        }

        // The modify dialog is shown through this fragment's FragmentManager before this menu is
        // dismissed.
        openModifyDialog(dishId);
        dismiss();
    }

    /**
     * Forwards the same argument keys this dialog reads, so the modify dialog gets the same dish
     * id and statistics context.
     */
    protected void openModifyDialog(int dishId) {
        ModifyDishDialogFragment dialog = new ModifyDishDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dishId", dishId);
        bundle.putString("cid", cid);
        bundle.putString("pageInfo", pageInfo);
        dialog.setArguments(bundle);
        dialog.showIfPermitted(getFragmentManager());
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn300);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.yn120);
    }

    @Override
    public void onDeleteResult(boolean deleteSuccess) {
        if (deleteSuccess) {
            // 发送Event 更新首页
            EventBus.getInstance().post(new DishHomeUpdateEvent());
            ToastUtils.showShortRes(R.string.bosshd_remind_success_dish_delete);
        }
        dismiss();
    }

    @Override
    public void showDishDetails(DishDetailsV2 details) {
        if (null == details) {
            showDeleteConfirm();
        } else {
            if (details.mappingType == 1 || details.mappingType == 2) {
                showMultiSelectDelete();
            } else {
                showDeleteConfirm();
            }
        }
    }

    /**
     * The delete button always uses type 1, and cancelling the confirm also dismisses this menu.
     */
    private void showDeleteConfirm() {
        CommonDialog.Builder.create(getActivity())
                .setMessage(R.string.bosshd_dish_delele_message)
                .setRightButton(R.string.bosshd_common_delete, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        if (presenter != null) {
                            ((DishModifyPresenterImpl) presenter).deleteDish2(dishId, 1);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismiss();
                    }
                }).setLeftText(R.string.bosshd_cancel).show();
    }

    /**
     * Both options start unselected; item ids 1 and 2 only label them, while the delete type is
     * derived from each item's position in the list.
     */
    private void showMultiSelectDelete() {
        ArrayList<HDMultiSelectDialog.SelectItem> items = new ArrayList<>();
        items.add(new HDMultiSelectDialog.SelectItem(1, "仅删除店内菜品", false));
        items.add(new HDMultiSelectDialog.SelectItem(2, "同时删除店内和外卖菜品", false));
        new HDMultiSelectDialog(getActivity())
                .setSelectMode(1)
                .setTitleText("确认删除")
                .setFirstText(getString(R.string.bosshd_dish_delele_message_waimai))
                .setSecondText(getString(R.string.bosshd_dish_delele_hint_waimai))
                .setConfirmText("确定删除")
                .setItems(items)
                .setConfirmListener(new HDMultiSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<HDMultiSelectDialog.SelectItem> items) {
                        int type;
                        // The first item is checked first, so if both were selected type 1 wins;
                        // with neither selected, deleteDish2 is not called.
                        if (items.get(0).selected) {
                            type = 1;
                            ((DishModifyPresenterImpl) presenter).deleteDish2(dishId, type);
                        } else if (items.get(1).selected) {
                            type = 3;
                            ((DishModifyPresenterImpl) presenter).deleteDish2(dishId, type);
                        }
                    }
                }).show();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"2303"};
    }

    /**
     * For example, cid "" returns getPageCid(), while cid "c1" returns "c1"; getPageInfoOrDefault
     * below follows the same rule.
     */
    private String getCidOrDefault() {
        if (!TextUtils.isEmpty(cid)) {
            return cid;
        }

        return getPageCid();
    }

    private String getPageInfoOrDefault() {
        if (!TextUtils.isEmpty(pageInfo)) {
            return pageInfo;
        }

        return getPageInfoKey();
    }
}
