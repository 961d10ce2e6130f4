/*
 * Binds the slave POS dialog's main and sub message text views after the superclass binds the
 * inherited views, and unbind clears them before delegating to the superclass.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class SlavePosDialog_ViewBinding extends DinnerCommonDialogOld_ViewBinding {
    private SlavePosDialog target;


    @UiThread
    public SlavePosDialog_ViewBinding(SlavePosDialog target, View source) {
        super(target, source);
        this.target = target;

        target.mTvMainMsg = Utils.findRequiredViewAsType(source, R.id.tv_main_msg, "field 'mTvMainMsg'", TextView.class);
        target.mTvSubMsg = Utils.findRequiredViewAsType(source, R.id.tv_sub_msg, "field 'mTvSubMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        SlavePosDialog target = this.target;
        // Calling unbind twice throws because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMainMsg = null;
        target.mTvSubMsg = null;

        super.unbind();
    }
}
