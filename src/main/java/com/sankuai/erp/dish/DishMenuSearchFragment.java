/*
 * Search results grid that shows dishes five by five, keeping the base search fragment's adapter
 * in the configured card style and repainting items once the recycler is ready.
 */
package com.sankuai.erp.dish;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.dish.utils.RecyclerViewUtils;
import com.sankuai.erp.dish.widgets.DishGridLayoutManager;

public class DishMenuSearchFragment extends BaseDishMenuSearchFragment {
    public static final int GRID_ROWS = 5;
    public static final int GRID_COLUMNS = 5;

    public static DishMenuSearchFragment newInstance() {
        Bundle args = new Bundle();
        DishMenuSearchFragment fragment = new DishMenuSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onStateChanged(int old) {
        // The card style is reapplied on each state change so a config change shows up before
        // super refreshes.
        applyCardStyle();
        super.onStateChanged(old);
    }

    @Override
    protected void setupRecycler(RecyclerView recyclerView) {
        super.setupRecycler(recyclerView);
        recyclerView.setLayoutManager(new DishGridLayoutManager(getContext(), GRID_ROWS, GRID_COLUMNS, true));
        // Applied after the layout manager is set; it is skipped while the base class has not yet
        // created adapter.
        applyCardStyle();
    }

    private void applyCardStyle() {
        if (adapter != null) {
            adapter.setCardStyle(ConfigCenter.getBusinessConfigService().getDishCardStyle());
        }
    }

    @Override
    protected void onRecyclerReady(RecyclerView recyclerView) {
        super.onRecyclerReady(recyclerView);
        // Repaints all items with refresh code 2 once the base class reports the recycler ready.
        RecyclerViewUtils.refreshItems(recyclerView, 2);
    }
}
