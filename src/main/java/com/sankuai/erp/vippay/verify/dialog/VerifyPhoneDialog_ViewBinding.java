/*
 * Looks up each view of VerifyPhoneDialog by id and assigns it to the dialog's matching field
 * through ButterKnife's Utils, which fails with the given field description when a required view
 * is missing or has the wrong type. unbind sets those fields back to null and clears the target,
 * so a second unbind throws IllegalStateException.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

public class VerifyPhoneDialog_ViewBinding implements Unbinder {
  private VerifyPhoneDialog target;

  @UiThread
  public VerifyPhoneDialog_ViewBinding(VerifyPhoneDialog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must already have
    // been called on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneDialog_ViewBinding(VerifyPhoneDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", VipCardEditText.class);
    target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'mKeyBoard'", VipCheckoutKeyboard.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    target.mKeyBoardLayout = Utils.findRequiredViewAsType(source, R.id.key_board_layout, "field 'mKeyBoardLayout'", LinearLayout.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'mSendBtn'", TextView.class);
    // mDismissBtn is only needed as a plain View, so no type is checked for it.
    target.mDismissBtn = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'mDismissBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEditText = null;
    target.mKeyBoard = null;
    target.mConfirmBtn = null;
    target.mKeyBoardLayout = null;
    target.mCancelBtn = null;
    target.mSendBtn = null;
    target.mDismissBtn = null;
  }
}
