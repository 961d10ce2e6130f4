/*
 * Wires a VerifyCodeDialog to its layout: the constructor finds six views by resource id, stores
 * them in the dialog's fields and attaches click listeners. Taps on the send-code, confirm and
 * close views go to onViewClicked, and taps on the cancel view go to skipVerify. unbind may run
 * only once and undoes both steps.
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

public class VerifyCodeDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private VerifyCodeDialog target;

  private View sendcodeView;

  private View confirmBtnView;

  private View closeView;

  private View cancelBtnView;

  @UiThread
  public VerifyCodeDialog_ViewBinding(VerifyCodeDialog target) {
    // The dialog window's decor view is the search root, so ids are looked up across the whole
    // dialog content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeDialog_ViewBinding(final VerifyCodeDialog target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.paymoney, "field 'mPayMoneyTv'", TextView.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.vip_input, "field 'mInputText'", EditText.class);
    // The send-code view is both a field and a click target, so it is found as a plain View, cast
    // separately and kept for unbind; a required lookup throws, naming the field, when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.sendcode, "field 'mSendCode'", TextView.class);
    sendcodeView = view;
    // The debounced listener passes the clicked view on, so onViewClicked can branch on its id.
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
    // Close and cancel only need listeners, so their views are kept just to detach those listeners
    // in unbind.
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
    VerifyCodeDialog target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mPayMoneyTv = null;
    target.mInputText = null;
    target.mSendCode = null;
    target.mKeyboard = null;
    target.mConfirmBtn = null;

    // Detaching listeners as well as dropping references keeps the views from holding the dialog
    // after unbind.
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
