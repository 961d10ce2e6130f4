/*
 * Wires the four text views of a coupon row into a CouponListAdapter.ViewHolder through
 * ButterKnife and clears them again. The constructor looks each view up by id in the row's root
 * view and stores it on the holder. unbind drops the holder and nulls those fields, and it can
 * succeed only once per binding.
 */
package com.sankuai.erp.module.vip2.client.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CouponListAdapter.ViewHolder target;

    @UiThread
    public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.couponAmount = Utils.findRequiredViewAsType(source, R.id.coupon_amount, "field 'couponAmount'", TextView.class);
        target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
        target.couponLimited = Utils.findRequiredViewAsType(source, R.id.coupon_limited, "field 'couponLimited'", TextView.class);
        target.couponValidDate = Utils.findRequiredViewAsType(source, R.id.coupon_valid_date, "field 'couponValidDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListAdapter.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws rather than quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponAmount = null;
        target.couponTitle = null;
        target.couponLimited = null;
        target.couponValidDate = null;
    }
}
