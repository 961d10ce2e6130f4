/*
 * Binds the seven view fields of ActivateVipDialog and wires the confirm and cancel buttons to
 * onConfirm and canCel through debouncing click listeners. The BaseDialog_ViewBinding part is
 * built first and unbound last. unbind clears the fields and detaches both listeners.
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

public class ActivateVipDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ActivateVipDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ActivateVipDialog_ViewBinding(ActivateVipDialog target) {
    // The one-argument form looks the views up in the dialog window's decor view, so the views are
    // found only once the dialog's layout is in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivateVipDialog_ViewBinding(final ActivateVipDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRechargeTitle = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'mRechargeTitle'", TextView.class);
    target.mRechargeTitleInfo = Utils.findRequiredViewAsType(source, R.id.recharge_title_info, "field 'mRechargeTitleInfo'", TextView.class);
    target.mRechargeRuleLabel = Utils.findRequiredViewAsType(source, R.id.recharge_rule_label, "field 'mRechargeRuleLabel'", TextView.class);
    target.mRechargeRuleList = Utils.findRequiredViewAsType(source, R.id.recharge_rule_list, "field 'mRechargeRuleList'", RecyclerView.class);
    target.mRechargePaytypeList = Utils.findRequiredViewAsType(source, R.id.recharge_paytype_list, "field 'mRechargePaytypeList'", RecyclerView.class);
    // Views that also get a click handler are found with findRequiredView and then cast. The raw
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself. This comes on
    // top of the ClickThrottle check inside onConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'canCel'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canCel(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivateVipDialog target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeTitle = null;
    target.mRechargeTitleInfo = null;
    target.mRechargeRuleLabel = null;
    target.mRechargeRuleList = null;
    target.mRechargePaytypeList = null;
    target.mConfirmBtn = null;
    target.mCancelBtn = null;

    // Removing the listeners from the held views stops them from referencing the dialog after
    // unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base binding is unbound only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
