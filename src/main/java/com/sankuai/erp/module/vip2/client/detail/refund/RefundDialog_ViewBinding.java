/*
 * Binds RefundDialog's views with ButterKnife. The constructor looks up each required view in
 * source and casts it where a TextView is expected. It also attaches debouncing click listeners to
 * the confirm and cancel views, both routing to onViewClicked. unbind reverses all of this and may
 * run only once.
 */
package com.sankuai.erp.module.vip2.client.detail.refund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class RefundDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
  private RefundDialog target;

  /**
   * Holds the vip_ok view so unbind can remove its listener.
   */
  private View view2131493605;

  /**
   * Holds the vip_cancel view for the same reason.
   */
  private View view2131493550;

  @UiThread
  public RefundDialog_ViewBinding(RefundDialog target) {
    // Searches the dialog's whole window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDialog_ViewBinding(final RefundDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when the id is missing or its view has the wrong type, with the field name in the
    // message.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.banlance, "field 'mBalance'", TextView.class);
    target.mRealBalance = Utils.findRequiredViewAsType(source, R.id.real_banlance, "field 'mRealBalance'", TextView.class);
    target.mGrantBalance = Utils.findRequiredViewAsType(source, R.id.grant_banlance, "field 'mGrantBalance'", TextView.class);
    target.mPointBalance = Utils.findRequiredViewAsType(source, R.id.point_balance, "field 'mPointBalance'", TextView.class);
    target.mCoupons = Utils.findRequiredViewAsType(source, R.id.coupons, "field 'mCoupons'", TextView.class);
    target.mRefundMoney = Utils.findRequiredViewAsType(source, R.id.refound_money, "field 'mRefundMoney'", TextView.class);
    target.mRefundPoint = Utils.findRequiredViewAsType(source, R.id.refound_point, "field 'mRefundPoint'", TextView.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", TextView.class);
    target.mCardNumberLayout = Utils.findRequiredView(source, R.id.card_number_layout, "field 'mCardNumberLayout'");
    // vip_ok is both the mConfirm field and a click target, so it is found once, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.vip_ok, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.vip_ok, "field 'mConfirm'", TextView.class);
    view2131493605 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not start
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        return;
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_cancel, "method 'onViewClicked'");
    view2131493550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        return;
      }
    });
  }

  @Override
  public void unbind() {
    RefundDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling twice.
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
    target.mRefundPoint = null;
    target.mVipLevel = null;
    target.mCardNumberLayout = null;
    target.mConfirm = null;

    // Removing the listeners drops the views' references to the dialog.
    view2131493605.setOnClickListener(null);
    view2131493605 = null;
    view2131493550.setOnClickListener(null);
    view2131493550 = null;

    super.unbind();
  }
}
