/*
 * Binds BaseDiscountCreateFragment's four view fields from the inflated layout and routes clicks
 * on the close and save views to its close and save methods. The constructor does all lookups at
 * once, so a layout that lacks any of these ids fails during binding. unbind clears the fields and
 * the click listeners and may be called only once.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;

public class BaseDiscountCreateFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private BaseDiscountCreateFragment target;

  private View view2131493490;

  private View view2131493229;

  @UiThread
  public BaseDiscountCreateFragment_ViewBinding(final BaseDiscountCreateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mll_base_discount, "field 'mLayout'", MaxLinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint, "field 'mTvTitleHint'", TextView.class);
    target.mLayoutPlaceHolder = Utils.findRequiredViewAsType(source, R.id.layout_place_holder, "field 'mLayoutPlaceHolder'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131493490 = view;
    // The debouncing listener drops repeated clicks until the first one is handled, so a fast
    // double tap triggers close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    view2131493229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDiscountCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTvTitle = null;
    target.mTvTitleHint = null;
    target.mLayoutPlaceHolder = null;

    // The clicked views are kept in fields only so their listeners can be removed here.
    view2131493490.setOnClickListener(null);
    view2131493490 = null;
    view2131493229.setOnClickListener(null);
    view2131493229 = null;
  }
}
