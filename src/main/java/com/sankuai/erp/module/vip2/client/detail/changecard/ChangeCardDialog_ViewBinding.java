/*
 * Binds a ChangeCardDialog to its views. The base binding runs first; then nine fields are filled
 * by id and both buttons are routed to onViewClicked, which tells them apart by view id. The
 * one-argument constructor uses the dialog window's decor view as the root, so the dialog's
 * content must already contain these ids or the Required lookups throw. unbind clears this class's
 * fields and listeners first and calls the base unbind last, the reverse of construction order.
 */
package com.sankuai.erp.module.vip2.client.detail.changecard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class ChangeCardDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
  private ChangeCardDialog target;

  /**
   * Both button views are kept so unbind can remove their click listeners.
   */
  private View viewVipOk;

  private View viewVipCancel;

  @UiThread
  public ChangeCardDialog_ViewBinding(ChangeCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCardDialog_ViewBinding(final ChangeCardDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.banlance, "field 'mBalance'", TextView.class);
    target.mRealBalance = Utils.findRequiredViewAsType(source, R.id.real_banlance, "field 'mRealBalance'", TextView.class);
    target.mGrantBalance = Utils.findRequiredViewAsType(source, R.id.grant_banlance, "field 'mGrantBalance'", TextView.class);
    target.mPointBalance = Utils.findRequiredViewAsType(source, R.id.point_banlance, "field 'mPointBalance'", TextView.class);
    target.mCoupons = Utils.findRequiredViewAsType(source, R.id.coupons, "field 'mCoupons'", TextView.class);
    target.mCardNumberLayout = Utils.findRequiredView(source, R.id.card_number_layout, "field 'mCardNumberLayout'");
    // The confirm view is both the mConfirm field and a click source, so it is looked up once and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.vip_ok, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.vip_ok, "field 'mConfirm'", TextView.class);
    viewVipOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.vip_cancel, "method 'onViewClicked'");
    viewVipCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCardDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPhoneNumber = null;
    target.mCardNumber = null;
    target.mBalance = null;
    target.mRealBalance = null;
    target.mGrantBalance = null;
    target.mPointBalance = null;
    target.mCoupons = null;
    target.mCardNumberLayout = null;
    target.mConfirm = null;

    viewVipOk.setOnClickListener(null);
    viewVipOk = null;
    viewVipCancel.setOnClickListener(null);
    viewVipCancel = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
