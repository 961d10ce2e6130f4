/*
 * A ViewGroup that places tags left to right and wraps to a new row when the width runs out.
 * populateTags rebuilds the children from the adapter's views. onMeasure walks the children,
 * summing widths per row to find the total height, and onLayout repeats the same row-breaking walk
 * to position each child.
 */
package com.sankuai.erp.shoppingcart.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签容器(支持按行换行)
 */

public class TagContainer extends ViewGroup {
    private TagAdapter adapter;

    public TagContainer(Context context) {
        super(context);
    }

    public TagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 得到ViewGroup可以显示区域的宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 所有行都使用完整的宽度,最终高度由这里计算出来
        int realHeight = 0;

        // 计算TagContainer的一行内的子View的宽度之和
        int realWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 隐藏的View不参与计算
            if (childView.getVisibility() == GONE) {
                continue;
            }

            // measure之后才能拿到宽度和高度
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight = childView.getMeasuredHeight();
            // A row's height comes from the child that opens it, not the tallest one in the row.
            // For example, width 100 with children 60, 50 and 30 wide gives rows [60] and [50,
            // 30], and the height is the first child's height plus the second's.
            realWidth += childViewWidth;
            // 如果计算的一行的宽度大于需要显示的宽度, 或者是第一个子View, 则另起一行
            if (realWidth > widthSize || i == 0) {
                // 高度累加
                realHeight += childViewHeight;
                realWidth = childViewWidth;
            }
        }

        // 设定本身ViewGroup的宽高
        setMeasuredDimension(widthSize, realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = 0;
        int paddingTop = 0;

        int childHeight = 0;
        int childWidth;

        // 确认子View的位置
        int childCount = getChildCount();
        int realWidth = getMeasuredWidth();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            // 拿到每个子View的宽高
            childWidth = childView.getMeasuredWidth();
            childHeight = childView.getMeasuredHeight();

            paddingLeft += childWidth;
            // Children in one row share the bottom edge paddingTop, so shorter tags sit on the
            // row's bottom. With widths 60, 50 and 30 in 100, the third child is placed from x 50
            // to 80.
            if (paddingLeft > realWidth || i == 0) {
                // 如果本行不够显示就换行
                paddingTop += childHeight;
                paddingLeft = childWidth;
            }

            // 计算子View位置
            childView.layout(paddingLeft - childWidth, paddingTop - childHeight, paddingLeft, paddingTop);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        // null is ignored, and any current adapter is kept.
        if (adapter == null) {
            return;
        }

        this.adapter = adapter;
        this.adapter.setContainer(this);
        populateTags();
    }

    public void populateTags() {
        if (adapter == null || adapter.getItems() == null) {
            return;
        }

        // Rebuilds every child from scratch. getView must return views with no parent, because
        // addView throws for a child that is already attached.
        removeAllViews();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            View v = adapter.getView(i);
            addView(v);
        }
    }
}
