/*
 * Binds BasePrintContainerFragment's views to its inflated layout. The pager and the three title
 * views are looked up by id and cast to their field types. Each title gets a click listener that
 * passes the clicked view to onClickTitle. The title views are kept here so unbind can later
 * remove their listeners. unbind nulls the target's fields and may run only once.
 */
package com.sankuai.erp.cashier.print.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.PrintViewPager;

public class BasePrintContainerFragment_ViewBinding implements Unbinder {
    private BasePrintContainerFragment target;

    private View taskTitleView;
    private View manageTitleView;
    private View billTitleView;

    @UiThread
    public BasePrintContainerFragment_ViewBinding(final BasePrintContainerFragment target, View source) {
        this.target = target;

        // The findRequired lookups throw when an id is missing from the layout, naming the field
        // and method in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.print_view_pager, "field 'mViewPager'", PrintViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.print_tv_title_bar_task, "field 'taskTitle' and method 'onClickTitle'");
        target.taskTitle = Utils.castView(view, R.id.print_tv_title_bar_task, "field 'taskTitle'", TextView.class);
        taskTitleView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // the previous one, so a burst of rapid taps triggers only one tab change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam checks that the clicked view is a TextView before handing it to
                // onClickTitle.
                target.onClickTitle(Utils.castParam(v, "doClick", 0, "onClickTitle", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.print_tv_title_bar_manage, "field 'manageTitle' and method 'onClickTitle'");
        target.manageTitle = Utils.castView(view, R.id.print_tv_title_bar_manage, "field 'manageTitle'", TextView.class);
        manageTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitle(Utils.castParam(v, "doClick", 0, "onClickTitle", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.print_tv_title_bar_bill, "field 'billTitle' and method 'onClickTitle'");
        target.billTitle = Utils.castView(view, R.id.print_tv_title_bar_bill, "field 'billTitle'", TextView.class);
        billTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitle(Utils.castParam(v, "doClick", 0, "onClickTitle", 0, TextView.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePrintContainerFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.taskTitle = null;
        target.manageTitle = null;
        target.billTitle = null;

        // Listeners are cleared so the title views no longer reference the fragment through them.
        taskTitleView.setOnClickListener(null);
        taskTitleView = null;
        manageTitleView.setOnClickListener(null);
        manageTitleView = null;
        billTitleView.setOnClickListener(null);
        billTitleView = null;
    }
}
