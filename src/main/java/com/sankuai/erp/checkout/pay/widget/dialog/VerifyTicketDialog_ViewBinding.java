/*
 * Assigns the six view fields of VerifyTicketDialog by id and clears them again for ButterKnife's
 * Unbinder contract. The one-argument constructor searches the dialog window's decor view, so the
 * content view must already be set. Each lookup throws when the id is missing or of the wrong
 * type, naming the field. unbind nulls every field and may run once only.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.checkout.widget.CheckoutKeyboard;

public class VerifyTicketDialog_ViewBinding implements Unbinder {
  private VerifyTicketDialog target;

  @UiThread
  public VerifyTicketDialog_ViewBinding(VerifyTicketDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyTicketDialog_ViewBinding(VerifyTicketDialog target, View source) {
    this.target = target;

    target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'mKeyBoard'", CheckoutKeyboard.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    // The dismiss button is fetched as a plain View with no type check, because the field is
    // declared as View.
    target.mDismissBtn = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'mDismissBtn'");
    target.mMainEdit = Utils.findRequiredViewAsType(source, R.id.bottom_edit, "field 'mMainEdit'", EditText.class);
    target.mRealAmount = Utils.findRequiredViewAsType(source, R.id.top_edit, "field 'mRealAmount'", TextView.class);
    target.mTicketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'mTicketName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyTicketDialog target = this.target;
    // A second unbind throws, since target is set to null just below before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyBoard = null;
    target.mConfirmBtn = null;
    target.mDismissBtn = null;
    target.mMainEdit = null;
    target.mRealAmount = null;
    target.mTicketName = null;
  }
}
