/*
 * Wires a CouponViewHolder to its layout by looking up each row view by id in the inflated source
 * and assigning it to the matching holder field; unbind later drops those references. Each lookup
 * is required, so a layout lacking one of these ids fails at construction, and the quoted field
 * name shows which one.
 */
package com.sankuai.erp.vippay.pos.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class CouponViewHolder_ViewBinding implements Unbinder {
    private CouponViewHolder target;

    @UiThread
    public CouponViewHolder_ViewBinding(CouponViewHolder target, View source) {
        this.target = target;

        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        // The check mark and divider are kept as plain View, so no type check is applied to them.
        target.mCouponChecked = Utils.findRequiredView(source, R.id.coupon_checked, "field 'mCouponChecked'");
        target.mBglayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'mBglayout'", LinearLayout.class);
        target.mDisableInfo = Utils.findRequiredViewAsType(source, R.id.disable_info, "field 'mDisableInfo'", TextView.class);
        target.mDisableLine = Utils.findRequiredView(source, R.id.disable_line, "field 'mDisableLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponViewHolder target = this.target;
        // Unbinding works once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAmount = null;
        target.mName = null;
        target.mInfo = null;
        target.mTime = null;
        target.mCouponChecked = null;
        target.mBglayout = null;
        target.mDisableInfo = null;
        target.mDisableLine = null;
    }
}
