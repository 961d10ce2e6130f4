/*
 * Connects the fields of VipPayDetailDialog.HeaderHolder to the discount, voucher and dish-coupon
 * views of the header layout, and releases them again. The constructor fills every field from the
 * given root view by id when the holder binds itself. unbind nulls them and refuses to run twice.
 */
package com.sankuai.erp.vippay.pos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class VipPayDetailDialog$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it doubles as the bound/cleared
   * state.
   */
  private VipPayDetailDialog.HeaderHolder target;

  @UiThread
  public VipPayDetailDialog$HeaderHolder_ViewBinding(VipPayDetailDialog.HeaderHolder target,
      View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the id is absent, and AsType
    // also casts the view, so a layout missing one of these ids, or holding a view whose type fits
    // neither the field nor the requested class, cannot be bound.
    target.mDiscountCheckBox = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountCheckBox'", CheckBox.class);
    target.mDiscountFl = Utils.findRequiredView(source, R.id.discount_fl, "field 'mDiscountFl'");
    target.mCouponInfoLayout = Utils.findRequiredView(source, R.id.vip_coupon_layout, "field 'mCouponInfoLayout'");
    target.mCouponSelectedInfo = Utils.findRequiredViewAsType(source, R.id.vip_coupon_selected_info, "field 'mCouponSelectedInfo'", TextView.class);
    target.mDishCouponsRecyclerView = Utils.findRequiredViewAsType(source, R.id.dish_coupons, "field 'mDishCouponsRecyclerView'", RecyclerView.class);
    target.mDishCouponsInfo = Utils.findRequiredViewAsType(source, R.id.dish_coupon_selected_info, "field 'mDishCouponsInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayDetailDialog.HeaderHolder target = this.target;
    // Repeated unbind calls are rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscountCheckBox = null;
    target.mDiscountFl = null;
    target.mCouponInfoLayout = null;
    target.mCouponSelectedInfo = null;
    target.mDishCouponsRecyclerView = null;
    target.mDishCouponsInfo = null;
  }
}
