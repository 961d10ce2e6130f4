/*
 * Binds the description text and check icon of a recharge-rule row to the fields of
 * VipRechargeRulesAdapter.ViewHolder, and nulls them on unbind.
 */
package com.sankuai.erp.module.vip.client.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipRechargeRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipRechargeRulesAdapter.ViewHolder target;

  @UiThread
  public VipRechargeRulesAdapter$ViewHolder_ViewBinding(VipRechargeRulesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mVipDes = Utils.findRequiredViewAsType(source, R.id.vip_des, "field 'mVipDes'", TextView.class);
    target.mVipCheck = Utils.findRequiredViewAsType(source, R.id.vip_check, "field 'mVipCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeRulesAdapter.ViewHolder target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipDes = null;
    target.mVipCheck = null;
  }
}
