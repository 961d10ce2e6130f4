/*
 * Binds each annotated view field of the kitchen settings fragment to its view in the inflated
 * layout, and clears those fields again. The constructor looks up each id in the source view and
 * casts it to the field's widget type; the string names the field in the failure message if the
 * view is absent. unbind nulls the stored target first and then all eight fields, so a second call
 * throws instead of running twice.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigSpinnerItem;

/**
 * ViewBinding for PrintBackKitchenFragment.
 */
public class PrintBackKitchenFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; unbind uses the null to detect a repeated
     * call.
     */
    private PrintBackKitchenFragment mTarget;

    @UiThread
    public PrintBackKitchenFragment_ViewBinding(PrintBackKitchenFragment target, View source) {
        mTarget = target;

        target.mPrintCashierDishView = Utils.findRequiredViewAsType(source, R.id.print_cashier_dish, "field 'mPrintCashierDishView'",PrintConfigArrowItem.class);
        target.mPrintBillView = Utils.findRequiredViewAsType(source, R.id.print_bill, "field 'mPrintBillView'",PrintConfigArrowItem.class);
        target.mPrintAreaView = Utils.findRequiredViewAsType(source, R.id.print_area, "field 'mPrintAreaView'",PrintConfigArrowItem.class);
        target.mPrintDishCutMode = Utils.findRequiredViewAsType(source, R.id.print_config_dish_cut_mode, "field 'mPrintDishCutMode'",PrintConfigCheckItem.class);
        target.mPrintDishCutCombo = Utils.findRequiredViewAsType(source, R.id.print_config_cut_dish_combo, "field 'mPrintDishCutCombo'",PrintConfigCheckItem.class);
        target.mPrintCombineSameDish = Utils.findRequiredViewAsType(source, R.id.print_config_combine_same_dish, "field 'mPrintCombineSameDish'",PrintConfigCheckItem.class);
        target.mSvShowDishOrder = Utils.findRequiredViewAsType(source, R.id.print_show_dish_order, "field 'mSvShowDishOrder'",PrintConfigSpinnerItem.class);
        target.mPrintBuzz = Utils.findRequiredViewAsType(source, R.id.print_config_buzz, "field 'mPrintBuzz'",PrintConfigCheckItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintBackKitchenFragment target = mTarget;
        // Throws when bindings were already cleared, so each binding can be undone only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        // Clearing the fields drops the fragment's references to the views of the layout that was
        // bound.
        target.mPrintCashierDishView = null;
        target.mPrintBillView = null;
        target.mPrintAreaView = null;
        target.mPrintDishCutMode = null;
        target.mPrintDishCutCombo = null;
        target.mPrintCombineSameDish = null;
        target.mSvShowDishOrder = null;
        target.mPrintBuzz = null;
    }
}
