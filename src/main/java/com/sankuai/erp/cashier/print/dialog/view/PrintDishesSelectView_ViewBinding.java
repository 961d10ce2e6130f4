/*
 * Connects PrintDishesSelectView to its layout. The constructor finds the tab indicator and the
 * pager by id in the source view and assigns them to the target's package-private fields, and the
 * lookup fails when a view is missing or has the wrong type. unbind releases both fields and may
 * be called only once.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.TabIndicatorView;

public class PrintDishesSelectView_ViewBinding implements Unbinder
{
    private PrintDishesSelectView target;

    @UiThread
    public PrintDishesSelectView_ViewBinding(PrintDishesSelectView target)
    {
        // The target is also the view searched, since it inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public PrintDishesSelectView_ViewBinding(PrintDishesSelectView target, View source)
    {
        this.target = target;

        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.print_dishes_select_indicator, "field 'mTabIndicator'", TabIndicatorView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.print_vp_dishes_select, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PrintDishesSelectView target = this.target;
        // The first unbind cleared target, so any later call throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabIndicator = null;
        target.mViewPager = null;
    }
}
