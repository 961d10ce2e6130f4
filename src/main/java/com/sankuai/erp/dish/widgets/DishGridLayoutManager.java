/*
 * Lays out a grid whose rows each take an equal share of the RecyclerView's inner height, and can
 * switch vertical scrolling off. Every layout-params factory passes its result through
 * fitRowHeight. checkLayoutParams rejects params whose height differs from the current row height,
 * so after a resize RecyclerView asks for fresh ones.
 */
package com.sankuai.erp.dish.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 菜品网格：每页 rows 行 columns 列，每行高度均分列表高度；scrollable 为 false 时只能翻页、不能滚动
 */
public class DishGridLayoutManager extends GridLayoutManager {

    private final int rows;
    private final boolean scrollable;

    public DishGridLayoutManager(Context context, int rows, int columns, boolean scrollable) {
        super(context, columns);
        this.rows = rows;
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        // When scrollable is false, vertical scrolling is off whatever the superclass allows.
        return scrollable && super.canScrollVertically();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return fitRowHeight(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return fitRowHeight(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return fitRowHeight(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Before the first layout (height 0), or when rows is not positive, no row height can be
        // computed, so any params are accepted.
        return super.checkLayoutParams(lp) && (rows <= 0 || getHeight() <= 0 || lp.height == rowHeight());
    }

    private int rowHeight() {
        // Integer division drops the remainder: an inner height of 500 with 3 rows gives 166,
        // leaving 2 px unused at the bottom.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
    }

    private RecyclerView.LayoutParams fitRowHeight(RecyclerView.LayoutParams lp) {
        if (rows > 0 && getHeight() > 0) {
            lp.height = rowHeight();
        }
        return lp;
    }
}
