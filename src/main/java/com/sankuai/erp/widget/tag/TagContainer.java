/*
 * A ViewGroup that lays tags out left to right and wraps to a new row when the next tag would pass
 * the container width, taking the height of the rows it uses. onMeasure and onLayout run the same
 * row-breaking walk over visible children: the first adds up the height, the second places each
 * child, and gone children take no space. A TagAdapter supplies the child views. setAdapter links
 * adapter and container, and refreshTags rebuilds every child from the adapter's tags.
 */
package com.sankuai.erp.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签容器
 */

public class TagContainer extends ViewGroup {

    private TagAdapter adapter;

    public TagContainer(Context context) {
        super(context);
    }

    public TagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按标签换行测量，容器高度自适应内容
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取容器宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 当前容器中所有标签数量
        int childCount = getChildCount();
        // 这个变量用于计算容器应该设置成多大
        int height = 0;
        // 当前行的宽度之和用于换行判断
        int lineWidth = 0;
        // 当前行高度，用于计算容器高度
        int lineHeight = 0;
        // Example with width 100 and tags of 40x20, 40x20 and 30x30: the first tag starts row one
        // (height 20, lineWidth 40), and the second fits (lineWidth 80). The third makes 110 >
        // 100, so it wraps: height becomes 20 + 30 = 50 and lineWidth becomes 30. The measured
        // size is 100x50.
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                // 测量标签大小
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                // 标签宽度
                int childWidth = childView.getMeasuredWidth();
                // 标签高度
                int childHeight = childView.getMeasuredHeight();
                // 累加当前行宽度，如果没有超过容器宽度，当前行可以继续摆放
                lineWidth += childWidth;
                // 当前行已经放不下
                if (lineWidth > width || i == 0) {
                    // 累加容器高度
                    height += childHeight;
                    // 设置新的行高
                    lineHeight = childHeight;
                    // 换行
                    lineWidth = childWidth;
                }
                // 如果新标签比当前行高
                if (childHeight > lineHeight) {
                    // 容器高度增加新标签的高度差
                    height += childHeight - lineHeight;
                    // 更新行高
                    lineHeight = childHeight;
                }
            }
        }
        // 设置自身大小
        setMeasuredDimension(width, height);
    }

    /**
     * 摆放标签
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 与onMeasure有着同样的逻辑，会正确摆放所有标签
        int totalCount = getChildCount();
        // Uses the width fixed in onMeasure rather than l and r. Like onMeasure, it places
        // children from x 0 without padding or margins, so both walks break rows at the same tags.
        int containerWidth = getMeasuredWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int currentBottom = 0;
        for (int i = 0; i < totalCount; i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            lineWidth += childWidth;
            if (lineWidth > containerWidth || i == 0) {
                currentBottom += childHeight;
                lineHeight = childHeight;
                lineWidth = childWidth;
            }
            if (childHeight > lineHeight) {
                currentBottom += (childHeight - lineHeight);
                lineHeight = childHeight;
            }
            // The child gets the current row height, which can be larger than its own. A later,
            // taller child in the same row raises currentBottom but does not move children already
            // placed. For example, 40x20 then 30x30 in a 100-wide row gives (0,0,40,20) and
            // (40,0,70,30).
            childView.layout(lineWidth - childWidth, currentBottom - lineHeight, lineWidth, currentBottom);
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(TagAdapter adapter) {
        // A null adapter is ignored, and the previous one is kept.
        if (adapter != null) {
            this.adapter = adapter;
            // Gives the adapter a reference back to this container before the first refresh.
            adapter.setContainer(this);
            refreshTags();
        }
    }

    /**
     * 刷新标签集合
     */
    public void refreshTags() {
        // 适配器为空或适配器没有设置数据，那么不作任何变更
        if (adapter == null || adapter.getTags() == null) {
            // Without tags, the current children are left as they are.
            return;
        }
        // Each refresh drops all child views and asks the adapter for one view per tag index, in
        // order.
        this.removeAllViews();
        // 将各数据通过适配器渲染为对应view
        for (int i = 0; i < adapter.getTags().size(); i++) {
            this.addView(adapter.getView(i));
        }
    }
}
