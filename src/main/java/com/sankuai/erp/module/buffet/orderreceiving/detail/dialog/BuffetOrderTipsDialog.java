/*
 * Puts a caller-supplied message into tv_content of the default content layout; a null or empty
 * message leaves the layout's own text. setMessage returns the base type so it chains with the
 * base setters, and it must be called before the view is created.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;

public class BuffetOrderTipsDialog extends DefaultBuffetDialog {
    private String message;

    public String getMessage() {
        return message;
    }

    public DefaultBuffetDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void onContentViewInflated(View contentView) {
        super.onContentViewInflated(contentView);

        TextView contentText = contentView.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(message)) {
            contentText.setText(message);
        }
    }
}
