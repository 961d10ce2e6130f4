/*
 * Generated ButterKnife binding that ButterKnife.bind in BaseDishTableRowItem uses to assign the
 * five cell fields from the inflated view tree; unbind clears them again.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;

public class BaseDishTableRowItem_ViewBinding implements Unbinder {
  private BaseDishTableRowItem target;

  @UiThread
  public BaseDishTableRowItem_ViewBinding(BaseDishTableRowItem target) {
    // The row is itself the root view, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public BaseDishTableRowItem_ViewBinding(BaseDishTableRowItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, and the quoted field
    // name appears in that error.
    target.mDishNameCell = Utils.findRequiredViewAsType(source, R.id.order_dish_name_cell, "field 'mDishNameCell'", LinearLayout.class);
    target.mUnitPriceCell = Utils.findRequiredViewAsType(source, R.id.order_dish_origin_price_cell, "field 'mUnitPriceCell'", TextView.class);
    target.mCountCell = Utils.findRequiredViewAsType(source, R.id.order_dish_count_cell, "field 'mCountCell'", TextView.class);
    target.mCellingPriceCell = Utils.findRequiredViewAsType(source, R.id.order_dish_celling_price_cell, "field 'mCellingPriceCell'", TextView.class);
    target.tv_non_staple_dish = Utils.findRequiredViewAsType(source, R.id.tv_non_staple_dish, "field 'tv_non_staple_dish'", TextView.class);
  }

  /**
   * Subclass bindings that add fields must call super.unbind() so these references are cleared
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseDishTableRowItem target = this.target;
    // Unbinding works only once: a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mDishNameCell = null;
    target.mUnitPriceCell = null;
    target.mCountCell = null;
    target.mCellingPriceCell = null;
    target.tv_non_staple_dish = null;
  }
}
