/*
 * Connects BusinessOminousMantissaRuleDialogFragment to its layout: the constructor looks up each
 * view by id, stores it in the fragment's fields, and routes clicks on the close and save views to
 * the fragment's onClick through DebouncingOnClickListener. It keeps the two clickable views so
 * unbind can detach their listeners and then null out the fragment's fields; unbind may run only
 * once.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.shop.business.view.BossHdSpinnerView;

public class BusinessOminousMantissaRuleDialogFragment_ViewBinding implements Unbinder {
    private BusinessOminousMantissaRuleDialogFragment target;

    private View closeView;

    private View saveView;

    /**
     * Each findRequired lookup throws if the id is missing from source or the view has the wrong
     * type, naming the quoted field in the message.
     */
    @UiThread
    public BusinessOminousMantissaRuleDialogFragment_ViewBinding(final BusinessOminousMantissaRuleDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bosshd_shop_business_ominous_mantissa_rule_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bosshd_shop_business_ominous_mantissa_rule_close, "field 'mCloseView' and method 'onClick'");
        target.mCloseView = Utils.castView(view, R.id.bosshd_shop_business_ominous_mantissa_rule_close, "field 'mCloseView'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.inputMantissa = Utils.findRequiredViewAsType(source, R.id.bosshd_ominous_mantissa_rule_input_mantissa_item, "field 'inputMantissa'", BossHdSpinnerView.class);
        target.inputDisaccount = Utils.findRequiredViewAsType(source, R.id.bosshd_ominous_mantissa_rule_input_discount_item, "field 'inputDisaccount'", BossHdSpinnerView.class);
        target.inputMantissaDiv = Utils.findRequiredView(source, R.id.bosshd_ominous_mantissa_rule_input_mantissa_div, "field 'inputMantissaDiv'");
        target.inputDisaccountDiv = Utils.findRequiredView(source, R.id.bosshd_ominous_mantissa_rule_input_discount_div, "field 'inputDisaccountDiv'");
        // The save view is not stored on the fragment; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.bosshd_shop_bussiness_ominous_mantissa_rule_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessOminousMantissaRuleDialogFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mCloseView = null;
        target.inputMantissa = null;
        target.inputDisaccount = null;
        target.inputMantissaDiv = null;
        target.inputDisaccountDiv = null;

        // Removing the listeners stops the views from holding references to the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
