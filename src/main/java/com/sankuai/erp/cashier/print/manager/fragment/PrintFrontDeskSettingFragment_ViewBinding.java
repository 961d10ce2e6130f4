/*
 * Binds the front-desk fragment's two annotated fields to their views by id and casts each one to
 * its widget type. unbind clears the stored target and then both fields; a second call throws
 * because the target is already null.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigSpinnerItem;

/**
 * ViewBinding for PrintFrontDeskSettingFragment.
 */
public class PrintFrontDeskSettingFragment_ViewBinding implements Unbinder {

    private PrintFrontDeskSettingFragment mTarget;

    @UiThread
    public PrintFrontDeskSettingFragment_ViewBinding(PrintFrontDeskSettingFragment target, View source) {
        mTarget = target;

        target.mPrintBillView = Utils.findRequiredViewAsType(source, R.id.print_bill, "field 'mPrintBillView'",PrintConfigArrowItem.class);
        target.mSvDishShowOrder = Utils.findRequiredViewAsType(source, R.id.print_show_dish_order, "field 'mSvDishShowOrder'",PrintConfigSpinnerItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintFrontDeskSettingFragment target = mTarget;
        // A null target means unbind already ran, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mPrintBillView = null;
        target.mSvDishShowOrder = null;
    }
}
