/*
 * Binds DelCardDialog's annotated fields to views looked up by id and routes clicks on both
 * buttons to onViewClicked. Unbinding nulls those fields, detaches the click listeners, and can
 * run only once per binding.
 */
package com.sankuai.erp.module.vip2.client.detail.delcrad;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class DelCardDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DelCardDialog target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View viewVipOk;

  private View viewVipCancel;

  @UiThread
  public DelCardDialog_ViewBinding(DelCardDialog target) {
    // The single-argument form looks up views inside the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelCardDialog_ViewBinding(final DelCardDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.banlance, "field 'mBalance'", TextView.class);
    target.mRealBalance = Utils.findRequiredViewAsType(source, R.id.real_banlance, "field 'mRealBalance'", TextView.class);
    target.mGrantBalance = Utils.findRequiredViewAsType(source, R.id.grant_banlance, "field 'mGrantBalance'", TextView.class);
    target.mPointBalance = Utils.findRequiredViewAsType(source, R.id.point_banlance, "field 'mPointBalance'", TextView.class);
    target.mCoupons = Utils.findRequiredViewAsType(source, R.id.coupons, "field 'mCoupons'", TextView.class);
    target.mRefundMoney = Utils.findRequiredViewAsType(source, R.id.refound_money, "field 'mRefundMoney'", TextView.class);
    target.mCardNumberLayout = Utils.findRequiredView(source, R.id.card_number_layout, "field 'mCardNumberLayout'");
    // vip_ok is both a bound field and a click target, so it is found once and then cast.
    viewVipOk = Utils.findRequiredView(source, R.id.vip_ok, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(viewVipOk, R.id.vip_ok, "field 'mConfirm'", TextView.class);
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap cannot
    // open verification twice.
    viewVipOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel has no field, only the click handler.
    viewVipCancel = Utils.findRequiredView(source, R.id.vip_cancel, "method 'onViewClicked'");
    viewVipCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DelCardDialog target = this.target;
    // A second unbind throws instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mCardNumber = null;
    target.mBalance = null;
    target.mRealBalance = null;
    target.mGrantBalance = null;
    target.mPointBalance = null;
    target.mCoupons = null;
    target.mRefundMoney = null;
    target.mCardNumberLayout = null;
    target.mConfirm = null;

    viewVipOk.setOnClickListener(null);
    viewVipOk = null;
    viewVipCancel.setOnClickListener(null);
    viewVipCancel = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
