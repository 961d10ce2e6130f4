/*
 * Connects each @BindView field of StoreCancelDialog to its view, found by id under a root view,
 * and clears those fields again on unbind. The single-argument constructor uses the dialog
 * window's decor view as the root. Each lookup is required, so a layout missing any of these ids
 * fails during binding rather than leaving a null field. unbind clears the fields and then lets
 * the base binding clean up; a second call throws.
 */
package com.sankuai.erp.module.vip2.client.storerecord.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class StoreCancelDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
  /**
   * Non-null only between binding and unbind; unbind uses it to detect a repeated call.
   */
  private StoreCancelDialog target;

  @UiThread
  public StoreCancelDialog_ViewBinding(StoreCancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCancelDialog_ViewBinding(StoreCancelDialog target, View source) {
    // The base binding runs first, so its fields are in place before these lookups.
    super(target, source);

    this.target = target;

    target.mPhysicalCardNumberLl = Utils.findRequiredView(source, R.id.card_physical_number_ll, "field 'mPhysicalCardNumberLl'");
    target.mCardNumberLl = Utils.findRequiredView(source, R.id.card_number_ll, "field 'mCardNumberLl'");
    // Typed lookups also check that the found view is a TextView; plain View fields only need to
    // exist.
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
    target.mWeixinNumberLl = Utils.findRequiredView(source, R.id.weixin_number_ll, "field 'mWeixinNumberLl'");
    target.mWeixinNumber = Utils.findRequiredViewAsType(source, R.id.card_weixin_number, "field 'mWeixinNumber'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mStoreAmount = Utils.findRequiredViewAsType(source, R.id.store_amount, "field 'mStoreAmount'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'mPayAmount'", TextView.class);
    target.mGiveAmount = Utils.findRequiredViewAsType(source, R.id.give_amount, "field 'mGiveAmount'", TextView.class);
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mSure = Utils.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.mClose = Utils.findRequiredView(source, R.id.vip_close, "field 'mClose'");
  }

  @Override
  public void unbind() {
    StoreCancelDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPhysicalCardNumberLl = null;
    target.mCardNumberLl = null;
    target.mCardNumber = null;
    target.mWeixinNumberLl = null;
    target.mWeixinNumber = null;
    target.mNumber = null;
    target.mStoreAmount = null;
    target.mPayAmount = null;
    target.mGiveAmount = null;
    target.mCancel = null;
    target.mSure = null;
    target.mClose = null;

    // The base binding is cleared last, after this class's fields.
    super.unbind();
  }
}
