/*
 * Binds the dialog's views and click handlers the way ButterKnife's generated bindings do. Each
 * required view is found by id under the source view, cast to its field type and stored on the
 * dialog. The four clickable views get debouncing listeners that call the dialog's onViewClicked
 * overloads. unbind clears the fields and listeners and may run only once per binding.
 */
package com.sankuai.erp.module.onlinepay2;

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

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.widget.VipInputKeyboard;

public class OnLinePayDialog_ViewBinding implements Unbinder {
  private OnLinePayDialog target;

  /**
   * Kept so unbind can detach each click listener after the dialog's fields are cleared.
   */
  private View viewPayCode;
  private View viewBack;
  private View viewConfirmBtn;
  private View viewDismissBtn;

  @UiThread
  public OnLinePayDialog_ViewBinding(OnLinePayDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set, as
    // the dialog's constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePayDialog_ViewBinding(final OnLinePayDialog target, View source) {
    this.target = target;

    View view;
    // A required view that is not found raises an error naming the field or method that needed it,
    // so a layout missing one of these ids fails at bind time.
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.main_edit, "field 'mCodeTv'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // Back, confirm and pay code all route to onViewClicked(View), which branches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScanCodeLayout = Utils.findRequiredViewAsType(source, R.id.scan_code_layout,
        "field 'mScanCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method "
        + "'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'",
        Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOnlinepayKeyboardLayout = Utils.findRequiredViewAsType(source, R.id
            .onlinepay_keyboard_layout,
        "field 'mOnlinepayKeyboardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_code, "field 'mPayCode' and method 'onViewClicked'");
    target.mPayCode = Utils.castView(view, R.id.pay_code, "field 'mPayCode'", TextView.class);
    viewPayCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVipInputKeyborad = Utils.findRequiredViewAsType(source, R.id.vip_input_keyborad,
        "field 'mVipInputKeyborad'", VipInputKeyboard.class);
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "method 'onViewClicked'");
    viewDismissBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The dismiss button calls the no-argument overload, so it bypasses the id branching and
        // the bean check.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLinePayDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCodeTv = null;
    target.mTitle = null;
    target.mBack = null;
    target.mScanCodeLayout = null;
    target.mConfirmBtn = null;
    target.mOnlinepayKeyboardLayout = null;
    target.mPayCode = null;
    target.mVipInputKeyborad = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous click
    // classes, which capture target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewPayCode.setOnClickListener(null);
    viewPayCode = null;
    viewDismissBtn.setOnClickListener(null);
    viewDismissBtn = null;
  }
}
