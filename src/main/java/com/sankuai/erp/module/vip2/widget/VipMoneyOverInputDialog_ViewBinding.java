/*
 * Assigns the dialog's cancel, confirm and amount views by looking up ids under a source view
 * after the base binding runs. unbind sets them to null before the base unbind.
 */
package com.sankuai.erp.module.vip2.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class VipMoneyOverInputDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    private VipMoneyOverInputDialog target;

    @UiThread
    public VipMoneyOverInputDialog_ViewBinding(VipMoneyOverInputDialog target) {
        // Without a source, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipMoneyOverInputDialog_ViewBinding(VipMoneyOverInputDialog target, View source) {
        super(target, source);

        this.target = target;
        // Each lookup throws if the id is missing or the view is not a TextView, so the layout
        // must define all three.
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mConfirm'", TextView.class);
        target.mInputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mInputMoney'",
                TextView.class);
    }

    @Override
    public void unbind() {
        VipMoneyOverInputDialog target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCancel = null;
        target.mConfirm = null;
        target.mInputMoney = null;
        super.unbind();

    }
}
