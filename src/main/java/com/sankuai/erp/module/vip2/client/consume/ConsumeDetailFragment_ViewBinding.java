/*
 * Wires the ConsumeDetailFragment view fields to the views under a given root and clears them
 * again on unbind. The constructor looks up each id with Utils.findRequiredView or
 * findRequiredViewAsType, which throw if a view is absent or of the wrong type; the quoted field
 * name is used in that error. unbind nulls the same fields and may be called only once per
 * instance.
 */
package com.sankuai.erp.module.vip2.client.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class ConsumeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ConsumeDetailFragment target;

  @UiThread
  public ConsumeDetailFragment_ViewBinding(ConsumeDetailFragment target, View source) {
    this.target = target;

    // The lookups use R ids while the fragment's annotations use R2 ids, so both must name the
    // same views in vip2_fragment_consume_detail.
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.vip2_ordernum_consume, "field 'mOrderNum'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.vip2_phonenumber_consume, "field 'mPhoneNum'", TextView.class);
    target.mPhysicNum = Utils.findRequiredViewAsType(source, R.id.vip2_physical_number_consume, "field 'mPhysicNum'", TextView.class);
    // Row containers are fetched as plain View with no type check, matching their declared field
    // type.
    target.mPhysicNumLl = Utils.findRequiredView(source, R.id.vip2_physical_number_consume_layout, "field 'mPhysicNumLl'");
    target.mWeixinNum = Utils.findRequiredViewAsType(source, R.id.vip2_weixin_number_consume, "field 'mWeixinNum'", TextView.class);
    target.mWeixinNumLl = Utils.findRequiredView(source, R.id.vip2_weixin_number_consume_layout, "field 'mWeixinNumLl'");
    target.mCheckoutTime = Utils.findRequiredViewAsType(source, R.id.vip2_checkout_time_consume, "field 'mCheckoutTime'", TextView.class);
    target.mOperator = Utils.findRequiredViewAsType(source, R.id.vip2_operator_consume, "field 'mOperator'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.vip2_order_amount_consume, "field 'mOrderAmount'", TextView.class);
    target.mCheckoutMoney = Utils.findRequiredViewAsType(source, R.id.vip2_check_money_consume, "field 'mCheckoutMoney'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.vip2_pay_amount_consume, "field 'mPayAmount'", TextView.class);
    target.mStoreAmount = Utils.findRequiredViewAsType(source, R.id.vip2_storepay_amount_consume, "field 'mStoreAmount'", TextView.class);
    target.mGrantAmount = Utils.findRequiredViewAsType(source, R.id.vip2_grant_amount_consume, "field 'mGrantAmount'", TextView.class);
    target.mVipDiscountAmount = Utils.findRequiredViewAsType(source, R.id.vip2_discount_amount_consume, "field 'mVipDiscountAmount'", TextView.class);
    target.mOtherAmount = Utils.findRequiredViewAsType(source, R.id.vip2_other_discount_consume, "field 'mOtherAmount'", TextView.class);
    target.mCheckPoint = Utils.findRequiredViewAsType(source, R.id.vip2_check_point_consume, "field 'mCheckPoint'", TextView.class);
    target.mGrantPoint = Utils.findRequiredViewAsType(source, R.id.vip2_point_grant_consume, "field 'mGrantPoint'", TextView.class);
    target.mPaytype = Utils.findRequiredViewAsType(source, R.id.vip2_paytype_consume, "field 'mPaytype'", TextView.class);
    // The detail panel and the empty area are also plain Views, since the fragment only toggles
    // clicks on them.
    target.mConsumeItem = Utils.findRequiredView(source, R.id.consume_detail, "field 'mConsumeItem'");
    target.mEmpty = Utils.findRequiredView(source, R.id.content_empty, "field 'mEmpty'");
    target.mChainIcon = Utils.findRequiredViewAsType(source, R.id.vip_chain, "field 'mChainIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field cleared before the views are released, so a
    // repeated call fails at the null check instead of clearing twice.
    ConsumeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field is null, so fragment code touching views after unbind
    // would throw NullPointerException.
    target.mOrderNum = null;
    target.mPhoneNum = null;
    target.mPhysicNum = null;
    target.mPhysicNumLl = null;
    target.mWeixinNum = null;
    target.mWeixinNumLl = null;
    target.mCheckoutTime = null;
    target.mOperator = null;
    target.mOrderAmount = null;
    target.mCheckoutMoney = null;
    target.mPayAmount = null;
    target.mStoreAmount = null;
    target.mGrantAmount = null;
    target.mVipDiscountAmount = null;
    target.mOtherAmount = null;
    target.mCheckPoint = null;
    target.mGrantPoint = null;
    target.mPaytype = null;
    target.mConsumeItem = null;
    target.mEmpty = null;
    target.mChainIcon = null;
  }
}
