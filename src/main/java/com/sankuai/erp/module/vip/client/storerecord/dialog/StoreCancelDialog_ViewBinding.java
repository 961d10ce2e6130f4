/*
 * Fills the StoreCancelDialog view fields from its content by id and clears them again on unbind.
 * Ten views are looked up: seven as TextView with a type check and three as plain View buttons. A
 * second unbind throws.
 */
package com.sankuai.erp.module.vip.client.storerecord.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class StoreCancelDialog_ViewBinding implements Unbinder {
  private StoreCancelDialog target;

  @UiThread
  public StoreCancelDialog_ViewBinding(StoreCancelDialog target) {
    // The one-argument form searches the dialog window's decor view, which holds the content set
    // by setContentView, so it must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCancelDialog_ViewBinding(StoreCancelDialog target, View source) {
    this.target = target;

    // A missing id or a non-TextView at that id throws with the field name, so the searched
    // content must provide all ten ids.
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field \'mCardNumber\'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field \'mNumber\'", TextView.class);
    target.mStoreAmount = Utils.findRequiredViewAsType(source, R.id.store_amount, "field \'mStoreAmount\'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field \'mPayAmount\'", TextView.class);
    target.mGiveAmount = Utils.findRequiredViewAsType(source, R.id.give_amount, "field \'mGiveAmount\'", TextView.class);
    target.mGiveScore = Utils.findRequiredViewAsType(source, R.id.give_score, "field \'mGiveScore\'", TextView.class);
    target.mGiveCoupon = Utils.findRequiredViewAsType(source, R.id.give_coupon, "field \'mGiveCoupon\'", TextView.class);
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field \'mCancel\'");
    target.mSure = Utils.findRequiredView(source, R.id.sure, "field \'mSure\'");
    target.mClose = Utils.findRequiredView(source, R.id.close, "field \'mClose\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.mCardNumber = null;
    target.mNumber = null;
    target.mStoreAmount = null;
    target.mPayAmount = null;
    target.mGiveAmount = null;
    target.mGiveScore = null;
    target.mGiveCoupon = null;
    target.mCancel = null;
    target.mSure = null;
    target.mClose = null;
  }
}
