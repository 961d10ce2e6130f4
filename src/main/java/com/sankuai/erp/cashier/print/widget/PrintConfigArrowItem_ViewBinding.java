/*
 * Binds PrintConfigArrowItem's two TextView fields by finding their ids in a source view, and
 * clears them again on unbind.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sankuai.erp.cashier.print.R;

public class PrintConfigArrowItem_ViewBinding implements Unbinder {
    private PrintConfigArrowItem target;

    @UiThread
    public PrintConfigArrowItem_ViewBinding(PrintConfigArrowItem target) {
        // The item acts as both target and source, so both views are looked up among its own
        // children.
        this(target, target);
    }

    @UiThread
    public PrintConfigArrowItem_ViewBinding(PrintConfigArrowItem target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, so
        // a row layout without these ids fails at construction.
        target.mItemNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_tv_config_more_item_name, "field 'mItemNameTv'", TextView.class);
        target.mItemContentTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_tv_config_more_item_content, "field 'mItemContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintConfigArrowItem target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemNameTv = null;
        target.mItemContentTv = null;
    }
}
