/*
 * Binds a trade record row: it looks up six required text views by id in the row layout, stores
 * them in the holder's fields, and nulls them again on unbind.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class TradeFlowListAdapter$TradeRecordViewHolder_ViewBinding implements Unbinder {
  private TradeFlowListAdapter.TradeRecordViewHolder mTarget;

  @UiThread
  public TradeFlowListAdapter$TradeRecordViewHolder_ViewBinding(
      TradeFlowListAdapter.TradeRecordViewHolder target, View source) {
    // Kept so unbind can reach the same holder and clear its fields.
    this.mTarget = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mTVTradeFlowNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_flow_number, "field 'mTVTradeFlowNumber'", TextView.class);
    target.mTVTradeOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_order_number, "field 'mTVTradeOrderNumber'", TextView.class);
    target.mTVTradeFlowTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_flow_time, "field 'mTVTradeFlowTime'", TextView.class);
    target.mTVTradeFlowType = Utils.findRequiredViewAsType(source, R.id.tv_trade_flow_type, "field 'mTVTradeFlowType'", TextView.class);
    target.mTVTradeFlowSum = Utils.findRequiredViewAsType(source, R.id.tv_trade_flow_sum, "field 'mTVTradeFlowSum'", TextView.class);
    target.mTVTradeFlowRevoke = Utils.findRequiredViewAsType(source, R.id.tv_trade_flow_revoke, "field 'mTVTradeFlowRevoke'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFlowListAdapter.TradeRecordViewHolder target = this.mTarget;
    // Unbinding is allowed once; a second call finds mTarget already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even though the holder object
    // itself stays alive.
    this.mTarget = null;

    target.mTVTradeFlowNumber = null;
    target.mTVTradeOrderNumber = null;
    target.mTVTradeFlowTime = null;
    target.mTVTradeFlowType = null;
    target.mTVTradeFlowSum = null;
    target.mTVTradeFlowRevoke = null;
  }
}
