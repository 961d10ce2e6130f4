/*
 * Fills a DiscountHolder's five TextView fields with views looked up by id under the given root
 * view, and sets them back to null on unbind.
 */
package com.sankuai.erp.checkout.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class DiscountAdapter$DiscountHolder_ViewBinding implements Unbinder {
  private DiscountAdapter.DiscountHolder target;

  @UiThread
  public DiscountAdapter$DiscountHolder_ViewBinding(DiscountAdapter.DiscountHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from the row layout or is
    // not a TextView, so the layout must contain all five.
    target.mPayed = Utils.findRequiredViewAsType(source, R.id.payed, "field 'mPayed'", TextView.class);
    target.mPayName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'mPayName'", TextView.class);
    target.mCampaignName = Utils.findRequiredViewAsType(source, R.id.campaign_name, "field 'mCampaignName'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAdapter.DiscountHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing; nulling the fields drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayed = null;
    target.mPayName = null;
    target.mCampaignName = null;
    target.mCancelBtn = null;
    target.mReason = null;
  }
}
