/*
 * Connects this dialog's list, page bar and title fields to their layout views, and wires the
 * confirm view's click to onConfirm. Base-class fields are bound first by the parent binding.
 * Every lookup is required, so a missing id throws while binding. unbind clears the fields and the
 * listener and then releases the parent binding.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.widget.PageButtonLayout;

public class ConsumedCouponDialog_ViewBinding extends OnlinePayBaseDialog_ViewBinding {
  private ConsumedCouponDialog target;

  private View viewConfirmBtn;

  @UiThread
  public ConsumedCouponDialog_ViewBinding(ConsumedCouponDialog target) {
    // This constructor uses the window's decor view as the root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumedCouponDialog_ViewBinding(final ConsumedCouponDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCouponListView = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'mCouponListView'", RecyclerView.class);
    target.mConsumePage = Utils.findRequiredViewAsType(source, R.id.consume_page, "field 'mConsumePage'", PageButtonLayout.class);
    target.mConsumeTitle = Utils.findRequiredViewAsType(source, R.id.consume_title, "field 'mConsumeTitle'", TextView.class);
    // The confirm view has no field in this dialog, but it is kept in viewConfirmBtn so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirm'");
    viewConfirmBtn = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks produces a single
    // onConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumedCouponDialog target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponListView = null;
    target.mConsumePage = null;
    target.mConsumeTitle = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;

    super.unbind();
  }
}
