/*
 * Assigns the four view fields of RefundResultDialog by id and clears them again for ButterKnife's
 * Unbinder contract. The one-argument constructor searches the dialog window's decor view, so the
 * content view must already be set. Every lookup throws when the id is missing or the view has the
 * wrong type, and the message names the field. unbind nulls all four fields and may run only once.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class RefundResultDialog_ViewBinding implements Unbinder {
  private RefundResultDialog target;

  @UiThread
  public RefundResultDialog_ViewBinding(RefundResultDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundResultDialog_ViewBinding(RefundResultDialog target, View source) {
    this.target = target;

    target.mTitleMessage = Utils.findRequiredViewAsType(source, R.id.title_message, "field 'mTitleMessage'", TextView.class);
    target.mOnlinePayType = Utils.findRequiredViewAsType(source, R.id.onlinepay_type, "field 'mOnlinePayType'", TextView.class);
    target.mOnlinePayAmount = Utils.findRequiredViewAsType(source, R.id.onlinepay_amount, "field 'mOnlinePayAmount'", TextView.class);
    target.mRefundStatus = Utils.findRequiredViewAsType(source, R.id.refund_status, "field 'mRefundStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundResultDialog target = this.target;
    // A second unbind throws because target is set to null below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleMessage = null;
    target.mOnlinePayType = null;
    target.mOnlinePayAmount = null;
    target.mRefundStatus = null;
  }
}
