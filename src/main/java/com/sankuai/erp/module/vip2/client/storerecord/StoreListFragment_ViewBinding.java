/*
 * Looks up each view the fragment declares with @BindView in the inflated layout by resource id
 * and stores it in the matching fragment field. Every lookup is required, so a view that is
 * absent, or of the wrong type for the typed lookups, raises an exception naming the field. unbind
 * reverses this by nulling the same fields, and the binding can be cleared only once.
 */
package com.sankuai.erp.module.vip2.client.storerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.view.PageSwitchLayout;

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  @UiThread
  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    // The header is stored as a plain View; the lookups below also check and cast to the declared
    // type.
    target.mLayoutHeader = Utils.findRequiredView(source, R.id.vip2_consume_store_ll_header, "field \'mLayoutHeader\'");
    target.mTVStoreInfo = Utils.findRequiredViewAsType(source, R.id.vip2_store_info, "field \'mTVStoreInfo\'", TextView.class);
    target.mTVStoreMoney = Utils.findRequiredViewAsType(source, R.id.vip2_store_money, "field \'mTVStoreMoney\'", TextView.class);
    target.mTVActualPayMoney = Utils.findRequiredViewAsType(source, R.id.vip2_store_actual_pay_amount, "field \'mTVActualPayMoney\'", TextView.class);
    target.mTVGrantMoney = Utils.findRequiredViewAsType(source, R.id.vip2_store_grant_amount, "field \'mTVGrantMoney\'", TextView.class);
    target.mTVRechargeTotalLeft = Utils.findRequiredViewAsType(source, R.id.vip2_recharge_total_left, "field \'mTVRechargeTotalLeft\'", TextView.class);
    target.mStoreTable = Utils.findRequiredViewAsType(source, R.id.vip2_store_form, "field \'mStoreTable\'", SmartTable.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.vip2_consume_list_empty, "field \'mLayoutEmpty\'");
    target.mLayoutPageSwitcher = Utils.findRequiredViewAsType(source, R.id.vip2_store_page_switcher, "field \'mLayoutPageSwitcher\'", PageSwitchLayout.class);
    target.mRechargeTipView = Utils.findRequiredViewAsType(source, R.id.vip2_recharge_total_tips, "field \'mRechargeTipView\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    StoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound view lets the fragment drop its references to the layout's views.
    target.mLayoutHeader = null;
    target.mTVStoreInfo = null;
    target.mTVStoreMoney = null;
    target.mTVActualPayMoney = null;
    target.mTVGrantMoney = null;
    target.mTVRechargeTotalLeft = null;
    target.mStoreTable = null;
    target.mLayoutEmpty = null;
    target.mLayoutPageSwitcher = null;
    target.mRechargeTipView = null;
  }
}
