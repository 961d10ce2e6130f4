/*
 * Connects a PrintConfigMoreDialog to the views of its layout. The constructor looks up each
 * required view by id and stores it in a dialog field. It also installs click listeners, and every
 * one of them forwards to the dialog's single onClick method. unbind later reverses all of these
 * steps. Fifteen item fields are filled on the dialog, and seven clickable views are also kept
 * here so their listeners can be removed. The binding must be built after the views exist and
 * unbound at most once, because a second unbind throws.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigEditItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigLabelItem;

public class PrintConfigMoreDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private PrintConfigMoreDialog target;

    /**
     * The seven View fields below are kept only so unbind can detach their click listeners.
     */
    private View printAreaView;

    private View cancelButton;

    private View deleteButton;

    private View saveButton;

    private View printDishesView;

    private View printActionsView;

    private View printerBrandView;

    @UiThread
    public PrintConfigMoreDialog_ViewBinding(final PrintConfigMoreDialog target) {
        // Uses the dialog window's decor view as the search root, so the window's content must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintConfigMoreDialog_ViewBinding(final PrintConfigMoreDialog target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found, cast into its typed field where it
        // has one, remembered, and then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error.
        target.printerNameItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_more_printer_name, "field 'printerNameItem'", PrintConfigEditItem.class);
        target.printUsageItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_more_printer_usage, "field 'printUsageItem'", PrintConfigLabelItem.class);
        target.ipAddressItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_more_printer_ip, "field 'ipAddressItem'", PrintConfigEditItem.class);
        target.connectionStatusItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_more_connection_status, "field 'connectionStatusItem'", PrintConfigEditItem.class);
        target.interfaceTypeItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_more_interface_type, "field 'interfaceTypeItem'", PrintConfigLabelItem.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // then cast. The same instance therefore gets the field, the kept reference and the
        // listener.
        view = Utils.findRequiredView(source, R.id.print_PCEI_config_more_brand, "field 'printerBrandItem' and method 'onClick'");
        target.printerBrandItem = Utils.castView(view, R.id.print_PCEI_config_more_brand, "field 'printerBrandItem'", PrintConfigArrowItem.class);
        printerBrandView = view;
        // DebouncingOnClickListener drops further clicks on any debouncing listener until its
        // posted re-enable runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view on, so the dialog's onClick must tell the
                // actions apart by the view's id.
                target.onClick(p0);
            }
        });
        target.printWidthItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_paper_width, "field 'printWidthItem'", PrintConfigLabelItem.class);
        target.cutPerDishItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_cut_per_dish, "field 'cutPerDishItem'", PrintConfigCheckItem.class);
        target.comboCutPerDishItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_combo_cut_per_dish, "field 'comboCutPerDishItem'", PrintConfigCheckItem.class);
        view = Utils.findRequiredView(source, R.id.print_PCEI_config_area, "field 'printAreaItem' and method 'onClick'");
        target.printAreaItem = Utils.castView(view, R.id.print_PCEI_config_area, "field 'printAreaItem'", PrintConfigArrowItem.class);
        printAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_PCEI_config_actions, "field 'printActionsItem' and method 'onClick'");
        target.printActionsItem = Utils.castView(view, R.id.print_PCEI_config_actions, "field 'printActionsItem'", PrintConfigArrowItem.class);
        printActionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_PCEI_config_dishes_to_print, "field 'printDishesItem' and method 'onClick'");
        target.printDishesItem = Utils.castView(view, R.id.print_PCEI_config_dishes_to_print, "field 'printDishesItem'", PrintConfigArrowItem.class);
        printDishesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.printCombineDishItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_combine_dish, "field 'printCombineDishItem'", PrintConfigCheckItem.class);
        target.printDishOrderItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_dish_order, "field 'printDishOrderItem'", PrintConfigLabelItem.class);
        target.printBuzzeItem = Utils.findRequiredViewAsType(source, R.id.print_PCEI_config_buzze, "field 'printBuzzeItem'", PrintConfigCheckItem.class);
        // The save, cancel and delete buttons have no field on the dialog. Only the references
        // kept here let unbind reach them.
        view = Utils.findRequiredView(source, R.id.print_config_save_btn, "method 'onClick'");
        saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_config_print_btn_cancel, "method 'onClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_config_delete_btn, "method 'onClick'");
        deleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintConfigMoreDialog target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of working on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's view fields are null, so dialog code must not use them once
        // unbound.
        target.printerNameItem = null;
        target.printUsageItem = null;
        target.ipAddressItem = null;
        target.connectionStatusItem = null;
        target.interfaceTypeItem = null;
        target.printerBrandItem = null;
        target.printWidthItem = null;
        target.cutPerDishItem = null;
        target.comboCutPerDishItem = null;
        target.printAreaItem = null;
        target.printActionsItem = null;
        target.printDishesItem = null;
        target.printCombineDishItem = null;
        target.printDishOrderItem = null;
        target.printBuzzeItem = null;

        // Removing the listeners drops the reference to the dialog that each anonymous listener
        // captured.
        printerBrandView.setOnClickListener(null);
        printerBrandView = null;
        printAreaView.setOnClickListener(null);
        printAreaView = null;
        printActionsView.setOnClickListener(null);
        printActionsView = null;
        printDishesView.setOnClickListener(null);
        printDishesView = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;
    }
}
