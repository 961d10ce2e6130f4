/*
 * Connects the six add buttons of DiscountAddEntranceActivity to its click methods. The
 * constructor looks up each button by id inside the source view and gives it a debouncing listener
 * that calls the matching activity method. unbind later removes every listener, drops all
 * references and may run only once.
 */
package com.sankuai.erp.component.bosshd.discount.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class DiscountAddEntranceActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private DiscountAddEntranceActivity target;
    private View btnAddWholeOrder;
    private View btnAddSchema;
    private View btnAddFullReduce;
    private View btnAddSpecialDish;
    private View btnAddSecondDish;
    private View btnAddBuyGive;

    /**
     * Searches the window's decor view, so the buttons must already be in the window or
     * findRequiredView throws.
     */
    @UiThread
    public DiscountAddEntranceActivity_ViewBinding(DiscountAddEntranceActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DiscountAddEntranceActivity_ViewBinding(final DiscountAddEntranceActivity activity, View source) {
        target = activity;
        // findRequiredView throws if the id is absent from source; the quoted method name only
        // feeds that error message.
        btnAddWholeOrder = Utils.findRequiredView(source, R.id.btn_add_whole_order, "method 'addWholeOrderDiscount'");
        // The debouncing listener filters quick repeat taps; each accepted tap adds a fragment, so
        // without it a double tap could open two.
        btnAddWholeOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addWholeOrderDiscount();
            }
        });
        btnAddSchema = Utils.findRequiredView(source, R.id.btn_add_schema, "method 'addSchemaDiscount'");
        btnAddSchema.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addSchemaDiscount();
            }
        });
        btnAddFullReduce = Utils.findRequiredView(source, R.id.btn_add_full_reduce, "method 'addFullReduceDiscount'");
        btnAddFullReduce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addFullReduceDiscount();
            }
        });
        btnAddSpecialDish = Utils.findRequiredView(source, R.id.btn_add_special_dish, "method 'addSpecialDishDiscount'");
        btnAddSpecialDish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addSpecialDishDiscount();
            }
        });
        btnAddSecondDish = Utils.findRequiredView(source, R.id.btn_add_second_dish, "method 'addSecondDishDiscount'");
        btnAddSecondDish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addSecondDishDiscount();
            }
        });
        btnAddBuyGive = Utils.findRequiredView(source, R.id.btn_add_buy_give, "method 'addBuyGiveDiscount'");
        btnAddBuyGive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.addBuyGiveDiscount();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here at once instead of hitting the already-null button fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each anonymous listener captures the activity, so clearing it stops the button from
        // keeping the activity reachable after unbind.
        btnAddWholeOrder.setOnClickListener(null);
        btnAddWholeOrder = null;
        btnAddSchema.setOnClickListener(null);
        btnAddSchema = null;
        btnAddFullReduce.setOnClickListener(null);
        btnAddFullReduce = null;
        btnAddSpecialDish.setOnClickListener(null);
        btnAddSpecialDish = null;
        btnAddSecondDish.setOnClickListener(null);
        btnAddSecondDish = null;
        btnAddBuyGive.setOnClickListener(null);
        btnAddBuyGive = null;
    }
}
