/*
 * Links five view fields of a DinnerCommonDialog to views found by id in an inflated root view,
 * and sets them back to null on unbind. The constructor does every lookup at once, on the UI
 * thread. unbind works only once, because the null target marks the binding as used.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

/**
 * Assigns the title, both buttons, the close icon and the content text view of the target from the
 * source view.
 */
public class DinnerCommonDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private DinnerCommonDialog target;

    @UiThread
    public DinnerCommonDialog_ViewBinding(DinnerCommonDialog target, View source) {
        this.target = target;

        // Each lookup is required. findRequiredViewAsType throws if source lacks the id or the
        // view has another type, so the layout must hold all five ids with these types.
        target.mTvCommonDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_title, "field 'mTvCommonDialogTitle'", TextView
                .class);
        target.mBtnCommonDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_common_dialog_cancel, "field 'mBtnCommonDialogCancel'", Button
                .class);
        target.mBtnCommonDialogConfirm = Utils.findRequiredViewAsType(source, R.id.btn_common_dialog_confirm, "field 'mBtnCommonDialogConfirm'", Button
                .class);
        target.mIvCommonDialogCancel = Utils.findRequiredViewAsType(source, R.id.iv_common_dialog_cancel, "field 'mIvCommonDialogCancel'",
                ImageView.class);
        target.mTvCommonDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_content, "field 'mTvCommonDialogContent'", TextView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException. The target is cleared before its view fields
        // are set to null.
        DinnerCommonDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // This drops the dialog's references to the bound views. The order of these lines does not
        // matter.
        target.mTvCommonDialogTitle = null;
        target.mBtnCommonDialogCancel = null;
        target.mBtnCommonDialogConfirm = null;
        target.mIvCommonDialogCancel = null;
        target.mTvCommonDialogContent = null;
    }
}
