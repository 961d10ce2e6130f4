/*
 * Connects OnLinePayDialog to its layout. It looks up each annotated view in the dialog's view
 * tree, casts it to the field's type and stores it on the dialog, then attaches click listeners
 * that call the dialog's handlers. The back arrow, confirm button and pay_code text all call
 * onViewClicked(View), which branches on the view id, while dismiss_btn calls the no-argument
 * overload. The four clicked views are kept so unbind can detach their listeners.
 */
package com.sankuai.erp.module.onlinepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.widget.VipInputKeyboard;

public class OnLinePayDialog_ViewBinding implements Unbinder {
  private OnLinePayDialog target;

  private View backView;

  private View confirmView;

  private View payCodeView;

  private View dismissView;

  @UiThread
  public OnLinePayDialog_ViewBinding(OnLinePayDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePayDialog_ViewBinding(final OnLinePayDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view has a different
    // type, so the layout and these fields must change together.
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.main_edit, "field 'mCodeTv'", EditText.class);
    target.mPayValue = Utils.findRequiredViewAsType(source, R.id.pay_value, "field 'mPayValue'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a tap that arrives while an earlier click is still being
    // debounced; the dialog's own throttle check is a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScanCodeLayout = Utils.findRequiredViewAsType(source, R.id.scan_code_layout, "field 'mScanCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOnlinepayKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.onlinepay_keyboard_layout, "field 'mOnlinepayKeyboardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_code, "field 'mPayCode' and method 'onViewClicked'");
    target.mPayCode = Utils.castView(view, R.id.pay_code, "field 'mPayCode'", TextView.class);
    payCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVipInputKeyborad = Utils.findRequiredViewAsType(source, R.id.vip_input_keyborad, "field 'mVipInputKeyborad'", VipInputKeyboard.class);
    // dismiss_btn has no field, only a click handler, so the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLinePayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeTv = null;
    target.mPayValue = null;
    target.mTitle = null;
    target.mBack = null;
    target.mScanCodeLayout = null;
    target.mConfirmBtn = null;
    target.mOnlinepayKeyboardLayout = null;
    target.mPayCode = null;
    target.mVipInputKeyborad = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    payCodeView.setOnClickListener(null);
    payCodeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
