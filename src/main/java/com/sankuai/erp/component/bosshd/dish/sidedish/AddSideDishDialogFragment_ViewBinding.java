/*
 * Connects AddSideDishDialogFragment's nameEdit and priceEdit fields to views in the given layout,
 * and clears them again on unbind. Binding fails at once if either view is missing or is not an
 * InputCheckEditText.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;

public class AddSideDishDialogFragment_ViewBinding implements Unbinder {
    private AddSideDishDialogFragment target;

    @UiThread
    public AddSideDishDialogFragment_ViewBinding(AddSideDishDialogFragment target, View source) {
        this.target = target;

        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.bosshd_input_name, "field 'nameEdit'", InputCheckEditText.class);
        target.priceEdit = Utils.findRequiredViewAsType(source, R.id.bosshd_input_price, "field 'priceEdit'", InputCheckEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSideDishDialogFragment target = this.target;
        // A second unbind throws, because the first one nulls target. After unbind, both fields on
        // the fragment are null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEdit = null;
        target.priceEdit = null;
    }
}
