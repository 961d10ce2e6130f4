/*
 * Assigns the popup's keyboard RecyclerView and confirm TextView to its fields by view id, and
 * clears them again on unbind.
 */
package com.sankuai.erp.module.vip2.widget.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class InputPopupWindow_ViewBinding implements Unbinder {
  private InputPopupWindow target;

  @UiThread
  public InputPopupWindow_ViewBinding(InputPopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.mKeyboardNumbers = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mKeyboardNumbers'", RecyclerView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPopupWindow target = this.target;
    // A second unbind throws because the first one nulls target; once unbound, both popup fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mKeyboardNumbers = null;
    target.mSure = null;
  }
}
