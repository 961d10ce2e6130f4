/*
 * Dialog base that adds each shown instance to DialogManager and removes it when dismissed or
 * cancelled. When the disabled flag is set, every show call returns at once, so the dialog is
 * neither displayed nor added.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;

import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * 可管理的dialog
 */
public class ManagedDialog extends BaseDialog2 {
    protected boolean disabled = false;

    public ManagedDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (disabled) {
            return;
        }
        DialogManager.getInstance().add(this);
        super.show();
    }

    @Override
    public void showForDuration(final long duration) {
        if (disabled) {
            return;
        }
        DialogManager.getInstance().add(this);
        super.showForDuration(duration);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removal runs after the base dismiss whether or not the dialog was ever added.
        DialogManager.getInstance().remove(this);
    }

    @Override
    public void cancel() {
        super.cancel();
        DialogManager.getInstance().remove(this);
    }
}
