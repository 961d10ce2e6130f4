/*
 * Confirms a successful Ele binding in a fixed-size dialog that cannot be cancelled and has a
 * single confirm button. onStart and onStop report page start and stop under one page id, and
 * pressing confirm records a click event and then dismisses. Nothing is passed back to the caller.
 */
package com.sankuai.erp.module.waimai.setting.dialog;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * 饿了么绑定成功后的对话框
 */
public class WaimaiEleBindSuccessDialog extends BaseDialogFragment {

    public static WaimaiEleBindSuccessDialog newInstance() {
        return new WaimaiEleBindSuccessDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_bind_ele_success_dialog_layout;
    }

    @Override
    protected void initViews(View root) {
        root.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackConfirmClick();
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Reports the click using the same page-info key as the page start and stop events, so all
     * three are tied to this fragment.
     */
    private void trackConfirmClick() {
        StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), "eco_g6b8gehe", "b_eco_g6b8gehe_mc");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When there is no dialog or window, the dialog keeps its default size instead of xn800 by
        // yn576.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.xn800),
                    getResources().getDimensionPixelSize(R.dimen.yn576));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop use the same page id string. Each time the dialog becomes visible is
        // therefore reported as a matched start and stop pair.
        StatisticsUtil.trackPageStart(PageCidUtil.getPageInfoKey(this), "c_eco_cte9xk6v");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.trackPageStop(PageCidUtil.getPageInfoKey(this), "c_eco_cte9xk6v");
    }
}
