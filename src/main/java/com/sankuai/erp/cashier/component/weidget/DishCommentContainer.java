/*
 * Lays out child views left to right in rows, wrapping to a new row when the next child would pass
 * the container's width. SPACING sets the gaps between items and PADDING adds extra inset when
 * placing them. onMeasure walks the children to count rows and compute the height, then onLayout
 * walks them again with its own running x to place each child.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展示备注的容器
 */

public class DishCommentContainer extends ViewGroup {
    private static final int PADDING = 5;
    private static final int SPACING = 10;

    public DishCommentContainer(Context context) {
        super(context);
    }

    public DishCommentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec's size as the width whatever the mode, and treats each row as tall as the
        // current child plus SPACING. Example: width 300 with children 100×40 gives itemWidth 110,
        // and x goes 10, 120, 230. The third child gives 340 > 300, so row 1 starts at x=110 with
        // height 2×50=100, and the measured height is 100+20=120.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int height = SPACING;
        int x = SPACING;
        int row = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // GONE children add neither width nor height to the measurement.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // The measured size already includes the child's padding.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int itemWidth = childWidth + SPACING;
            int itemHeight = childHeight + SPACING;

            x += itemWidth;
            height = (row + 1) * itemHeight;
            if (x > width) { //需要换行
                row++;
                x = itemWidth;
                height = (row + 1) * itemHeight;
            }
        }

        // 保留上下SPACING
        setMeasuredDimension(width, height + SPACING * 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Example with the same 100×40 children: the first ends at x=110 with bottom 50, so it is
        // placed at left 15, top 15, right 120, bottom 55.
        int width = r - l;
        int x = 0;
        int row = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth() + SPACING;
            int childHeight = child.getMeasuredHeight() + SPACING;

            x += childWidth;
            int bottom = row * childHeight + childHeight;
            if (x + SPACING > width) { //需要换行
                row++;
                bottom = row * childHeight + childHeight;
                x = childWidth;
            }

            child.layout(x - childWidth + SPACING + PADDING,
                    bottom - childHeight + SPACING + PADDING,
                    x + SPACING,
                    bottom + PADDING);
        }
    }
}
