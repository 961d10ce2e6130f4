/*
 * Wires the ConsumeListFragment view fields to the views under a given root and clears them on
 * unbind. Each lookup throws if its view is missing or of the wrong type. unbind works once and
 * then throws on later calls.
 */
package com.sankuai.erp.module.vip2.client.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.view.PageSwitchLayout;

public class ConsumeListFragment_ViewBinding implements Unbinder {
  private ConsumeListFragment target;

  @UiThread
  public ConsumeListFragment_ViewBinding(ConsumeListFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredView(source, R.id.vip2_consume_store_ll_header, "field 'mHeaderView'");
    target.mTVShouldCheck = Utils.findRequiredViewAsType(source, R.id.vip2_consume_should_check, "field 'mTVShouldCheck'", TextView.class);
    target.mTVNonStorePay = Utils.findRequiredViewAsType(source, R.id.vip2_consume_non_store_pay, "field 'mTVNonStorePay'", TextView.class);
    target.mTVStorePay = Utils.findRequiredViewAsType(source, R.id.vip2_consume_store_pay, "field 'mTVStorePay'", TextView.class);
    target.mTVStoreGrant = Utils.findRequiredViewAsType(source, R.id.vip2_consume_store_grant, "field 'mTVStoreGrant'", TextView.class);
    target.mTVConsumeInfo = Utils.findRequiredViewAsType(source, R.id.vip2_consume_info, "field 'mTVConsumeInfo'", TextView.class);
    // The table is looked up as the raw SmartTable class and assigned to the generically typed
    // field, so the row type is not checked here.
    target.mStartTable = Utils.findRequiredViewAsType(source, R.id.vip2_consume_form, "field 'mStartTable'", SmartTable.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.vip2_consume_list_empty, "field 'mLayoutEmpty'");
    target.mLayoutPageSwitcher = Utils.findRequiredViewAsType(source, R.id.vip2_consume_page_switcher, "field 'mLayoutPageSwitcher'", PageSwitchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeListFragment target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTVShouldCheck = null;
    target.mTVNonStorePay = null;
    target.mTVStorePay = null;
    target.mTVStoreGrant = null;
    target.mTVConsumeInfo = null;
    target.mStartTable = null;
    target.mLayoutEmpty = null;
    target.mLayoutPageSwitcher = null;
  }
}
