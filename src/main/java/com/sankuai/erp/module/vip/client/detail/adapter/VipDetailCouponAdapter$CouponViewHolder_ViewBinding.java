/*
 * Binds the five text fields of a coupon row holder (amount, spending limit, date limit, name and
 * holiday limit) to views found by id in the row layout. The constructor fills these fields.
 * unbind clears them once and afterwards refuses a second call.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipDetailCouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    /**
     * This field is set by the constructor and set to null by unbind. A null value marks the
     * bindings as already cleared.
     */
    private VipDetailCouponAdapter.CouponViewHolder target;

    @UiThread
    public VipDetailCouponAdapter$CouponViewHolder_ViewBinding(VipDetailCouponAdapter.CouponViewHolder target, View source) {
        this.target = target;

        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mConsumeLimit = Utils.findRequiredViewAsType(source, R.id.consume_limit, "field 'mConsumeLimit'", TextView.class);
        // The view with id limit_time is stored in mLimitDate.
        target.mLimitDate = Utils.findRequiredViewAsType(source, R.id.limit_time, "field 'mLimitDate'", TextView.class);
        target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
        // A missing id or a view that is not a TextView makes construction throw.
        target.mLimitHoliday = Utils.findRequiredViewAsType(source, R.id.limit_holiday, "field 'mLimitHoliday'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipDetailCouponAdapter.CouponViewHolder target = this.target;
        // A second call throws. The target is nulled before its fields, so after unbind the holder
        // no longer references the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is cleared here. A field added there needs a
        // matching line here.
        target.mAmount = null;
        target.mConsumeLimit = null;
        target.mLimitDate = null;
        target.mCouponName = null;
        target.mLimitHoliday = null;
    }
}
