/*
 * Finds the three coupon row text views of a CouponAdapter.ViewHolder in the given source view and
 * stores them in its fields, keeping the holder so that unbind can clear those fields later.
 */
package com.sankuai.erp.module.onlineorder.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder viewHolder;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.viewHolder = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, with the
    // quoted field name in the message.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mOperate = Utils.findRequiredViewAsType(source, R.id.undo, "field 'mOperate'", TextView.class);
    target.mCouponCode = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'mCouponCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.viewHolder;
    // Unbinding twice throws IllegalStateException. After the first call, all three fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a later call hit the null check.
    this.viewHolder = null;

    target.mNumber = null;
    target.mOperate = null;
    target.mCouponCode = null;
  }
}
