/*
 * Wires OptionSelectDialog's three TextViews and their clicks. The constructor finds each required
 * view, casts it into the dialog's field and installs a debouncing listener that forwards to
 * onClick. It keeps its own reference to each view so that unbind can detach the listeners later.
 * unbind clears the dialog's fields and the listeners, and it can run only once.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class OptionSelectDialog_ViewBinding implements Unbinder {
    private OptionSelectDialog target;

    private View testPaperView;
    private View moreConfigView;
    private View changePrinterView;

    @UiThread
    public OptionSelectDialog_ViewBinding(OptionSelectDialog target) {
        // Searches under the window's decor view, so the dialog's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionSelectDialog_ViewBinding(final OptionSelectDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.print_tv_test_paper, "field 'mPrintTestPaperTv' and method 'onClick'");
        target.mPrintTestPaperTv = Utils.castView(view, R.id.print_tv_test_paper, "field 'mPrintTestPaperTv'", TextView.class);
        testPaperView = view;
        // After a click, DebouncingOnClickListener ignores further clicks until its re-enable,
        // posted to the main thread, has run. A quick double tap therefore calls onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_tv_more_config, "field 'mPrintConfigMoreTv' and method 'onClick'");
        target.mPrintConfigMoreTv = Utils.castView(view, R.id.print_tv_more_config, "field 'mPrintConfigMoreTv'", TextView.class);
        moreConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_tv_change_printer, "field 'mPrintChangePrinterTv' and method 'onClick'");
        target.mPrintChangePrinterTv = Utils.castView(view, R.id.print_tv_change_printer, "field 'mPrintChangePrinterTv'", TextView.class);
        changePrinterView = view;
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
        OptionSelectDialog target = this.target;
        // A second unbind throws IllegalStateException because the first unbind set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrintTestPaperTv = null;
        target.mPrintConfigMoreTv = null;
        target.mPrintChangePrinterTv = null;

        // Detaching the listeners means the views no longer hold the anonymous listeners, which
        // keep a reference to the dialog.
        testPaperView.setOnClickListener(null);
        testPaperView = null;
        moreConfigView.setOnClickListener(null);
        moreConfigView = null;
        changePrinterView.setOnClickListener(null);
        changePrinterView = null;
    }
}
