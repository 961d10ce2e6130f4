/*
 * Assigns the four view fields of OnlineRefundDialog by id and clears them again for ButterKnife's
 * Unbinder contract. The one-argument constructor searches the dialog window's decor view, so the
 * content view must already be in place. Each lookup throws when the id is absent or has the wrong
 * type, and the message names the field.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class OnlineRefundDialog_ViewBinding implements Unbinder {
  private OnlineRefundDialog target;

  @UiThread
  public OnlineRefundDialog_ViewBinding(OnlineRefundDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRefundDialog_ViewBinding(OnlineRefundDialog target, View source) {
    this.target = target;

    target.mTitleMessage = Utils.findRequiredViewAsType(source, R.id.title_message, "field 'mTitleMessage'", TextView.class);
    target.mOnlinePayType = Utils.findRequiredViewAsType(source, R.id.onlinepay_type, "field 'mOnlinePayType'", TextView.class);
    target.mOnlinePayAmount = Utils.findRequiredViewAsType(source, R.id.onlinepay_amount, "field 'mOnlinePayAmount'", TextView.class);
    target.mReasonForRefund = Utils.findRequiredViewAsType(source, R.id.reason_for_refund, "field 'mReasonForRefund'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRefundDialog target = this.target;
    // unbind works once only; a second call throws IllegalStateException because target was
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleMessage = null;
    target.mOnlinePayType = null;
    target.mOnlinePayAmount = null;
    target.mReasonForRefund = null;
  }
}
