/*
 * Fills the pay-type dialog's fourteen view fields from its layout by id and expected class, and
 * unbind sets each of them back to null. The one-argument constructor uses the dialog window's
 * decor view as the search root, so the content must already be set. Every lookup is required, so
 * the layout has to contain all fourteen ids.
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

public class OnlinePayTypeManualConfirmationDialog_ViewBinding implements Unbinder {
  private OnlinePayTypeManualConfirmationDialog target;

  @UiThread
  public OnlinePayTypeManualConfirmationDialog_ViewBinding(OnlinePayTypeManualConfirmationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayTypeManualConfirmationDialog_ViewBinding(OnlinePayTypeManualConfirmationDialog target,
      View source) {
    // target is kept so that unbind can reach the dialog's fields later.
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another class, naming the
    // field through the quoted description.
    target.mTitleMessage = Utils.findRequiredViewAsType(source, R.id.title_message, "field 'mTitleMessage'", TextView.class);
    target.mManualConfirmGroup = Utils.findRequiredViewAsType(source, R.id.manual_confirm_group, "field 'mManualConfirmGroup'", RadioGroup.class);
    target.mLinearLayoutRefundSuccess = Utils.findRequiredViewAsType(source, R.id.widgetSuccessColor, "field 'mLinearLayoutRefundSuccess'", LinearLayout.class);
    target.mRefundSuccessText = Utils.findRequiredViewAsType(source, R.id.widgetSuccessColor_text, "field 'mRefundSuccessText'", TextView.class);
    target.mRbRefundSuccess = Utils.findRequiredViewAsType(source, R.id.rb_widgetSuccessColor, "field 'mRbRefundSuccess'", RadioButton.class);
    target.mLinearLayoutRefundFail = Utils.findRequiredViewAsType(source, R.id.refund_fail, "field 'mLinearLayoutRefundFail'", LinearLayout.class);
    target.mRefundFailText = Utils.findRequiredViewAsType(source, R.id.refund_fail_text, "field 'mRefundFailText'", TextView.class);
    target.mRbRefundFail = Utils.findRequiredViewAsType(source, R.id.rb_refund_fail, "field 'mRbRefundFail'", RadioButton.class);
    // The yinlian and credit back rows are looked up the same way as the success and fail rows,
    // three views each: layout, text and radio button.
    target.mLinearLayoutRefundYinlian = Utils.findRequiredViewAsType(source, R.id.refund_yinlian, "field 'mLinearLayoutRefundYinlian'", LinearLayout.class);
    target.mRefundYinlianText = Utils.findRequiredViewAsType(source, R.id.refund_yinlian_text, "field 'mRefundYinlianText'", TextView.class);
    target.mRbRefundYinlian = Utils.findRequiredViewAsType(source, R.id.rb_refund_yinlian, "field 'mRbRefundYinlian'", RadioButton.class);
    target.mLinearLayoutRefundYinlianCreDitBack = Utils.findRequiredViewAsType(source, R.id.refund_yinlian_credit_back, "field 'mLinearLayoutRefundYinlianCreDitBack'", LinearLayout.class);
    target.mRefundYinlianTextCreDitBack = Utils.findRequiredViewAsType(source, R.id.refund_yinlian_text_credit_back, "field 'mRefundYinlianTextCreDitBack'", TextView.class);
    target.mRbRefundYinlianCreDitBack = Utils.findRequiredViewAsType(source, R.id.rb_refund_yinlian_credit_back, "field 'mRbRefundYinlianCreDitBack'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayTypeManualConfirmationDialog target = this.target;
    // A repeated unbind fails here, as target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fourteen fields the constructor filled, so the dialog no longer holds these
    // views through them.
    target.mTitleMessage = null;
    target.mManualConfirmGroup = null;
    target.mLinearLayoutRefundSuccess = null;
    target.mRefundSuccessText = null;
    target.mRbRefundSuccess = null;
    target.mLinearLayoutRefundFail = null;
    target.mRefundFailText = null;
    target.mRbRefundFail = null;
    target.mLinearLayoutRefundYinlian = null;
    target.mRefundYinlianText = null;
    target.mRbRefundYinlian = null;
    target.mLinearLayoutRefundYinlianCreDitBack = null;
    target.mRefundYinlianTextCreDitBack = null;
    target.mRbRefundYinlianCreDitBack = null;
  }
}
