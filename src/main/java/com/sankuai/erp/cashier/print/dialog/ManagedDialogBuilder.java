/*
 * Builds MessageDialog instances that are tracked by DialogManager while visible. The dialog made
 * by the parent builder gets a show listener that adds it and a dismiss listener that removes it.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.sankuai.erp.widget.dialog.MessageDialog;

/**
 * 可管理的dialog构造器
 */
public class ManagedDialogBuilder extends MessageDialog.Builder {
    @Override
    public MessageDialog create(Context context) {
        final MessageDialog dialog = super.create(context);
        dialog.addOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                DialogManager.getInstance().add(dialog);
            }
        });
        // Android dialogs also dismiss when cancelled, so this listener covers cancel as well.
        dialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogManager.getInstance().remove(dialog);
            }
        });
        return dialog;
    }
}
