/*
 * Fills the four view fields of a VipRechargeRulesAdapter.ViewHolder from its row view, throwing
 * if any id is absent or has another type, and clears them on unbind. A second unbind throws
 * IllegalStateException because the first call nulls target.
 */
package com.sankuai.erp.module.vip2.client.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class VipRechargeRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipRechargeRulesAdapter.ViewHolder target;

  @UiThread
  public VipRechargeRulesAdapter$ViewHolder_ViewBinding(VipRechargeRulesAdapter.ViewHolder target,
                                                        View source) {
    this.target = target;

    // Each id is looked up under source, the row view the holder wraps.
    target.mVipBorder = Utils.findRequiredViewAsType(source, R.id.vip_border, "field 'mVipBorder'", LinearLayout.class);
    target.mVipPay = Utils.findRequiredViewAsType(source, R.id.vip_pay, "field 'mVipPay'", TextView.class);
    target.mVipGrant = Utils.findRequiredViewAsType(source, R.id.vip_grant, "field 'mVipGrant'", TextView.class);
    target.mVipCheck = Utils.findRequiredViewAsType(source, R.id.vip_check, "field 'mVipCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeRulesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipBorder = null;
    target.mVipPay = null;
    target.mVipGrant = null;
    target.mVipCheck = null;
  }
}
