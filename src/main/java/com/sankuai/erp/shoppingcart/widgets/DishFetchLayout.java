/*
 * Wraps a dish list and an empty-state tip, both inflated from one layout, and shows only one of
 * them depending on whether the given dish list has entries. Data enters through
 * setupRecyclerList, which toggles the two views and then hands the same list to the inner
 * DishFetchListLayout. Scroll listeners and the layout manager are delegated to that inner list.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.framework.service.to.sanck.OrderDishSummaryTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.shoppingcart.R;

import java.util.List;

public class DishFetchLayout extends LinearLayout {

    TextView emptyTipView;
    DishFetchListLayout listLayout;

    public DishFetchLayout(final Context context) {
        this(context, null);
    }

    public DishFetchLayout(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishFetchLayout(final Context context, @Nullable final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children to this LinearLayout, so
     * both lookups must run after it. All three constructors end up here.
     */
    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_dish_fetch, this);
        emptyTipView = findViewById(R.id.tv_no_dish_tip);
        listLayout = findViewById(R.id.dish_fetch_list_layout);
    }

    public void setupRecyclerList(List<OrderDishSummaryTO> dishes) {
        if (CollectionUtils.isEmpty(dishes)) {
            emptyTipView.setVisibility(VISIBLE);
            listLayout.setVisibility(GONE);
        } else {
            emptyTipView.setVisibility(GONE);
            listLayout.setVisibility(VISIBLE);
        }
        // This runs after both branches, so an empty or null list still reaches the inner list.
        listLayout.setupRecyclerList(dishes);
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        listLayout.addOnScrollListener(listener);
    }

    /**
     * Returns whatever the inner list reports as its layout manager, so callers can read scroll
     * state without touching the child view.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return listLayout.getLayoutManager();
    }
}
