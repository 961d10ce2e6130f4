/*
 * Connects a dialog's fields to the views in its layout and sends clicks on the confirm view to
 * the dialog's onConfirm. The constructor binds the base-class fields first, then four text views
 * and the confirm view. Each lookup is required, so a layout without one of these ids throws at
 * bind time. unbind undoes these steps in reverse and must run only once.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

public class ConsumeMaitonDialog_ViewBinding extends OnlinePayBaseDialog_ViewBinding {
  private ConsumeMaitonDialog target;

  private View viewConfirmBtn;

  @UiThread
  public ConsumeMaitonDialog_ViewBinding(ConsumeMaitonDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeMaitonDialog_ViewBinding(final ConsumeMaitonDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCode = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mCode'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mBuyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'mBuyTime'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", TextView.class);
    // One lookup serves both the mConfirmBtn field and the click handler. The view is also kept in
    // viewConfirmBtn so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    viewConfirmBtn = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onConfirm only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumeMaitonDialog target = this.target;
    // A second unbind throws instead of failing silently on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mPhoneNumber = null;
    target.mBuyTime = null;
    target.mOrderPrice = null;
    target.mConfirmBtn = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;

    // The base binding is released last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
