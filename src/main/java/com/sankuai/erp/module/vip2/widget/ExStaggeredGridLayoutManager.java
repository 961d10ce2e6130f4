/*
 * Measures a staggered grid from its content, so a RecyclerView using it can wrap its items.
 * onMeasure measures each adapter item through the recycler and adds each item's main-axis size to
 * whichever span is currently shortest. The longest span plus padding becomes the main size. The
 * cross size is the given size, or the widest item times the span count when the size is
 * unspecified. columnHeights is rebuilt on every measure pass. childSize is a two-slot buffer that
 * measureChild fills with width and height, margins included, for the caller to read.
 */
package com.sankuai.erp.module.vip2.widget;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private int[] columnHeights;
    private int[] childSize = new int[2];

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int itemCount = getItemCount();
        int measuredWidth = 0;
        int measuredHeight = 0;
        columnHeights = new int[getSpanCount()];
        boolean vertical = getOrientation() == OrientationHelper.VERTICAL;
        int crossMode = vertical ? widthMode : heightMode;
        int crossSize = vertical ? width : height;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Each item gets an exact cross size equal to one span's share of the space inside the
        // padding, with the padding added back because measureChild subtracts it again. For
        // example, width 400, padding 20 and 2 spans give 380 / 2 + 20 = 210, so a match_parent
        // child measures at 190. An unspecified cross size leaves children unconstrained.
        int crossSpec = crossMode == View.MeasureSpec.UNSPECIFIED ? mainSpec
                : View.MeasureSpec.makeMeasureSpec(Math.max(0, crossSize - crossPadding) / getSpanCount() + crossPadding, View.MeasureSpec.EXACTLY);
        int maxCross = 0;

        // each item goes into the currently shortest span
        for (int i = 0; i < itemCount; i++) {
            // Positions at or past state.getItemCount() are skipped and leave every span
            // unchanged.
            if (i < state.getItemCount()) {
                measureChild(recycler, i, vertical ? crossSpec : mainSpec, vertical ? mainSpec : crossSpec, childSize);
                maxCross = Math.max(maxCross, vertical ? childSize[0] : childSize[1]);

                if (getOrientation() == OrientationHelper.VERTICAL) {
                    // For example, span sizes {100, 80} send the next item to span 1, which
                    // becomes 80 plus the item's height.
                    columnHeights[minIndex(columnHeights)] += childSize[1];
                } else {
                    columnHeights[minIndex(columnHeights)] += childSize[0];
                }
            }
        }
        // When unspecified, the cross size assumes every span is as wide as the widest item seen.
        int crossMeasured = crossMode == View.MeasureSpec.UNSPECIFIED ? maxCross * getSpanCount() + crossPadding : crossSize;
        if (getOrientation() == OrientationHelper.VERTICAL) {
            measuredHeight = maxValue(columnHeights) + getPaddingTop() + getPaddingBottom();
            measuredWidth = crossMeasured;
        } else {
            measuredWidth = maxValue(columnHeights) + getPaddingLeft() + getPaddingRight();
            measuredHeight = crossMeasured;
        }

        // EXACTLY keeps the given size, AT_MOST caps the content size, and UNSPECIFIED uses the
        // content size as it is.
        setMeasuredDimension(View.resolveSize(measuredWidth, widthSpec), View.resolveSize(measuredHeight, heightSpec));
    }


    /**
     * Fetches the view for position, measures it against the given specs minus this manager's
     * padding, and writes its margin-inclusive size into childSize. If fetching or measuring
     * throws, the exception is printed and childSize keeps whatever the previous call wrote.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] childSize) {
        View view;
        if (position < getItemCount()) {
            try {
                view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), params.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), params.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    childSize[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                    childSize[1] = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                    // The view goes back to the recycler right after measuring, because this pass
                    // only needs its size.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads slot 0 first, so at least one span is required; returns the largest accumulated span
     * size.
     */
    private int maxValue(int[] columnHeights) {
        int max = columnHeights[0];
        for (int h : columnHeights) {
            if (h > max) {
                max = h;
            }
        }
        return max;
    }

    /**
     * The strict less-than keeps the first of equal values, so spans that are still empty fill
     * from index 0 upward.
     */
    private int minIndex(int[] columnHeights) {
        int min = columnHeights[0];
        int minIndex = 0;
        for (int i = 0; i < columnHeights.length; i++) {
            if (columnHeights[i] < min) {
                min = columnHeights[i];
                minIndex = i;
            }
        }
        return minIndex;
    }
}
