/*
 * Attaches the fifteen text views of one consumption row to a row holder and later detaches them.
 * The constructor stores the holder, then finds each view by its layout id within the source row
 * view and assigns it to the matching holder field. unbind reverses this by clearing the holder
 * reference first and then every field. The two calls are meant to be paired, with unbind called
 * at most once.
 */
package com.sankuai.erp.module.vip.client.consume.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class ConsumeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsumeListAdapter.ViewHolder target;

  @UiThread
  public ConsumeListAdapter$ViewHolder_ViewBinding(ConsumeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view is not a TextView; the
    // quoted text names the field in that error.
    target.mConsumeId = Utils.findRequiredViewAsType(source, R.id.consume_id, "field 'mConsumeId'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
    target.mConsumeTime = Utils.findRequiredViewAsType(source, R.id.consume_time, "field 'mConsumeTime'", TextView.class);
    target.mConsumeCount = Utils.findRequiredViewAsType(source, R.id.consume_count, "field 'mConsumeCount'", TextView.class);
    target.mConsumeIncome = Utils.findRequiredViewAsType(source, R.id.consume_income, "field 'mConsumeIncome'", TextView.class);
    target.mConsumeUsage = Utils.findRequiredViewAsType(source, R.id.consume_usage, "field 'mConsumeUsage'", TextView.class);
    target.mDashCoupon = Utils.findRequiredViewAsType(source, R.id.dash_coupon, "field 'mDashCoupon'", TextView.class);
    target.mVipDiscount = Utils.findRequiredViewAsType(source, R.id.vip_discount, "field 'mVipDiscount'", TextView.class);
    target.mVipCoupons = Utils.findRequiredViewAsType(source, R.id.vip_coupons, "field 'mVipCoupons'", TextView.class);
    target.mPointDiscount = Utils.findRequiredViewAsType(source, R.id.point_discount, "field 'mPointDiscount'", TextView.class);
    target.mConsumePaytype = Utils.findRequiredViewAsType(source, R.id.consume_paytype, "field 'mConsumePaytype'", TextView.class);
    target.mConsumeBalance = Utils.findRequiredViewAsType(source, R.id.consume_balance, "field 'mConsumeBalance'", TextView.class);
    target.mConsumeType = Utils.findRequiredViewAsType(source, R.id.consume_type, "field 'mConsumeType'", TextView.class);
    target.mConsumeMem = Utils.findRequiredViewAsType(source, R.id.consume_mem, "field 'mConsumeMem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind hit the check above instead
    // of running again on an already cleared holder.
    this.target = null;

    // Dropping the views lets the holder outlive the row without keeping its view tree reachable.
    target.mConsumeId = null;
    target.mPhoneNumber = null;
    target.mCardNumber = null;
    target.mConsumeTime = null;
    target.mConsumeCount = null;
    target.mConsumeIncome = null;
    target.mConsumeUsage = null;
    target.mDashCoupon = null;
    target.mVipDiscount = null;
    target.mVipCoupons = null;
    target.mPointDiscount = null;
    target.mConsumePaytype = null;
    target.mConsumeBalance = null;
    target.mConsumeType = null;
    target.mConsumeMem = null;
  }
}
