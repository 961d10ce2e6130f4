package com.sankuai.erp.component.table.widget.listener;

import android.app.Dialog;

/**
 * Receives the confirming dialog together with the value it produced.
 */
public interface OnDialogConfirmListener<T> {
    /**
     * 对话框确认事件监听
     *
     * @param dialog
     * @param t
     */
    void onDialogConfirm(Dialog dialog, T t);
}
