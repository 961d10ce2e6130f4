/*
 * Shows a fixed-size guide dialog with no presenter. Back presses and outside touches cannot
 * cancel it, and it closes through its close view, whose click ButterKnife routes to
 * onCloseClicked.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

/**
 * 描述: 饿了么引导弹框
 */

public class WaiMaiElemeGuideDialog extends BaseDialogFragment<IPresenter> {
    @Override
    public int getDialogWidth() {
        // getDimensionPixelSize rounds to whole pixels, unlike the float cast the other dialogs
        // use.
        return getResources().getDimensionPixelSize(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.yn498);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_eleme_guide_dialog_layout;
    }


    @OnClick({R.id.waimai_eleme_guide_dialog_close})
    public void onCloseClicked(View v) {
        // Allowing state loss avoids a throw if the host state has already been saved.
        this.dismissAllowingStateLoss();
    }
@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so back presses and outside touches never
        // close it.
        setCancelable(false);
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }

}
