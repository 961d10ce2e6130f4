/*
 * Binds the name label and edit field of a PrintConfigEditItem by id and nulls them in unbind. The
 * one-argument form searches the item's own view tree, and a missing or wrongly typed view makes
 * the lookup throw.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintConfigEditItem_ViewBinding implements Unbinder {
    private PrintConfigEditItem target;

    @UiThread
    public PrintConfigEditItem_ViewBinding(PrintConfigEditItem target) {
        this(target, target);
    }

    @UiThread
    public PrintConfigEditItem_ViewBinding(PrintConfigEditItem target, View source) {
        this.target = target;

        target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.print_tv_config_more_item_name, "field 'mItemNameTv'", TextView.class);
        target.mItemContentEt = Utils.findRequiredViewAsType(source, R.id.print_et_config_more_content, "field 'mItemContentEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintConfigEditItem target = this.target;
        // Unbind works only once. A second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemNameTv = null;
        target.mItemContentEt = null;
    }
}
