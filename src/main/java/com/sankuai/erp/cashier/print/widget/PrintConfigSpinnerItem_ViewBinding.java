/*
 * Looks up the label, spinner and Space views of a PrintConfigSpinnerItem by id inside a source
 * view and assigns them to its fields; unbind sets them back to null. The one-argument constructor
 * uses the item itself as the source.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.widget.view.PosSpinnerView;

public class PrintConfigSpinnerItem_ViewBinding implements Unbinder {
  private PrintConfigSpinnerItem target;

  @UiThread
  public PrintConfigSpinnerItem_ViewBinding(PrintConfigSpinnerItem target) {
    this(target, target);
  }

  @UiThread
  public PrintConfigSpinnerItem_ViewBinding(PrintConfigSpinnerItem target, View source) {
    this.target = target;

    target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.tv_config_spinner_item_name, "field 'mItemNameTv'", TextView.class);
    // PosSpinnerView is checked only as a raw class, so the item type T is not verified at this
    // point.
    target.mItemSpinner = Utils.findRequiredViewAsType(source, R.id.print_config_spinner, "field 'mItemSpinner'", PosSpinnerView.class);
    target.mItemTargetView = Utils.findRequiredViewAsType(source, R.id.print_config_spinner_target, "field 'mItemTargetView'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintConfigSpinnerItem target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.mItemNameTv = null;
    target.mItemSpinner = null;
    target.mItemTargetView = null;
  }
}
