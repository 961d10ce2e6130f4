/*
 * Fills and clears the title, subtitle and both button fields of a CheckoutLoadingDialog by
 * resource id. The one-argument constructor searches the dialog window's decor view, so the
 * content view must be set before binding. unbind nulls the four fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class CheckoutLoadingDialog_ViewBinding implements Unbinder {
    private CheckoutLoadingDialog target;

    @UiThread
    public CheckoutLoadingDialog_ViewBinding(CheckoutLoadingDialog checkoutLoadingDialog) {
        // The decor view is the window's root, so it contains whatever setContentView inflated.
        this(checkoutLoadingDialog, checkoutLoadingDialog.getWindow().getDecorView());
    }

    @UiThread
    public CheckoutLoadingDialog_ViewBinding(CheckoutLoadingDialog checkoutLoadingDialog, View view) {
        this.target = checkoutLoadingDialog;
        // Each lookup fails if the id is absent or the view has another type, and the field name
        // is given in the message.
        checkoutLoadingDialog.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        checkoutLoadingDialog.mSubTitle = Utils.findRequiredViewAsType(view, R.id.sub_title, "field 'mSubTitle'", TextView.class);
        checkoutLoadingDialog.mButtonLeft = Utils.findRequiredViewAsType(view, R.id.button_left, "field 'mButtonLeft'", Button.class);
        checkoutLoadingDialog.mButtonRight = Utils.findRequiredViewAsType(view, R.id.button_right, "field 'mButtonRight'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckoutLoadingDialog checkoutLoadingDialog = this.target;
        if (checkoutLoadingDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;
        checkoutLoadingDialog.mTitle = null;
        checkoutLoadingDialog.mSubTitle = null;
        checkoutLoadingDialog.mButtonLeft = null;
        checkoutLoadingDialog.mButtonRight = null;
    }
}
