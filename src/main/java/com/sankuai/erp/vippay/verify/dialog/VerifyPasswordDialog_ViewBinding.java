/*
 * Binds a VerifyPasswordDialog's fields to its layout views by resource id and hooks up click
 * handling. The send-code, confirm and close views call onViewClicked, and the cancel view calls
 * skipVerify. The four clicked views are kept so unbind can remove their listeners. unbind clears
 * everything and may be called only once.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;

public class VerifyPasswordDialog_ViewBinding implements Unbinder {
  /**
   * Bound dialog; null after unbind, so a repeated unbind is caught.
   */
  private VerifyPasswordDialog target;

  private View sendcodeView;

  private View confirmBtnView;

  private View closeView;

  private View cancelBtnView;

  @UiThread
  public VerifyPasswordDialog_ViewBinding(VerifyPasswordDialog target) {
    // Searches the whole dialog content through the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPasswordDialog_ViewBinding(final VerifyPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mPaymoneyTv = Utils.findRequiredViewAsType(source, R.id.paymoney, "field 'mPaymoneyTv'", TextView.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.vip_input, "field 'mInputText'", EditText.class);
    // Found as a plain View so it can be both cast into mSendcode and kept for unbind; a required
    // lookup throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'mSendcode' and method 'onViewClicked'");
    target.mSendcode = Utils.castView(view, R.id.sendcode, "field 'mSendcode'", TextView.class);
    sendcodeView = view;
    // Debounced clicks hand the view to onViewClicked, which then picks the action from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.vip_keyboard_layout, "field 'mKeyboard'", VipCheckoutKeyboard.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no matching field, so they are stored only so their listeners can be
    // detached.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'skipVerify'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipVerify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPasswordDialog target = this.target;
    // Clearing bindings twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mPaymoneyTv = null;
    target.mInputText = null;
    target.mSendcode = null;
    target.mKeyboard = null;
    target.mConfirmBtn = null;

    // Listeners are removed as well as references, so the views stop pointing back at the dialog.
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
