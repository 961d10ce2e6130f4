/*
 * Shows a small dialog with delete and modify actions for a dish image; what each action does
 * comes from the listeners the caller passes to setListeners. Either click runs its listener, if
 * one was set, and then dismisses the dialog. No presenter is created.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.view.View;

import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

/**
 * 菜品图片的删除/修改弹框
 */

public class ImgClickDialog extends BaseMvpDialogFragment {

    /**
     * Both stay null until setListeners is called; a click with no listener only dismisses the
     * dialog.
     */
    private View.OnClickListener deleteListener = null;
    private View.OnClickListener modifyListener = null;

    @Override
    protected void initView(View view) {
        super.initView(view);

        readArguments();
    }

    private void readArguments() {
        getArguments();
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_layout_dialog_dish_change_img;
    }

    @OnClick(R.id.tv_dish_dialog_delete)
    void onClickDelete(View view) {
        if (deleteListener != null) {
            deleteListener.onClick(view);
        }
        dismiss();
    }

    @OnClick(R.id.tv_dish_dialog_modify)
    void onClickModify(View view) {
        if (modifyListener != null) {
            modifyListener.onClick(view);
        }
        dismiss();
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

    /**
     * Argument order matters: the modify listener comes first and the delete listener second.
     */
    public void setListeners(View.OnClickListener onClickModifyListener, View.OnClickListener onClickDeleteListener) {
        modifyListener = onClickModifyListener;
        deleteListener = onClickDeleteListener;
    }
}
