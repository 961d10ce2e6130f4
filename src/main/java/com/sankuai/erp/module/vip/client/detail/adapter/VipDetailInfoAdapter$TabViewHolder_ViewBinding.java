/*
 * Resolves the tab row's two radio buttons, their radio group and the two column-header views from
 * the source view, and clears them again in unbind. The headers are looked up as plain Views with
 * findRequiredView, so any view type is accepted for them. The tabs must be RadioButton and the
 * group a RadioGroup, or the lookup throws. A second unbind throws IllegalStateException.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipDetailInfoAdapter$TabViewHolder_ViewBinding implements Unbinder {
  private VipDetailInfoAdapter.TabViewHolder target;

  @UiThread
  public VipDetailInfoAdapter$TabViewHolder_ViewBinding(VipDetailInfoAdapter.TabViewHolder target,
      View source) {
    this.target = target;

    target.mTabConsume = Utils.findRequiredViewAsType(source, R.id.detail_tab_consume, "field 'mTabConsume'", RadioButton.class);
    target.mTabStore = Utils.findRequiredViewAsType(source, R.id.detail_tab_store, "field 'mTabStore'", RadioButton.class);
    target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.detail_tab, "field 'mTabRadioGroup'", RadioGroup.class);
    // No type check here; the adapter only switches these two views between VISIBLE and GONE.
    target.mConsumeHead = Utils.findRequiredView(source, R.id.detail_consume_head, "field 'mConsumeHead'");
    target.mStoreHead = Utils.findRequiredView(source, R.id.detail_store_head, "field 'mStoreHead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailInfoAdapter.TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabConsume = null;
    target.mTabStore = null;
    target.mTabRadioGroup = null;
    target.mConsumeHead = null;
    target.mStoreHead = null;
  }
}
