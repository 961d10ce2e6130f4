/*
 * Connects a StoreViewHolder to the views of one store record row and later disconnects them. The
 * constructor looks up each of the fifteen views under the given root by id and stores it on the
 * holder. unbind clears those same fields and may run only once; a second call throws.
 */
package com.sankuai.erp.module.vip.client.storerecord.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class StoreListAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private StoreListAdapter.StoreViewHolder target;

  @UiThread
  public StoreListAdapter$StoreViewHolder_ViewBinding(StoreListAdapter.StoreViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is absent under source or the view is not
    // a TextView, so a layout missing any of these ids breaks at bind time rather than later in
    // getView.
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field \'mSerialNumber\'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field \'mType\'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field \'mNumber\'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field \'mCardNumber\'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field \'mDate\'", TextView.class);
    target.mStoreMoney = Utils.findRequiredViewAsType(source, R.id.store_money, "field \'mStoreMoney\'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field \'mPayMoney\'", TextView.class);
    target.mAwardMoney = Utils.findRequiredViewAsType(source, R.id.award_money, "field \'mAwardMoney\'", TextView.class);
    target.mAwardCoupon = Utils.findRequiredViewAsType(source, R.id.award_coupon, "field \'mAwardCoupon\'", TextView.class);
    target.mAwardScore = Utils.findRequiredViewAsType(source, R.id.award_score, "field \'mAwardScore\'", TextView.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field \'mPayChannel\'", TextView.class);
    target.mOperator = Utils.findRequiredViewAsType(source, R.id.operator, "field \'mOperator\'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field \'mRemarks\'", TextView.class);
    // The two cancel views are plain View lookups with no type check, matching their View fields
    // on the holder.
    target.mStoreCancel = Utils.findRequiredView(source, R.id.store_cancel, "field \'mStoreCancel\'");
    target.mStoreCancelDisable = Utils.findRequiredView(source, R.id.store_cancel_disable, "field \'mStoreCancelDisable\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListAdapter.StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected even while the holder object
    // stays reachable.
    target.mSerialNumber = null;
    target.mType = null;
    target.mNumber = null;
    target.mCardNumber = null;
    target.mDate = null;
    target.mStoreMoney = null;
    target.mPayMoney = null;
    target.mAwardMoney = null;
    target.mAwardCoupon = null;
    target.mAwardScore = null;
    target.mPayChannel = null;
    target.mOperator = null;
    target.mRemarks = null;
    target.mStoreCancel = null;
    target.mStoreCancelDisable = null;
  }
}
