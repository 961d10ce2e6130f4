/*
 * Lays out its children left to right in rows, wrapping to a new row when the next child would
 * pass the container's width, and sizes itself to the sum of the row heights. onMeasure and
 * onLayout walk the children with the same rule, so they must stay in step. Children come from a
 * TagAdapter: setAdapter links the two both ways, and refresh rebuilds all child views from it.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.order.adapter.TagAdapter;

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
        // The width is taken from the spec size whatever its mode, so the container always reports
        // that width.
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec); // 流式容器的总宽度

        int count = getChildCount(); // 子项孩子的个数
        int usedWidth = 0; // 当前行使用的宽度
        int usedHeight = 0; // 已经使用的总高度
        boolean rowStarted = false;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            // Children are measured with the container's own specs, so a child wider than the
            // container starts its own row and overflows it. Example: width 100 with children 120
            // and 30 wide gives two rows.
            measureChild(child, widthMeasureSpec, heightMeasureSpec); // 度量这个孩子
            int childWidth = child.getMeasuredWidth(); // 孩子需要的宽度
            int childHeight = child.getMeasuredHeight(); // 孩子需要的高度
            usedWidth += childWidth;

            // The first visible child opens the first row. A row's height is that of the child that started it.
            // Example: width 100 and visible children 60, 50, 30 wide. 60 starts row 1; 60+50=110
            // overflows, so 50 starts row 2; 50+30=80 fits in row 2.
            if (usedWidth > containerWidth || !rowStarted) {
                rowStarted = true;
                usedHeight += childHeight; // 换行了，总高度增加
                usedWidth = childWidth;
            }
        }

        setMeasuredDimension(containerWidth, usedHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int containerWidth = getMeasuredWidth(); // 容器的总宽度
        int usedWidth = 0;
        int usedHeight = 0;
        boolean rowStarted = false;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            usedWidth += childWidth;
            // Same wrap rule as onMeasure; after it, usedWidth is this child's right edge and
            // usedHeight the bottom of the current row.
            if (usedWidth > containerWidth || !rowStarted) {
                rowStarted = true;
                usedHeight += childHeight;
                usedWidth = childWidth;
            }
            // Children are bottom-aligned to the row, whose height comes from its first child: a
            // later child 30 high in a row 40 high gets top 10. Positions start at 0,0 and add no
            // padding.
            child.layout(usedWidth - childWidth, usedHeight - childHeight, usedWidth, usedHeight);
        }
    }

    public void setAdapter(TagAdapter tagAdapter) {
        // A null adapter is ignored, and the current one is kept.
        if (tagAdapter == null) {
            return;
        }
        this.adapter = tagAdapter;
        tagAdapter.setTagContainer(this);
        refresh();
    }

    public void refresh() {
        if (adapter == null || adapter.getTagItems() == null) {
            return;
        }
        // Rebuilds from scratch: one view per item from getView, in list order.
        removeAllViews();
        for (int i = 0; i < adapter.getTagItems().size(); i++) {
            addView(adapter.getView(i));
        }
    }
}
