/*
 * Holds the ButterKnife binding for InputPopupWindow. The constructor finds the recyclerView id in
 * the given root and assigns it to mKeyboardNumbers, failing if it is absent or of another type.
 * unbind clears that field.
 */
package com.sankuai.erp.vippay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class InputPopupWindow_ViewBinding implements Unbinder {
  private InputPopupWindow target;

  @UiThread
  public InputPopupWindow_ViewBinding(InputPopupWindow target, View source) {
    this.target = target;

    target.mKeyboardNumbers = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mKeyboardNumbers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPopupWindow target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyboardNumbers = null;
  }
}
