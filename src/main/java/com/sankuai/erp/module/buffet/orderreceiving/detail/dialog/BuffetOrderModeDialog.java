/*
 * Picks the content text from the accept mode: if acceptMode equals the AUTO code it shows the
 * manual reminder string, otherwise the auto reminder string. Call setAcceptMode before the view
 * is created, because the text is chosen when the content view is inflated.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dialog;

import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.bean.DcAcceptMode;

public class BuffetOrderModeDialog extends DefaultBuffetDialog {
    private int acceptMode;

    public void setAcceptMode(int acceptMode) {
        this.acceptMode = acceptMode;
    }

    @Override
    protected void onContentViewInflated(View contentView) {
        super.onContentViewInflated(contentView);

        TextView contentText = contentView.findViewById(R.id.tv_content);
        contentText.setText(acceptMode == DcAcceptMode.AUTO.getCode()
                ? R.string.buffet_manual_remind : R.string.buffet_auto_remind);
    }
}
