/*
 * Binds the six view fields of WaimaiShopListFragment to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class WaimaiShopListFragment_ViewBinding implements Unbinder {
  private WaimaiShopListFragment target;

  /**
   * Each lookup throws an error naming the field if its id is missing or the view is not of the
   * expected type.
   */
  @UiThread
  public WaimaiShopListFragment_ViewBinding(WaimaiShopListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'mBind'", TextView.class);
    target.mShopcontent = Utils.findRequiredViewAsType(source, R.id.ll_shop_content, "field 'mShopcontent'", LinearLayout.class);
    target.mLayoutNoShop = Utils.findRequiredViewAsType(source, R.id.ll_no_shop, "field 'mLayoutNoShop'", LinearLayout.class);
    target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_waimai_network_error, "field 'mNetworkError'", LinearLayout.class);
    target.mRetryTv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'mRetryTv'", TextView.class);
  }

  /**
   * Drops the target and nulls every bound field, so the fragment no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaimaiShopListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBind = null;
    target.mShopcontent = null;
    target.mLayoutNoShop = null;
    target.mNetworkError = null;
    target.mRetryTv = null;
  }
}
