/*
 * Reuses DefaultWaimaiDialog with its own content layout and restyles the two buttons: both get
 * the same yellow text color, and the right button also gets a separate background drawable.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;

/**
 * 描述: 确认切换营业状态的弹窗
 */

public class ConfirmSwitchOpenStatusDialog extends DefaultWaimaiDialog {
    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_confirm_switch;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Styling comes after super.onCreateView, which builds the root view that this method
        // returns.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        rightButton.setBackground(getResources().getDrawable(R.drawable.waimai_swith_confirm_bg));
        // getDrawable and getColor are the single-argument Resources forms, which resolve without
        // a theme.
        leftButton.setTextColor(getResources().getColor(R.color.dinner_dialog_ensure_yellow));
        rightButton.setTextColor(getResources().getColor(R.color.dinner_dialog_ensure_yellow));
        return root;
    }
}
