/*
 * Fills the OK button and close icon fields of a ViewPrintBrandDialog from its layout and nulls
 * them on unbind. Binding throws if either id is missing or has the wrong class.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class ViewPrintBrandDialog_ViewBinding implements Unbinder {
    private ViewPrintBrandDialog target;

    @UiThread
    public ViewPrintBrandDialog_ViewBinding(ViewPrintBrandDialog target, View source) {
        this.target = target;

        target.mBtOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtOk'", Button.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPrintBrandDialog target = this.target;
        // Unbinding twice throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtOk = null;
        target.mClose = null;
    }
}
