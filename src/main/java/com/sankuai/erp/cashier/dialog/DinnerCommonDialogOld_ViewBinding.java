/*
 * Binds the dialog's five @BindView fields from an inflated view and clears them again. The
 * constructor looks up each id in source and assigns the matching target field, failing if a view
 * is missing or has the wrong type; the quoted text names the field in that error. unbind sets the
 * same fields back to null.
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

public class DinnerCommonDialogOld_ViewBinding implements Unbinder {
    private DinnerCommonDialogOld target;

    @UiThread
    public DinnerCommonDialogOld_ViewBinding(DinnerCommonDialogOld target, View source) {
        this.target = target;

        // contentText, subtitleText and contentContainer are not bound here; the dialog finds them
        // itself in onCreateView.
        target.mTvCommonDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_title, "field 'mTvCommonDialogTitle'", TextView
                .class);
        target.mBtnCommonDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_common_dialog_cancel, "field 'mBtnCommonDialogCancel'",
                Button.class);
        target.mBtnCommonDialogConfirm = Utils.findRequiredViewAsType(source, R.id.btn_common_dialog_confirm, "field 'mBtnCommonDialogConfirm'",
                Button.class);
        target.mIvCommonDialogCancel = Utils.findRequiredViewAsType(source, R.id.iv_common_dialog_cancel, "field 'mIvCommonDialogCancel'",
                ImageView.class);
        target.mViewLineCommonDialogTitle = Utils.findRequiredView(source, R.id.view_line_common_dialog_title,
                "field 'mViewLineCommonDialogTitle'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of repeating.
        DinnerCommonDialogOld target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvCommonDialogTitle = null;
        target.mBtnCommonDialogCancel = null;
        target.mBtnCommonDialogConfirm = null;
        target.mIvCommonDialogCancel = null;
        target.mViewLineCommonDialogTitle = null;
    }
}
