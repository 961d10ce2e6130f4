/*
 * Assigns the edit dialog's name and price inputs from its inflated view and clears them again on
 * unbind. The constructor fails if either view is missing or has the wrong type. unbind may run
 * only once, and a second call throws IllegalStateException.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import butterknife.internal.Utils;

public class EditSideDishDialogFragment_ViewBinding implements Unbinder {
    private EditSideDishDialogFragment target;

    @UiThread
    public EditSideDishDialogFragment_ViewBinding(EditSideDishDialogFragment target, View source) {
        this.target = target;

        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.bosshd_input_name, "field 'nameEdit'", InputCheckEditText.class);
        target.priceEdit = Utils.findRequiredViewAsType(source, R.id.bosshd_input_price, "field 'priceEdit'", InputCheckEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSideDishDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a repeated unbind is caught by
        // the check above.
        this.target = null;

        target.nameEdit = null;
        target.priceEdit = null;
    }
}
