/*
 * Connects the refund dialog's fields to its layout views and sends clicks from three of them to
 * one onClick handler. The parent binding handles the base-class fields first. The close, confirm
 * and cancel views are each kept in their own field so unbind can detach their listeners. All
 * lookups are required, so a missing id or a wrong view type throws while binding, and unbind
 * clears everything in turn and may run only once.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

public class MaitonRefundDialog_ViewBinding extends OnlinePayBaseDialog_ViewBinding {
  private MaitonRefundDialog target;

  private View viewTableOpenClose;

  private View viewOnlineConfirm;

  private View viewOnlineCancel;

  @UiThread
  public MaitonRefundDialog_ViewBinding(MaitonRefundDialog target) {
    // With only a target given, the dialog window's decor view is used as the lookup root, so the
    // dialog's content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaitonRefundDialog_ViewBinding(final MaitonRefundDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup fills the mCloseBtn field and registers the click. The castView call checks
    // that the view really is a Button.
    view = Utils.findRequiredView(source, R.id.table_open_close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.table_open_close, "field 'mCloseBtn'", Button.class);
    viewTableOpenClose = view;
    // The debouncing listener drops rapid repeat taps. Each click passes its view to onClick,
    // which decides what to do by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.online_maiton_code, "field 'mCode'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.online_maiton_phone, "field 'mPhone'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.online_maiton_pay_time, "field 'mPayTime'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.online_maiton_orginal_price, "field 'mOriginalPrice'", TextView.class);
    target.mTruePay = Utils.findRequiredViewAsType(source, R.id.online_maiton_true_pay, "field 'mTruePay'", TextView.class);
    target.mRefundStyle = Utils.findRequiredViewAsType(source, R.id.online_maiton_refund_style, "field 'mRefundStyle'", TextView.class);
    // Like the close view, the confirm view is both a field and a click source. A debounced tap on
    // it starts the refund flow in the dialog.
    view = Utils.findRequiredView(source, R.id.online_confirm, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.online_confirm, "field 'mConfirmBtn'", Button.class);
    viewOnlineConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel view follows the same pattern, and a tap on it only closes the dialog.
    view = Utils.findRequiredView(source, R.id.online_cancel, "field 'mCancleBtn' and method 'onClick'");
    target.mCancleBtn = Utils.castView(view, R.id.online_cancel, "field 'mCancleBtn'", Button.class);
    viewOnlineCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaitonRefundDialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mCode = null;
    target.mPhone = null;
    target.mPayTime = null;
    target.mOriginalPrice = null;
    target.mTruePay = null;
    target.mRefundStyle = null;
    target.mConfirmBtn = null;
    target.mCancleBtn = null;

    // Detaching the three listeners keeps these views from calling back into a dialog whose fields
    // are now null.
    viewTableOpenClose.setOnClickListener(null);
    viewTableOpenClose = null;
    viewOnlineConfirm.setOnClickListener(null);
    viewOnlineConfirm = null;
    viewOnlineCancel.setOnClickListener(null);
    viewOnlineCancel = null;

    // The base binding is released last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
