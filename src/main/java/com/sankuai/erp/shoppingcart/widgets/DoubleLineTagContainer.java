/*
 * Lays child views out left to right and wraps them onto a new row when the next child would pass
 * the container's width, like a flow layout. The children come from an adapter: setAdapter hands
 * the container to the adapter, and populateViews rebuilds every child from the adapter's items.
 * onMeasure and onLayout run the same wrapping walk, so the rows that are measured are the rows
 * that get laid out.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 说明:DoubleLineTagContainer
 */

public class DoubleLineTagContainer extends ViewGroup {
    private DoubleLineViewFactory adapter;

    public DoubleLineTagContainer(Context context) {
        super(context);
    }

    public DoubleLineTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container always takes the full offered width. Its height is the sum of the heights
        // of the children that start each row, so a taller child later in a row adds nothing.
        // Example: a width of 300 and child widths 120, 120 and 120 give rows {1,2} and {3}, so
        // the height is h1 + h3.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int wCount = 0;
        int hCount = 0;
        boolean first = true;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            wCount += childWidth;
            // The first visible child always opens a row. A child wider than the container also
            // opens its own row.
            if (wCount > width || first) {
                first = false;
                wCount = childWidth;
                hCount += childHeight;
            }
        }
        setMeasuredDimension(width, hCount);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        int width = getMeasuredWidth();
        int wCount = 0;
        int hCount = 0;
        boolean first = true;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            wCount += childWidth;
            if (wCount > width || first) {
                first = false;
                wCount = childWidth;
                hCount += childHeight;
            }

            // wCount is this child's right edge on its row and hCount is the row's bottom, so the
            // children of one row share a bottom edge.
            int left = wCount - childWidth;
            int right = wCount;
            int bottom = hCount;
            int top = bottom - childHeight;
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * A null adapter is ignored and the current children stay.
     */
    public void setAdapter(DoubleLineViewFactory adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            this.adapter.setTagContainer(this);
            populateViews();
        }
    }

    /**
     * Does nothing until an adapter with a non-null item list is set. Otherwise it clears every
     * child and adds one view per item, in item order.
     */
    public void populateViews() {
        if(adapter !=null && adapter.getItems() !=null){
            removeAllViews();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                addView(adapter.createView(i));
            }
        }
    }
}
