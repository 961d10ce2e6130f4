/*
 * Wires BatchSetDiscountDialog to its layout by looking up the DiscountEdit field and making the
 * close and confirm views forward debounced clicks to close and confirm. unbind reverses this
 * once, clearing the field and the listeners, and throws if it is called again.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.widget.view.DiscountEdit;

public class BatchSetDiscountDialog_ViewBinding implements Unbinder {
  private BatchSetDiscountDialog target;

  private View view2131493490;

  private View view2131493218;

  @UiThread
  public BatchSetDiscountDialog_ViewBinding(final BatchSetDiscountDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a DiscountEdit.
    target.mEtInputDiscountValue = Utils.findRequiredViewAsType(source, R.id.et_input_discount_value, "field 'mEtInputDiscountValue'", DiscountEdit.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131493490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131493218 = view;
    // Debouncing drops repeated clicks until the first is handled, so a fast double tap calls
    // confirm, and therefore the listener, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchSetDiscountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputDiscountValue = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from holding it
    // after unbind.
    view2131493490.setOnClickListener(null);
    view2131493490 = null;
    view2131493218.setOnClickListener(null);
    view2131493218 = null;
  }
}
