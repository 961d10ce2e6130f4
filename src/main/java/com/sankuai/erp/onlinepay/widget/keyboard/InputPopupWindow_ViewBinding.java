/*
 * Fills InputPopupWindow's grid and confirm-button fields from the inflated view by id, failing
 * through findRequiredViewAsType if a view is missing or of another type. unbind clears those
 * fields again.
 */
package com.sankuai.erp.onlinepay.widget.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.onlinepay.R;

public class InputPopupWindow_ViewBinding implements Unbinder {
    private InputPopupWindow target;

    @UiThread
    public InputPopupWindow_ViewBinding(InputPopupWindow target, View source) {
        this.target = target;

        target.mKeyboardNumbers = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mKeyboardNumbers'", RecyclerView.class);
        target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPopupWindow target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeyboardNumbers = null;
        target.mSure = null;
    }
}
