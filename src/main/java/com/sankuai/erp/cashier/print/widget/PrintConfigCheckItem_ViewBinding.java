/*
 * Connects the three views of a PrintConfigCheckItem to its fields by id and clears them again in
 * unbind. The one-argument constructor searches the item's own view tree, and a missing or wrongly
 * typed view makes the lookup throw.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintConfigCheckItem_ViewBinding implements Unbinder {
    private PrintConfigCheckItem target;

    @UiThread
    public PrintConfigCheckItem_ViewBinding(PrintConfigCheckItem target) {
        this(target, target);
    }

    @UiThread
    public PrintConfigCheckItem_ViewBinding(PrintConfigCheckItem target, View source) {
        this.target = target;

        target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.print_tv_config_more_item_name, "field 'mItemNameTv'", TextView.class);
        target.mItemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'mItemDescriptionTv'", TextView.class);
        target.mItemSelectCb = Utils.findRequiredViewAsType(source, R.id.item_select_cb, "field 'mItemSelectCb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintConfigCheckItem target = this.target;
        // Unbind works only once. The target is cleared first, so a second call throws instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemNameTv = null;
        target.mItemDescriptionTv = null;
        target.mItemSelectCb = null;
    }
}
