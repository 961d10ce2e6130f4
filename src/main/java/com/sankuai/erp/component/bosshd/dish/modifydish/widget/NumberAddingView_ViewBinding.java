/*
 * Binds NumberAddingView's value text and its plus and minus views by id and routes their clicks
 * to onAddClick and onMunisClick. References to the two clickable views are kept so unbind can
 * detach their listeners as well as clear the widget's fields.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class NumberAddingView_ViewBinding implements Unbinder {
    private NumberAddingView target;

    private View addView;

    private View minusView;

    @UiThread
    public NumberAddingView_ViewBinding(NumberAddingView target) {
        // The widget itself is the search root, since its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public NumberAddingView_ViewBinding(final NumberAddingView target, View source) {
        this.target = target;

        target.mNumberValueTxt = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_number_value, "field 'mNumberValueTxt'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bosshd_dish_add, "field 'mNumberAdd' and method 'onAddClick'");
        target.mNumberAdd = view;
        addView = view;
        // A debouncing listener filters out a tap that follows another too quickly, so one burst
        // does not step the count several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bosshd_dish_minus, "field 'mNumberMinus' and method 'onMunisClick'");
        target.mNumberMinus = view;
        minusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMunisClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NumberAddingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw at the check above.
        this.target = null;

        target.mNumberValueTxt = null;
        target.mNumberAdd = null;
        target.mNumberMinus = null;

        // Listeners are removed through the stored views, because the widget's fields were nulled
        // just above.
        addView.setOnClickListener(null);
        addView = null;
        minusView.setOnClickListener(null);
        minusView = null;
    }
}
