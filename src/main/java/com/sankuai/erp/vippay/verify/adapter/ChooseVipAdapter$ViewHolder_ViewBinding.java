/*
 * Connects the six views of one card row to the fields of ChooseVipAdapter.ViewHolder, finding
 * each by id inside the row view, and clears those fields again on unbind.
 */
package com.sankuai.erp.vippay.verify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class ChooseVipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseVipAdapter.ViewHolder target;

  @UiThread
  public ChooseVipAdapter$ViewHolder_ViewBinding(ChooseVipAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // TextView, so any layout change must keep these ids and types.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vip_phone, "field 'mPhoneNumber'", TextView.class);
    target.mCardtype = Utils.findRequiredViewAsType(source, R.id.vip_cardtype, "field 'mCardtype'", TextView.class);
    target.mIsChain = Utils.findRequiredViewAsType(source, R.id.vip_chain, "field 'mIsChain'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mName'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.vip_line, "field 'mLine'");
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVipAdapter.ViewHolder target = this.target;
    // Unbinding may run only once: the target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mCardtype = null;
    target.mIsChain = null;
    target.mName = null;
    target.mLine = null;
    target.mBalance = null;
  }
}
