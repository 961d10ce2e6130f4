/*
 * Holds the ButterKnife binding for VipCheckoutKeyboard. The two-argument constructor finds
 * grid_layout as a GridLayout and quick_layout as a LinearLayout in the given root, failing if
 * either is missing. The one-argument form searches the keyboard's own view tree. unbind nulls
 * both fields and throws on a second call.
 */
package com.sankuai.erp.vippay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class VipCheckoutKeyboard_ViewBinding implements Unbinder {
  private VipCheckoutKeyboard target;

  @UiThread
  public VipCheckoutKeyboard_ViewBinding(VipCheckoutKeyboard target) {
    // Uses the target itself as the root in which the views are looked up.
    this(target, target);
  }

  @UiThread
  public VipCheckoutKeyboard_ViewBinding(VipCheckoutKeyboard target, View source) {
    this.target = target;

    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
    target.mQuickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'mQuickLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCheckoutKeyboard target = this.target;
    // Throws when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridLayout = null;
    target.mQuickLayout = null;
  }
}
