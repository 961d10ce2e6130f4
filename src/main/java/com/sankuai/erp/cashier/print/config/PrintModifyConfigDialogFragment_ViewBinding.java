/*
 * Binds the sixteen view fields of the modify-config dialog fragment to views found by id under a
 * root view, and clears them again on unbind. The constructor must run before the fragment reads
 * any of those fields, and unbind must run at most once per binding. Each field gets a view from
 * the same layout tree that rootView heads.
 */
package com.sankuai.erp.cashier.print.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintTabView;
import com.sankuai.erp.widget.view.PosSpinnerView;

public class PrintModifyConfigDialogFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment between construction and unbind. A null value marks the bindings as
     * cleared, and unbind checks exactly that.
     */
    private PrintModifyConfigDialogFragment target;

    @UiThread
    public PrintModifyConfigDialogFragment_ViewBinding(PrintModifyConfigDialogFragment fragment, View rootView) {
        // The fragment is stored before any lookup. If a lookup throws, the object is never
        // returned, so the caller cannot unbind a half-bound fragment through it.
        this.target = fragment;
        // Each lookup fails with an exception when the id is absent from rootView or the view is
        // not of the given class. The quoted field name goes into the error text so the failing
        // field can be identified.
        fragment.tvPrinterPlanName = Utils.findRequiredViewAsType(rootView, R.id.tv_printer_plan_name, "field 'tvPrinterPlanName'", TextView.class);
        fragment.tvPrinterStatus = Utils.findRequiredViewAsType(rootView, R.id.tv_printer_status, "field 'tvPrinterStatus'", TextView.class);
        fragment.tvPrinterBuzze = Utils.findRequiredViewAsType(rootView, R.id.tv_printer_buzze, "field 'tvPrinterBuzze'", TextView.class);
        fragment.tvPrinterInfo = Utils.findRequiredViewAsType(rootView, R.id.tv_printer_info, "field 'tvPrinterInfo'", TextView.class);
        fragment.tvMethodName = Utils.findRequiredViewAsType(rootView, R.id.tv_method_name, "field 'tvMethodName'", PrintTabView.class);
        fragment.tvPrinterEdit = Utils.findRequiredViewAsType(rootView, R.id.tv_printer_edit, "field 'tvPrinterEdit'", TextView.class);
        fragment.tvPrinterChange = Utils.findRequiredViewAsType(rootView, R.id.tv_printer_change, "field 'tvPrinterChange'", TextView.class);
        fragment.bnsv = Utils.findRequiredViewAsType(rootView, R.id.nsv, "field 'bnsv'", BottomDetectNestedScrollView.class);
        fragment.cutPerDishItem = Utils.findRequiredViewAsType(rootView, R.id.print_PCEI_config_cut_per_dish, "field 'cutPerDishItem'", PrintConfigCheckItem.class);
        fragment.comboCutPerDishItem = Utils.findRequiredViewAsType(rootView, R.id.print_PCEI_config_combo_cut_per_dish, "field 'comboCutPerDishItem'", PrintConfigCheckItem.class);
        fragment.printActionsItem = Utils.findRequiredViewAsType(rootView, R.id.print_PCEI_config_actions, "field 'printActionsItem'", PrintConfigArrowItem.class);
        fragment.printDishesItem = Utils.findRequiredViewAsType(rootView, R.id.print_PCEI_config_dishes_to_print, "field 'printDishesItem'", PrintConfigArrowItem.class);
        // Only the raw PosSpinnerView class is checked, so the PrintConfigItemBean element type of
        // the field is not verified here.
        fragment.printDishOrderItem = Utils.findRequiredViewAsType(rootView, R.id.print_PCEI_config_dish_order, "field 'printDishOrderItem'", PosSpinnerView.class);
        // Any ViewGroup subclass passes this check, because the field is typed only as ViewGroup.
        fragment.printDishOrderItemContainer = Utils.findRequiredViewAsType(rootView, R.id.config_dish_order_container, "field 'printDishOrderItemContainer'", ViewGroup.class);
        fragment.printAreaItem = Utils.findRequiredViewAsType(rootView, R.id.print_PCEI_config_area, "field 'printAreaItem'", PrintConfigArrowItem.class);
        fragment.printCombineDishItem = Utils.findRequiredViewAsType(rootView, R.id.print_PCEI_config_combine_dish, "field 'printCombineDishItem'", PrintConfigCheckItem.class);
    }

    /**
     * A second unbind throws, because target is already null after the first one.
     */
    @CallSuper
    @Override
    public void unbind() {
        // A local copy is kept because target is nulled before the fields are cleared through it.
        PrintModifyConfigDialogFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target and every view field are nulled so the fragment holds no views after unbinding.
        // Any use of a field after this point sees null.
        this.target = null;
        fragment.tvPrinterPlanName = null;
        fragment.tvPrinterStatus = null;
        fragment.tvPrinterBuzze = null;
        fragment.tvPrinterInfo = null;
        fragment.tvMethodName = null;
        fragment.tvPrinterEdit = null;
        fragment.tvPrinterChange = null;
        fragment.bnsv = null;
        fragment.cutPerDishItem = null;
        fragment.comboCutPerDishItem = null;
        fragment.printActionsItem = null;
        fragment.printDishesItem = null;
        fragment.printDishOrderItem = null;
        fragment.printDishOrderItemContainer = null;
        fragment.printAreaItem = null;
        fragment.printCombineDishItem = null;
    }
}
