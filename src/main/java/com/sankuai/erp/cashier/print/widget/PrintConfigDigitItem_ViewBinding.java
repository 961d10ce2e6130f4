/*
 * Binds the name, number and two button views of a PrintConfigDigitItem by id and sends clicks on
 * both buttons to its onClick method. The button views are kept in fields so that unbind can
 * remove their click listeners as well as null the item's fields. Clicks pass through
 * DebouncingOnClickListener, so a tap that comes while an earlier one is still being handled is
 * dropped.
 */
package com.sankuai.erp.cashier.print.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintConfigDigitItem_ViewBinding implements Unbinder {
    private PrintConfigDigitItem target;

    private View plusBtnView;
    private View minusBtnView;

    @UiThread
    public PrintConfigDigitItem_ViewBinding(PrintConfigDigitItem target) {
        this(target, target);
    }

    @UiThread
    public PrintConfigDigitItem_ViewBinding(final PrintConfigDigitItem target, View source) {
        this.target = target;

        target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.print_tv_config_more_item_name, "field 'mItemNameTv'", TextView.class);
        target.mItemDigitTv = Utils.findRequiredViewAsType(source, R.id.print_tv_config_more_digit, "field 'mItemDigitTv'", TextView.class);
        // The view is looked up once and then cast separately, so the same reference serves the
        // field, the stored listener target and the listener itself.
        View viewPlusBtn = Utils.findRequiredView(source, R.id.print_btn_config_more_plus, "field 'mPlusBtn' and method 'onClick'");
        target.mPlusBtn = Utils.castView(viewPlusBtn, R.id.print_btn_config_more_plus, "field 'mPlusBtn'", Button.class);
        plusBtnView = viewPlusBtn;
        viewPlusBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons call the same onClick, which tells them apart by view id.
                target.onClick(v);
            }
        });
        View viewMinusBtn = Utils.findRequiredView(source, R.id.item_minus_btn, "field 'mMinusBtn' and method 'onClick'");
        target.mMinusBtn = Utils.castView(viewMinusBtn, R.id.item_minus_btn, "field 'mMinusBtn'", Button.class);
        minusBtnView = viewMinusBtn;
        viewMinusBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintConfigDigitItem target = this.target;
        // Unbind works only once. A second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemNameTv = null;
        target.mItemDigitTv = null;
        target.mPlusBtn = null;
        target.mMinusBtn = null;

        // Removing the listeners stops the buttons from calling into the item after its fields are
        // nulled.
        plusBtnView.setOnClickListener(null);
        plusBtnView = null;
        minusBtnView.setOnClickListener(null);
        minusBtnView = null;
    }
}
