/*
 * Binds the title text and the FlowLayout of a PrintLabelLayout by id inside a source view; unbind
 * sets both back to null. The one-argument constructor uses the layout itself as the source.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintLabelLayout_ViewBinding implements Unbinder {
  private PrintLabelLayout target;

  @UiThread
  public PrintLabelLayout_ViewBinding(PrintLabelLayout target) {
    this(target, target);
  }

  @UiThread
  public PrintLabelLayout_ViewBinding(PrintLabelLayout target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.print_tv_flow_labels_title, "field 'titleTV'", TextView.class);
    // FlowLayout is looked up and type-checked like any other view class.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.print_flowLayout_labels, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintLabelLayout target = this.target;
    // Calling unbind a second time fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.flowLayout = null;
  }
}
