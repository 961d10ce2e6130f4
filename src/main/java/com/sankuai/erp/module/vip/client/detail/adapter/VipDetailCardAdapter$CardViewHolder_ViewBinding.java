/*
 * Binds a card row holder's type and number text fields to views found by id in the row layout,
 * and unbinds them later. The constructor fills the holder's fields. A single unbind call then
 * drops them.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipDetailCardAdapter$CardViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder that receives the views. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private VipDetailCardAdapter.CardViewHolder target;

    @UiThread
    public VipDetailCardAdapter$CardViewHolder_ViewBinding(VipDetailCardAdapter.CardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not a
        // TextView. The quoted field name appears in that error message.
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipDetailCardAdapter.CardViewHolder target = this.target;
        // Unbinding twice throws. The target is cleared before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mType = null;
        target.mNumber = null;
    }
}
