/*
 * A dialog that inflates the more-setting layout through its base dialog class and closes itself
 * when the close view in that layout is tapped.
 */
package com.sankuai.erp.module.vip2.client.home.dialog.moresetting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;

public class MoreSettingDialog extends BaseVip2Dialog {

    public MoreSettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_more_setting;
    }

    @Override
    protected void initViews(View root) {
        // Looked up in the inflated root, so the layout must contain this id, or findViewById
        // returns null and this call throws.
        root.findViewById(R.id.vip2_more_setting_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
