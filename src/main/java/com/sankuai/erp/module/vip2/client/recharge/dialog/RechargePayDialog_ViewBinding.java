/*
 * Binds the views of a RechargePayDialog layout to the dialog's fields and wires four click
 * targets to its close, onConfirm and onInputClick methods, in the style ButterKnife uses. The
 * constructor looks up each id in the source view, casts where a type is needed, and keeps the
 * clickable views in fields. unbind later nulls the dialog's fields, detaches those listeners and
 * then lets the base binding release its own part.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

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

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class RechargePayDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private RechargePayDialog target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View cancelView;
    private View confirmView;
    private View closeView6;
    private View inputView;

    @UiThread
    public RechargePayDialog_ViewBinding(RechargePayDialog target) {
        // Uses the dialog window's decor view as the root for every lookup, so the layout must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargePayDialog_ViewBinding(final RechargePayDialog target, View source) {
        // The base binding runs first and binds the fields it owns before this class adds the
        // recharge-specific ones.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mPhonenumber = Utils.findRequiredViewAsType(source, R.id.vip_phonenumber, "field 'mPhonenumber'", TextView.class);
        target.mCardnumber = Utils.findRequiredViewAsType(source, R.id.vip_cardnumber, "field 'mCardnumber'", TextView.class);
        target.mCardtype = Utils.findRequiredViewAsType(source, R.id.vip_cardtype, "field 'mCardtype'", TextView.class);
        // mCardIcon is bound as a plain View, with no type cast.
        target.mCardIcon = Utils.findRequiredView(source, R.id.vip_card_icon, "field 'mCardIcon'");
        target.mCardLevel = Utils.findRequiredViewAsType(source, R.id.vip_card_level, "field 'mCardLevel'", TextView.class);
        target.mVipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipName'", TextView.class);
        target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
        target.mVipBalance = Utils.findRequiredViewAsType(source, R.id.vip_balance, "field 'mVipBalance'", TextView.class);
        target.mLayoutRemain = Utils.findRequiredViewAsType(source, R.id.layout_remain, "field 'mLayoutRemain'", LinearLayout.class);
        target.mVipInfo = Utils.findRequiredViewAsType(source, R.id.vip_info, "field 'mVipInfo'", RelativeLayout.class);
        target.mRechargeRuleList = Utils.findRequiredViewAsType(source, R.id.recharge_rule_list, "field 'mRechargeRuleList'", RecyclerView.class);
        target.mRechargePaytypeList = Utils.findRequiredViewAsType(source, R.id.recharge_paytype_list, "field 'mRechargePaytypeList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'close'");
        target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", Button.class);
        cancelView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not run
        // close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirm'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm(v);
            }
        });
        // The close icon and the cancel button both call target.close.
        view = Utils.findRequiredView(source, R.id.vip_close, "field 'mCloseIcon' and method 'close'");
        target.mCloseIcon = Utils.castView(view, R.id.vip_close, "field 'mCloseIcon'", ImageView.class);
        closeView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close(v);
            }
        });
        target.mRechargeRuleLabel = Utils.findRequiredViewAsType(source, R.id.recharge_rule_label, "field 'mRechargeRuleLabel'", TextView.class);
        target.mRechargeInput = Utils.findRequiredViewAsType(source, R.id.recharge_input, "field 'mRechargeInput'", TextView.class);
        target.mCardInfoLayout = Utils.findRequiredViewAsType(source, R.id.card_info_layout, "field 'mCardInfoLayout'", LinearLayout.class);
        target.mWeixinCardnumber = Utils.findRequiredViewAsType(source, R.id.vip_weixin_cardnumber, "field 'mWeixinCardnumber'", TextView.class);
        target.mWeixinCardInfoLayout = Utils.findRequiredViewAsType(source, R.id.card_weixin_info_layout, "field 'mWeixinCardInfoLayout'", LinearLayout.class);
        target.mChangeLevelInfo = Utils.findRequiredViewAsType(source, R.id.level_change_info, "field 'mChangeLevelInfo'", TextView.class);
        target.mChainType = Utils.findRequiredViewAsType(source, R.id.chain_type, "field 'mChainType'", TextView.class);
        // This view has no field on the dialog; only its click handler is bound, and that handler
        // calls onInputClick without passing the view.
        view = Utils.findRequiredView(source, R.id.recharge_inputlayout, "method 'onInputClick'");
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInputClick();
            }
        });
    }

    @Override
    public void unbind() {
        RechargePayDialog target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhonenumber = null;
        target.mCardnumber = null;
        target.mCardtype =  null;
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
        target.mRechargeRuleLabel = null;
        target.mRechargeInput = null;
        target.mCardInfoLayout = null;
        target.mWeixinCardnumber = null;
        target.mWeixinCardInfoLayout = null;
        target.mChangeLevelInfo = null;
        target.mChainType = null;

        // Removing the listeners drops the references the anonymous listeners hold to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView6.setOnClickListener(null);
        closeView6 = null;
        inputView.setOnClickListener(null);
        inputView = null;

        // Base cleanup runs last, after this class has released its own views.
        super.unbind();
    }
}
