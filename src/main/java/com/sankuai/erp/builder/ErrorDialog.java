/*
 * Fallback dialog showing error_classname formatted with the class name that failed; the
 * error_dialog layout must hold a TextView with id text.
 */
package com.sankuai.erp.builder;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

public class ErrorDialog extends Dialog {

    private TextView messageView;

    public ErrorDialog(@NonNull Context context, String className) {
        super(context);
        this.setContentView(R.layout.error_dialog);
        messageView = this.findViewById(R.id.text);
        messageView.setText(getContext().getResources().getString(R.string.error_classname, className));
    }
}
