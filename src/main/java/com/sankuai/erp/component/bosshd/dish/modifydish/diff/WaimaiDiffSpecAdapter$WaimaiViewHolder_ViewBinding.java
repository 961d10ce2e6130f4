/*
 * Fills and clears the name and price text views of the waimai-list row holder, using the same row
 * ids as the dish holder; the lookup fails if either view is absent or of another type.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class WaimaiDiffSpecAdapter$WaimaiViewHolder_ViewBinding implements Unbinder {
    private WaimaiDiffSpecAdapter.WaimaiViewHolder target;

    @UiThread
    public WaimaiDiffSpecAdapter$WaimaiViewHolder_ViewBinding(WaimaiDiffSpecAdapter.WaimaiViewHolder target, View source) {
        this.target = target;

        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_diff_spec_name, "field 'mNameTextView'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_diff_spec_price, "field 'mPriceTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaimaiDiffSpecAdapter.WaimaiViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target already null, a later unbind throws, so each binding is released at most
        // once.
        this.target = null;

        target.mNameTextView = null;
        target.mPriceTextView = null;
    }
}
