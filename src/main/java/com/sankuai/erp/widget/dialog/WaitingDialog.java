/*
 * Waiting dialog that only passes its context and message to LoadingDialog2.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;

/**
 * 等待对话框，行为见 {@link LoadingDialog2}
 */
public class WaitingDialog extends LoadingDialog2 {

    public WaitingDialog(Context context, String message) {
        super(context, message);
    }
}
