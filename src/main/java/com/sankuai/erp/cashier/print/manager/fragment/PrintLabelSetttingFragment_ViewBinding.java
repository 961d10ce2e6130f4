/*
 * Binds the three arrow items of the label settings page to the fragment's fields and clears them
 * again on unbind.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;

public class PrintLabelSetttingFragment_ViewBinding implements Unbinder {
    private PrintLabelSetttingFragment target;

    /**
     * Each id must be present in source as a PrintConfigArrowItem, otherwise the required lookup
     * throws while binding.
     */
    @UiThread
    public PrintLabelSetttingFragment_ViewBinding(PrintLabelSetttingFragment target, View source) {
        this.target = target;

        target.mPrintCashierDishView = Utils.findRequiredViewAsType(source, R.id.print_cashier_dish, "field 'mPrintCashierDishView'", PrintConfigArrowItem.class);
        target.mPrintBillView = Utils.findRequiredViewAsType(source, R.id.print_bill, "field 'mPrintBillView'", PrintConfigArrowItem.class);
        target.mPrintAreaView = Utils.findRequiredViewAsType(source, R.id.print_area, "field 'mPrintAreaView'", PrintConfigArrowItem.class);
    }

    /**
     * Clearing target first makes any repeat call throw, and the item fields are then nulled so
     * the fragment keeps no stale views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PrintLabelSetttingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrintCashierDishView = null;
        target.mPrintBillView = null;
        target.mPrintAreaView = null;
    }
}
