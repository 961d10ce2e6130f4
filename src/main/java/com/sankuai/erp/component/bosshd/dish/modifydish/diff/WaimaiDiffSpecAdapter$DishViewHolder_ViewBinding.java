/*
 * Fills and clears the name and price text views of the dish-list row holder, looking both up by
 * id in the row view; a missing or mistyped view fails the lookup.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class WaimaiDiffSpecAdapter$DishViewHolder_ViewBinding implements Unbinder {
    private WaimaiDiffSpecAdapter.DishViewHolder target;

    @UiThread
    public WaimaiDiffSpecAdapter$DishViewHolder_ViewBinding(WaimaiDiffSpecAdapter.DishViewHolder target, View source) {
        this.target = target;

        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_diff_spec_name, "field 'mNameTextView'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_diff_spec_price, "field 'mPriceTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaimaiDiffSpecAdapter.DishViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any repeated unbind throw.
        this.target = null;

        target.mNameTextView = null;
        target.mPriceTextView = null;
    }
}
