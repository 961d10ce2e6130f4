/*
 * Connects OrderActivity's two view fields to the views with ids tab_title and vp_order, checking
 * that each view exists and has the expected type. unbind clears the fields again and can run only
 * once.
 */
package com.sankuai.erp.module.onlineorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // With no view given, the lookup searches from the window's decor view, so the whole layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.mTitleTab = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTitleTab'", TabLayout.class);
    target.mOrderVP = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mOrderVP'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTab = null;
    target.mOrderVP = null;
  }
}
