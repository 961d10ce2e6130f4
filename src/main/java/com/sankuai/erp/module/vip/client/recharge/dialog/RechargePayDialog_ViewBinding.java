/*
 * Binds RechargePayDialog's views by id into its fields. It wires the cancel and close views to
 * close and the confirm view to onConfirm, each through a debouncing click listener. The parent
 * binding runs first when binding and last in unbind, which nulls the fields, removes the
 * listeners and refuses a second call.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog_ViewBinding;

public class RechargePayDialog_ViewBinding extends BaseDialog_ViewBinding {
    /**
     * Cleared in unbind, so a second unbind finds it null and throws.
     */
    private RechargePayDialog target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View cancelView;
    private View confirmView;
    private View closeView3;

    @UiThread
    public RechargePayDialog_ViewBinding(RechargePayDialog target) {
        // The dialog window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargePayDialog_ViewBinding(final RechargePayDialog target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if the id is absent or of the wrong type; the string names
        // the field for that message.
        target.mPhonenumber = Utils.findRequiredViewAsType(source, R.id.vip_phonenumber, "field 'mPhonenumber'", TextView.class);
        target.mCardnumber = Utils.findRequiredViewAsType(source, R.id.vip_cardnumber, "field 'mCardnumber'", TextView.class);
        target.mCardtype = Utils.findRequiredViewAsType(source, R.id.vip_cardtype, "field 'mCardtype'", TextView.class);
        target.mCardIcon = Utils.findRequiredView(source, R.id.vip_card_icon, "field 'mCardIcon'");
        target.mCardLevel = Utils.findRequiredViewAsType(source, R.id.vip_card_level, "field 'mCardLevel'", TextView.class);
        target.mVipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipName'", TextView.class);
        target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
        target.mVipBalance = Utils.findRequiredViewAsType(source, R.id.vip_balance, "field 'mVipBalance'", TextView.class);
        target.mLayoutRemain = Utils.findRequiredViewAsType(source, R.id.layout_remain, "field 'mLayoutRemain'", LinearLayout.class);
        target.mVipInfo = Utils.findRequiredViewAsType(source, R.id.vip_info, "field 'mVipInfo'", RelativeLayout.class);
        target.mRechargeRuleList = Utils.findRequiredViewAsType(source, R.id.recharge_rule_list, "field 'mRechargeRuleList'", RecyclerView.class);
        target.mRechargePaytypeList = Utils.findRequiredViewAsType(source, R.id.recharge_paytype_list, "field 'mRechargePaytypeList'", RecyclerView.class);
        // Cancel and close both route to close, which also checks ClickThrottle. The debouncing
        // listener drops clicks that follow too closely.
        View cancelView = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'close'");
        target.mCancelBtn = Utils.castView(cancelView, R.id.cancel, "field 'mCancelBtn'", Button.class);
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.close(source);
            }
        });
        View confirmView = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirm'");
        target.mConfirmBtn = Utils.castView(confirmView, R.id.confirm, "field 'mConfirmBtn'", Button.class);
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onConfirm(source);
            }
        });
        View closeView = Utils.findRequiredView(source, R.id.vip_close, "field 'mCloseIcon' and method 'close'");
        target.mCloseIcon = Utils.castView(closeView, R.id.vip_close, "field 'mCloseIcon'", ImageView.class);
        this.closeView3 = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.close(source);
            }
        });
    }

    @Override
    public void unbind() {
        RechargePayDialog target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Nulling these fields drops the dialog's references to the bound views.
        target.mPhonenumber = null;
        target.mCardnumber = null;
        target.mCardtype = null;
        target.mCardIcon = null;
        target.mCardLevel = null;
        target.mVipName = null;
        target.mLayoutInfo = null;
        target.mVipBalance = null;
        target.mLayoutRemain = null;
        target.mVipInfo = null;
        target.mRechargeRuleList = null;
        target.mRechargePaytypeList = null;
        target.mCancelBtn = null;
        target.mConfirmBtn = null;
        target.mCloseIcon = null;

        // Removing the listeners stops the views from calling back into the dialog after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView3.setOnClickListener(null);
        closeView3 = null;

        // The parent unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
