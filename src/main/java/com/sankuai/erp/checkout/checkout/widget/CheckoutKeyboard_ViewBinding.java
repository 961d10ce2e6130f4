/*
 * Fills and clears a CheckoutKeyboard's grid layout and quick layout fields by resource id. The
 * one-argument constructor searches the keyboard view itself. unbind nulls both fields and may be
 * called only once.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class CheckoutKeyboard_ViewBinding implements Unbinder {
    private CheckoutKeyboard target;

    @UiThread
    public CheckoutKeyboard_ViewBinding(CheckoutKeyboard checkoutKeyboard) {
        this(checkoutKeyboard, checkoutKeyboard);
    }

    @UiThread
    public CheckoutKeyboard_ViewBinding(CheckoutKeyboard checkoutKeyboard, View view) {
        this.target = checkoutKeyboard;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name goes into that error.
        checkoutKeyboard.mGridLayout = Utils.findRequiredViewAsType(view, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
        checkoutKeyboard.mQuickLayout = Utils.findRequiredViewAsType(view, R.id.quick_layout, "field 'mQuickLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckoutKeyboard checkoutKeyboard = this.target;
        // A second unbind throws, because the first one set target to null.
        if (checkoutKeyboard == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        checkoutKeyboard.mGridLayout = null;
        checkoutKeyboard.mQuickLayout = null;
    }
}
