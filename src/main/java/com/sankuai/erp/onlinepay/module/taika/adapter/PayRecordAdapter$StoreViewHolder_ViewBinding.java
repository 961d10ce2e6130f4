/*
 * Looks up the six text views of one payment-record row and stores them in the StoreViewHolder
 * fields, then nulls them all on unbind. Each lookup fails at once if its id is missing from the
 * row layout or is not a TextView.
 */
package com.sankuai.erp.onlinepay.module.taika.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.onlinepay.R;

public class PayRecordAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  private PayRecordAdapter.StoreViewHolder target;

  @UiThread
  public PayRecordAdapter$StoreViewHolder_ViewBinding(PayRecordAdapter.StoreViewHolder target,
      View source) {
    this.target = target;

    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'mPayAmount'", TextView.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannel'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mPayNumber = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'mPayNumber'", TextView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'mPayStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.StoreViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayTime = null;
    target.mPayAmount = null;
    target.mPayChannel = null;
    target.mPayType = null;
    target.mPayNumber = null;
    target.mPayStatus = null;
  }
}
