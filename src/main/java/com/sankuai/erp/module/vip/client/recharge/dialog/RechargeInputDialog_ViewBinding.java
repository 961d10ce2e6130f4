/*
 * Adds the confirm click to the binding inherited from NormalInputDialog_ViewBinding. The parent
 * constructor binds the fields, cancel and close, and this one routes confirm to the dialog's
 * onConfirm. unbind detaches only its own listener, then lets the parent clear the rest.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class RechargeInputDialog_ViewBinding extends NormalInputDialog_ViewBinding {
  private RechargeInputDialog target;

  private View viewConfirm;

  @UiThread
  public RechargeInputDialog_ViewBinding(RechargeInputDialog target) {
    // Without an explicit root view, lookups start at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeInputDialog_ViewBinding(final RechargeInputDialog target, View source) {
    // The parent binds the fields first, including mRightBtn, which is the same confirm view found
    // below.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
		});
  }

  @Override
  public void unbind() {
    // This class's own target is checked, so a second unbind throws before reaching the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // The parent clears the inherited fields and the cancel and close listeners.
    super.unbind();
  }
}
