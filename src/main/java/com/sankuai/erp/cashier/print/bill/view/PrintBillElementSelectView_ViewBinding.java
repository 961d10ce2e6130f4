/*
 * Connects PrintBillElementSelectView to its inflated layout. The constructor looks up container
 * and mTitleTv by id and gives the recover-default, preview and apply buttons debouncing click
 * listeners that all forward to the view's onClick. unbind reverses this and can succeed only once
 * per binding.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintBillElementSelectView_ViewBinding implements Unbinder {
    private PrintBillElementSelectView target;

    private View viewRecoverDefault;
    private View viewPrintPreview;
    private View viewApply;

    @UiThread
    public PrintBillElementSelectView_ViewBinding(PrintBillElementSelectView target) {
        // The view itself serves as the source searched for the child ids.
        this(target, target);
    }

    @UiThread
    public PrintBillElementSelectView_ViewBinding(final PrintBillElementSelectView target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when its id is absent from the source, so the layout must
        // contain all five ids.
        target.container = Utils.findRequiredViewAsType(source, R.id.print_ll_bill_element_option_content, "field 'container'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.print_tv_bill_element_option_title, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.print_btn_bill_recover_default, "method 'onClick'");
        viewRecoverDefault = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn_bill_print_preview, "method 'onClick'");
        viewPrintPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn_bill_apply, "method 'onClick'");
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintBillElementSelectView target = this.target;
        // target is cleared first, so a second unbind reaches the exception above instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // addGroupViews checks for a null container, so groups delivered after unbind are ignored.
        target.container = null;
        target.mTitleTv = null;

        // Removing the listeners stops the buttons from calling back into the view after unbind.
        viewRecoverDefault.setOnClickListener(null);
        viewRecoverDefault = null;
        viewPrintPreview.setOnClickListener(null);
        viewPrintPreview = null;
        viewApply.setOnClickListener(null);
        viewApply = null;
    }
}
