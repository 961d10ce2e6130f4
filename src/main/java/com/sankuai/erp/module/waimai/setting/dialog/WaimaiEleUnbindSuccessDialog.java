/*
 * Tells the user that an Ele unbinding succeeded, in a fixed-size dialog that cannot be cancelled
 * and has a single confirm button. onStart and onStop report page start and stop under one page
 * id. The confirm click records a click event and then dismisses, and no result is passed back to
 * the caller.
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
 * 饿了么解绑成功后展示的对话框
 */

public class WaimaiEleUnbindSuccessDialog extends BaseDialogFragment {

    public static WaimaiEleUnbindSuccessDialog newInstance() {
        return new WaimaiEleUnbindSuccessDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_unbind_ele_success_dialog_layout;
    }


    @Override
    protected void initViews(View root) {
        root.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page key is taken from the outer fragment rather than from the anonymous
                // listener, so this click is attributed to the same page as the onStart and onStop
                // events.
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(WaimaiEleUnbindSuccessDialog.this), "eco_l2i6tt1a", "b_eco_l2i6tt1a_mc");
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no dialog or window the method returns early, and the xn800 by yn576 size is not
        // applied.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.xn800),
                getResources().getDimensionPixelSize(R.dimen.yn576));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsUtil.trackPageStart(PageCidUtil.getPageInfoKey(this), "c_eco_hi9kxyba");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.trackPageStop(PageCidUtil.getPageInfoKey(this), "c_eco_hi9kxyba");
    }
}
