/*
 * Attaches the text views of a store-record row to its holder and releases them again. The
 * constructor resolves each field from the source view by id, and fails with an
 * IllegalStateException naming the field if an id is missing or the view is not a TextView. unbind
 * clears the held reference, then nulls every field the constructor set, and throws if the
 * bindings were already cleared.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipDetailInfoAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind.
   */
  private VipDetailInfoAdapter.StoreViewHolder target;

  @UiThread
  public VipDetailInfoAdapter$StoreViewHolder_ViewBinding(VipDetailInfoAdapter.StoreViewHolder target,
      View source) {
    this.target = target;

    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'mSerialNumber'", TextView.class);
    // mPoiName reads R.id.store, the same id the consume-row holder uses, so the store-row layout
    // must define it too.
    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.store, "field 'mPoiName'", TextView.class);
    target.mStoreMoney = Utils.findRequiredViewAsType(source, R.id.store_money, "field 'mStoreMoney'", TextView.class);
    target.mAwardMoney = Utils.findRequiredViewAsType(source, R.id.award_money, "field 'mAwardMoney'", TextView.class);
    target.mAwardScore = Utils.findRequiredViewAsType(source, R.id.award_score, "field 'mAwardScore'", TextView.class);
    target.mAwardCoupon = Utils.findRequiredViewAsType(source, R.id.award_coupon, "field 'mAwardCoupon'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannel'", TextView.class);
    target.mOperator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'mOperator'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailInfoAdapter.StoreViewHolder target = this.target;
    // The null check makes a second unbind fail with an exception instead of silently nulling a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mDate = null;
    target.mSerialNumber = null;
    target.mPoiName = null;
    target.mStoreMoney = null;
    target.mAwardMoney = null;
    target.mAwardScore = null;
    target.mAwardCoupon = null;
    target.mPayMoney = null;
    target.mPayChannel = null;
    target.mOperator = null;
    target.mRemarks = null;
  }
}
