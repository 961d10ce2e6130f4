/*
 * Wraps a category RecyclerView inflated from a layout, with covers at its top and bottom edges
 * that stay visible only while more items lie past that edge. The adapter is created lazily by
 * whichever of the data or listener setters runs first, attached to the list, and reused by later
 * calls. The covers are updated on each scroll state change from the first and last visible
 * positions of the list's layout manager, cast to LinearLayoutManager.
 */
package com.sankuai.erp.component.stock.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.component.stock.menu.StockCategoryVO;
import com.sankuai.erp.component.stock.menu.StockMenuCategoryAdapter;
import com.sankuai.erp.stock.R;

import java.util.List;

public class StockCategoryView extends LinearLayout {

    private RecyclerView recyclerView;
    private View bottomCover;
    private View topCover;
    private StockMenuCategoryAdapter categoryAdapter;

    public StockCategoryView(Context context) {
        this(context, null);
    }

    public StockCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor delegates here; the three-argument constructor inflates
        // nothing.
        inflate(context, R.layout.stock_dish_category_layout, this);
    }

    public StockCategoryView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.recycler_view_dish_category);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null); // 取消item点击状态改变的动画
        bottomCover = findViewById(R.id.dish_category_bottom_cover);
        topCover = findViewById(R.id.dish_category_top_cover);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Without an adapter there is no item count to compare against, so the covers are
                // left as they are.
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 10 categories, the bottom cover hides once position 9 is visible
                // and the top cover once position 0 is; in between, both show.
                bottomCover.setVisibility(layoutManager.findLastVisibleItemPosition() ==
                        recyclerView.getAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                topCover.setVisibility(layoutManager.findFirstVisibleItemPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    public void setDishCategoryDate(List<StockCategoryVO> dishCategoryDate) {
        // The same creation block appears in the listener setter, so the order of the two calls
        // does not matter.
        if (categoryAdapter == null) {
            categoryAdapter = new StockMenuCategoryAdapter();
            categoryAdapter.attachRecyclerView(recyclerView);
        }
        categoryAdapter.setData(dishCategoryDate);
    }

    public void setOnItemClickListener(StockMenuCategoryAdapter.OnItemClickListener onItemClickListener) {
        if (categoryAdapter == null) {
            categoryAdapter = new StockMenuCategoryAdapter();
            categoryAdapter.attachRecyclerView(recyclerView);
        }
        categoryAdapter.setOnItemClickListener(onItemClickListener);
    }

    public int getCurrentSelectedPosition() {
        if (categoryAdapter != null) {
            return categoryAdapter.getCurrentSelectedPosition();
        }

        // Before any adapter exists this returns 0, the same value as the first position.
        return 0;
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }
}
