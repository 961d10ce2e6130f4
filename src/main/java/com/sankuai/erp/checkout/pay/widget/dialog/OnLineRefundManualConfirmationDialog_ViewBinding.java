/*
 * Fills the refund dialog's eight view fields from its layout by id and expected class, and unbind
 * sets each of them back to null. The one-argument constructor searches from the dialog window's
 * decor view, so the content must already be in place.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class OnLineRefundManualConfirmationDialog_ViewBinding implements Unbinder {
  private OnLineRefundManualConfirmationDialog target;

  @UiThread
  public OnLineRefundManualConfirmationDialog_ViewBinding(OnLineRefundManualConfirmationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineRefundManualConfirmationDialog_ViewBinding(OnLineRefundManualConfirmationDialog target,
      View source) {
    // target is kept only so that unbind can reach the dialog's fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view is not of the given class;
    // the quoted field description goes into that error message.
    target.mTitleMessage = Utils.findRequiredViewAsType(source, R.id.title_message, "field 'mTitleMessage'", TextView.class);
    target.mManualConfirmGroup = Utils.findRequiredViewAsType(source, R.id.manual_confirm_group, "field 'mManualConfirmGroup'", RadioGroup.class);
    target.mLinearLayoutRefundSuccess = Utils.findRequiredViewAsType(source, R.id.widgetSuccessColor, "field 'mLinearLayoutRefundSuccess'", LinearLayout.class);
    target.mRefundSuccessText = Utils.findRequiredViewAsType(source, R.id.widgetSuccessColor_text, "field 'mRefundSuccessText'", TextView.class);
    target.mRbRefundSuccess = Utils.findRequiredViewAsType(source, R.id.rb_widgetSuccessColor, "field 'mRbRefundSuccess'", RadioButton.class);
    target.mLinearLayoutRefundFail = Utils.findRequiredViewAsType(source, R.id.refund_fail, "field 'mLinearLayoutRefundFail'", LinearLayout.class);
    target.mRefundFailText = Utils.findRequiredViewAsType(source, R.id.refund_fail_text, "field 'mRefundFailText'", TextView.class);
    target.mRbRefundFail = Utils.findRequiredViewAsType(source, R.id.rb_refund_fail, "field 'mRbRefundFail'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineRefundManualConfirmationDialog target = this.target;
    // Calling unbind twice fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields the constructor filled, so the dialog no longer holds these
    // views through them.
    target.mTitleMessage = null;
    target.mManualConfirmGroup = null;
    target.mLinearLayoutRefundSuccess = null;
    target.mRefundSuccessText = null;
    target.mRbRefundSuccess = null;
    target.mLinearLayoutRefundFail = null;
    target.mRefundFailText = null;
    target.mRbRefundFail = null;
  }
}
