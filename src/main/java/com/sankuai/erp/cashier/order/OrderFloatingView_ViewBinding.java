/*
 * Binds the two image views of an OrderFloatingView by looking them up by id in a source view and
 * storing them in its fields. unbind later clears those fields and drops the stored target.
 */
package com.sankuai.erp.cashier.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class OrderFloatingView_ViewBinding implements Unbinder {
    private OrderFloatingView target;

    @UiThread
    public OrderFloatingView_ViewBinding(OrderFloatingView target) {
        // The single-argument form searches the target's own view tree for the ids.
        this(target, target);
    }

    @UiThread
    public OrderFloatingView_ViewBinding(OrderFloatingView target, View source) {
        this.target = target;

        // Assigns into the target's fields directly, so mBgView and mNewView must not be private.
        target.mBgView = Utils.findRequiredViewAsType(source, R.id.iv_order_floating_bg, "field 'mBgView'", ImageView.class);
        // Each lookup is required, so a missing id or wrong type fails here at bind time, not on
        // first use.
        target.mNewView = Utils.findRequiredViewAsType(source, R.id.iv_order_floating_new, "field 'mNewView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFloatingView target = this.target;
        // Unbinding works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBgView = null;
        target.mNewView = null;
    }
}
