/*
 * Binds the keypad's grid and quick row by id onto the keyboard and releases them on unbind; each
 * instance can unbind once.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

public class CheckoutKeyboard_ViewBinding implements Unbinder {
    private CheckoutKeyboard target;

    @UiThread
    public CheckoutKeyboard_ViewBinding(CheckoutKeyboard target) {
        // Searches the keyboard's own view tree for the bound ids.
        this(target, target);
    }

    @UiThread
    public CheckoutKeyboard_ViewBinding(CheckoutKeyboard target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or of another type, so both views must
        // exist in the inflated layout.
        target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
        target.mQuickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'mQuickLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckoutKeyboard target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridLayout = null;
        target.mQuickLayout = null;
    }
}
