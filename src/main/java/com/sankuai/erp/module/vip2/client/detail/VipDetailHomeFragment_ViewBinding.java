/*
 * Connects a VipDetailHomeFragment to its layout. The constructor finds five views by id under
 * source, stores them in the fragment's fields, and routes clicks on the trade-flow text to the
 * fragment's toTradeFlow. unbind reverses this once by nulling the fields and removing the click
 * listener, so the fragment stops holding views after its layout is gone. A second unbind throws.
 */
package com.sankuai.erp.module.vip2.client.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class VipDetailHomeFragment_ViewBinding implements Unbinder {
  private VipDetailHomeFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View viewLookUpTradeFlow;

  @UiThread
  public VipDetailHomeFragment_ViewBinding(final VipDetailHomeFragment target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw if an id is absent from source. A layout missing any of these
    // views therefore fails here, at bind time, instead of leaving a null field.
    target.mHeaderView = Utils.findRequiredView(source, R.id.detail_header, "field 'mHeaderView'");
    target.mTitleBack = Utils.findRequiredViewAsType(source, R.id.vip2_detail_title_layout, "field 'mTitleBack'", CommonPageTitleLayout.class);
    target.mCouponRecycleView = Utils.findRequiredViewAsType(source, R.id.coupon_recycle_view, "field 'mCouponRecycleView'", RecyclerView.class);
    target.mCouponsEmptyLayout = Utils.findRequiredViewAsType(source, R.id.detail_coupon_empty, "field 'mCouponsEmptyLayout'", LinearLayout.class);
    target.mCouponNumText = Utils.findRequiredViewAsType(source, R.id.coupon_valid_title, "field 'mCouponNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_up_trade_flow, "method 'toTradeFlow'");
    viewLookUpTradeFlow = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap calls toTradeFlow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTradeFlow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailHomeFragment target = this.target;
    // target is nulled right after this check, which makes the check a one-time guard: a second
    // unbind finds null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHeaderView = null;
    target.mTitleBack = null;
    target.mCouponRecycleView = null;
    target.mCouponsEmptyLayout = null;
    target.mCouponNumText = null;

    viewLookUpTradeFlow.setOnClickListener(null);
    viewLookUpTradeFlow = null;
  }
}
