/*
 * Binds the card row's views from an inflated item view into the fields of a
 * VipChooseCardAdapter.ViewHolder, and later clears them again. The constructor looks up each view
 * by id in source. unbind drops the held target and nulls every field so the views can be
 * released, and a second call throws.
 */
package com.sankuai.erp.module.vip.client.addvip.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipChooseCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private VipChooseCardAdapter.ViewHolder target;

  @UiThread
  public VipChooseCardAdapter$ViewHolder_ViewBinding(VipChooseCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is missing from source or
    // the view is not a TextView, and the quoted field name goes into the error message.
    target.mCardnumber = Utils.findRequiredViewAsType(source, R.id.vip_cardnumber, "field 'mCardnumber'", TextView.class);
    target.mCardtype = Utils.findRequiredViewAsType(source, R.id.vip_cardtype, "field 'mCardtype'", TextView.class);
    // mCardIcon and mLine are kept as plain Views because the adapter only sets their background
    // and visibility.
    target.mCardIcon = Utils.findRequiredView(source, R.id.vip_card_icon, "field 'mCardIcon'");
    target.mCardLevel = Utils.findRequiredViewAsType(source, R.id.vip_card_level, "field 'mCardLevel'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mName'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.vip_line, "field 'mLine'");
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChooseCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the null check and
    // throw instead of running twice.
    this.target = null;

    target.mCardnumber = null;
    target.mCardtype = null;
    target.mCardIcon = null;
    target.mCardLevel = null;
    target.mName = null;
    target.mLine = null;
    target.mBalance = null;
  }
}
