/*
 * Assigns the select dialog's tag layout and scroll container from its inflated view and clears
 * them on unbind. The constructor fails if either required view is missing or has another type.
 * Calling unbind a second time throws IllegalStateException, because the target reference is
 * already null.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.TagFlowLayout;
import butterknife.internal.Utils;

public class SelectSideDishDialogFragment_ViewBinding implements Unbinder {
    private SelectSideDishDialogFragment target;

    @UiThread
    public SelectSideDishDialogFragment_ViewBinding(SelectSideDishDialogFragment target, View source) {
        this.target = target;

        target.sidedishFlowLayout = Utils.findRequiredViewAsType(source, R.id.bosshd_sidedish_list, "field 'sidedishFlowLayout'", TagFlowLayout.class);
        target.mDishContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_scroll_container, "field 'mDishContainer'", BottomDetectScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSideDishDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind call is caught
        // by the check above.
        this.target = null;

        target.sidedishFlowLayout = null;
        target.mDishContainer = null;
    }
}
