/*
 * ButterKnife binding for AddVipRechargeDialog. The constructor looks up each required view by id
 * under the source view, assigns it to the dialog's fields, and routes confirm and cancel clicks
 * to onConfirm and canCel. unbind undoes this in reverse order, and the base binding handles the
 * base dialog's own fields.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog_ViewBinding;

public class AddVipRechargeDialog_ViewBinding extends BaseDialog_ViewBinding {
  private AddVipRechargeDialog target;

  /**
   * Confirm and cancel views are kept so that unbind can detach their listeners.
   */
  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public AddVipRechargeDialog_ViewBinding(AddVipRechargeDialog target) {
    // Without an explicit root view, lookups start at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVipRechargeDialog_ViewBinding(final AddVipRechargeDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and its message
    // includes the description string.
    target.mRechargeTitle = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'mRechargeTitle'", TextView.class);
    target.mRechargeTitleInfo = Utils.findRequiredViewAsType(source, R.id.recharge_title_info, "field 'mRechargeTitleInfo'", TextView.class);
    target.mRechargeRuleLabel = Utils.findRequiredViewAsType(source, R.id.recharge_rule_label, "field 'mRechargeRuleLabel'", TextView.class);
    target.mRechargeRuleList = Utils.findRequiredViewAsType(source, R.id.recharge_rule_list, "field 'mRechargeRuleList'", RecyclerView.class);
    target.mRechargePaytypeList = Utils.findRequiredViewAsType(source, R.id.recharge_paytype_list, "field 'mRechargePaytypeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the last one, on top of
    // the dialog's own ClickThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
		});
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'canCel'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canCel(p0);
      }
		});
  }

  @Override
  public void unbind() {
    AddVipRechargeDialog target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeTitle = null;
    target.mRechargeTitleInfo = null;
    target.mRechargeRuleLabel = null;
    target.mRechargeRuleList = null;
    target.mRechargePaytypeList = null;
    target.mConfirmBtn = null;
    target.mCancelBtn = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
