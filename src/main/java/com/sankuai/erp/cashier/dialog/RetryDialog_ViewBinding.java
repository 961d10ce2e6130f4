/*
 * Finds the retry dialog's error text, divider, link and master hint views under the source view
 * and stores them on the target after the superclass binds the inherited views. It then wires
 * tv_retry to onRetry through Butter Knife's debouncing listener, which ignores rapid repeat
 * clicks. unbind reverses this by clearing the fields and the click listener before handing off to
 * the superclass.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class RetryDialog_ViewBinding extends DinnerCommonDialogOld_ViewBinding {
    private RetryDialog target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    private View retryView;

    @UiThread
    public RetryDialog_ViewBinding(final RetryDialog target, View source) {
        super(target, source);
        this.target = target;
        target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
        target.mViewLineGotoIpPage = Utils.findRequiredView(source, R.id.view_line_goto_ip_page, "field 'mViewLineGotoIpPage'");
        target.mTvGotoIpPage = Utils.findRequiredViewAsType(source, R.id.tv_goto_ip_page, "field 'mTvGotoIpPage'", TextView.class);
        target.mCheckMasterPosHint = Utils.findRequiredViewAsType(source, R.id.check_master_pos_hint, "field 'mCheckMasterPosHint'", TextView.class);
        retryView = Utils.findRequiredView(source, R.id.tv_retry, "method 'onRetry'");
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });

    }

    @Override
    public void unbind() {
        RetryDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvErrorMsg = null;
        target.mViewLineGotoIpPage = null;
        target.mTvGotoIpPage = null;
        target.mCheckMasterPosHint = null;

        retryView.setOnClickListener(null);
        retryView = null;
        // The superclass unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
