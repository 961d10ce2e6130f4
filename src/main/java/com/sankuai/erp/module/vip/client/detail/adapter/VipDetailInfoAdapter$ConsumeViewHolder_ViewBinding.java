/*
 * Fills the text-view fields of a consume-row holder from an inflated row view, and later clears
 * them. The constructor looks up each field by its view id in the given source view. Butter
 * Knife's lookup throws an IllegalStateException naming the field when the id is absent or the
 * view is not a TextView, so the row layout must contain every id used here. unbind may run only
 * once: it drops the holder reference first, then nulls the same fields, and a second call throws.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipDetailInfoAdapter$ConsumeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private VipDetailInfoAdapter.ConsumeViewHolder target;

  @UiThread
  public VipDetailInfoAdapter$ConsumeViewHolder_ViewBinding(
      VipDetailInfoAdapter.ConsumeViewHolder target, View source) {
    this.target = target;

    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'mSerialNumber'", TextView.class);
    // Field and id names differ here: mPoiName is bound to R.id.store, and below mDiscountMoney is
    // bound to R.id.vip_discount. Keep these pairs matched when editing the layout.
    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.store, "field 'mPoiName'", TextView.class);
    target.mConsumeMoney = Utils.findRequiredViewAsType(source, R.id.consume_money, "field 'mConsumeMoney'", TextView.class);
    target.mStoreMoney = Utils.findRequiredViewAsType(source, R.id.store_money, "field 'mStoreMoney'", TextView.class);
    target.mCouponDish = Utils.findRequiredViewAsType(source, R.id.coupon_dish, "field 'mCouponDish'", TextView.class);
    target.mCouponMoney = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'mCouponMoney'", TextView.class);
    target.mScoreMoney = Utils.findRequiredViewAsType(source, R.id.score_money, "field 'mScoreMoney'", TextView.class);
    target.mDiscountMoney = Utils.findRequiredViewAsType(source, R.id.vip_discount, "field 'mDiscountMoney'", TextView.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannel'", TextView.class);
    target.mOperator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'mOperator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below can still reach the
    // holder after this.target is reset.
    VipDetailInfoAdapter.ConsumeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mDate = null;
    target.mSerialNumber = null;
    target.mPoiName = null;
    target.mConsumeMoney = null;
    target.mStoreMoney = null;
    target.mCouponDish = null;
    target.mCouponMoney = null;
    target.mScoreMoney = null;
    target.mDiscountMoney = null;
    target.mPayChannel = null;
    target.mOperator = null;
  }
}
