/*
 * Binds the name label of a PrintConfigLabelItem by id and clears it in unbind. The selectable
 * labels are created in code and have no binding here.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintConfigLabelItem_ViewBinding implements Unbinder {
  private PrintConfigLabelItem target;

  @UiThread
  public PrintConfigLabelItem_ViewBinding(PrintConfigLabelItem target) {
    this(target, target);
  }

  @UiThread
  public PrintConfigLabelItem_ViewBinding(PrintConfigLabelItem target, View source) {
    this.target = target;

    target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.print_tv_config_more_label_name, "field 'mItemNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintConfigLabelItem target = this.target;
    // Unbind works only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemNameTv = null;
  }
}
