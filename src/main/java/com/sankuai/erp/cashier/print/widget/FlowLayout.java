/*
 * A ViewGroup that places visible children left to right and wraps to a new row when the next
 * child, margins included, would pass the inner width. onMeasure sums rows to find its own wrap
 * size, and onLayout repeats the same wrapping against the real width, recording per-row heights
 * and child counts in three lists before positioning children. Children must carry
 * MarginLayoutParams, which the two generateLayoutParams overrides supply.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>简单的流式布局控件</p>
 * 
 * 
 */
public class FlowLayout extends ViewGroup {

    /**
     * Children in index order, including GONE ones, rebuilt on each layout pass and consumed row
     * by row through lineChildCounts.
     */
    private List<View> childViews = new ArrayList<>();

    /**
     * Height of each row, being the tallest child plus its vertical margins.
     */
    private List<Integer> lineHeights = new ArrayList<>();

    /**
     * Number of children in each row, GONE children included, so an index walk over childViews
     * stays aligned with the rows.
     */
    private List<Integer> lineChildCounts = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //父布局传的宽和高
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The available width is only used as the wrap limit once padding is subtracted, while the
        // modes decide between the parent's size and the summed content size.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);


        //为了算出当前自己的宽和高
        int width = 0;
        int height = 0;

        //记录当前行的宽和高
        int currentLineWidth = 0;
        int currentLineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // A trailing GONE child would skip the final-row step below, so the current row is
            // closed here instead.
            if (childView.getVisibility() == View.GONE) {
                if (i == childCount - 1) {
                    width = Math.max(currentLineWidth, width);
                    height += currentLineHeight;
                }
                continue;
            }

            // measureChild accounts for this layout's padding but not the child's margins; the
            // margins are added by hand just below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            int childActualWidth = childWidth + lp.leftMargin + lp.rightMargin;
            int childActualHeight = childHeight + lp.topMargin + lp.bottomMargin;

            //需要换行
            if (currentLineWidth + childActualWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // A wrap closes the current row into the totals and starts a new one holding only
                // this child. For example, with an inner width of 100 and children 40, 40 and 40
                // wide and 10, 20 and 15 tall, the third child wraps and the total becomes width
                // 80 and height 20 + 15 = 35.
                width = Math.max(width, currentLineWidth);
                height += currentLineHeight;

                currentLineHeight = childActualHeight;
                currentLineWidth = childActualWidth;
            } else {
                //取当前行的最大高度
                currentLineHeight = Math.max(currentLineHeight, childActualHeight);
                //累加当前行的宽度
                currentLineWidth += childActualWidth;
            }

            //最后一个元素
            if (i == childCount - 1) {
                // The last row is never closed by a wrap, so it is added to the totals here.
                width = Math.max(currentLineWidth, width);
                height += currentLineHeight;
            }

        }

        //测量出最终要设置的宽和高
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight();
        // An EXACTLY spec uses the parent's size as is; otherwise padding is added to the content
        // size without clamping to an AT_MOST limit.
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The lists hold state only for a single pass and are refilled from scratch.
        childViews.clear();
        lineHeights.clear();
        lineChildCounts.clear();


        // The real laid-out width is used here, so rows can break differently than in onMeasure if
        // the final width differs from the measure spec.
        int width = getWidth();
        int childCount = getChildCount();


        int lineWidth = 0;
        int lineHeight = 0;

        int lineViewCount = 0;

        //分析每个孩子，需要多少个孩子占用一行
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // GONE children are still counted into the current row so that indices in childViews
            // line up with lineChildCounts; they are skipped when placing children.
            if (childView.getVisibility() == View.GONE) {
                lineViewCount++;
                childViews.add(childView);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();


            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            //需要换行了
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //保存这行所有View的最大高度
                lineHeights.add(lineHeight);
                //记录当前行的View数量
                lineChildCounts.add(lineViewCount);

                //准备记录下一行
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // The row width is reset to 0 because the lines below add this child's width back.
                // If the very first child already overflows, an empty row of height 0 is recorded
                // first, which shifts nothing.
                lineWidth = 0;
                lineViewCount = 0;
            }

            //未出现换行的逻辑   高度取所有View中高度最高的那个，宽度为所有宽度之和
            lineViewCount++;
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);


            childViews.add(childView);
        }
        //最后一行在循环中没有记录，这里补上
        lineHeights.add(lineHeight);
        lineChildCounts.add(lineViewCount);


        int left = getPaddingLeft();
        int top = getPaddingTop();


        int lineCount = lineChildCounts.size();

        int index = 0;

        for (int i = 0; i < lineCount; i++) {

            //获取当前行有多少个子
            int lineViewChild = lineChildCounts.get(i);
            //获取高度
            lineHeight = lineHeights.get(i);


            for (int j = 0; j < lineViewChild; j++) {
                // The index walks childViews in the order the rows were built, consuming exactly
                // lineViewChild entries per row.
                View child = childViews.get(index++);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                //将子view的位置摆放好
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                // Each child is placed at its measured size, offset by its own left and top
                // margins within the row's band.
                child.layout(lc, tc, rc, bc);

                // Advancing by the child's full width plus margins mirrors the width sum used
                // while splitting rows.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            //换下一行了
            left = getPaddingLeft();
            // The next row starts below the tallest child of this row, with its margins included.
            top += lineHeight;
        }
    }


    //需要ViewGroup特定布局参数的，都要重写该方法
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and
        // onLayout succeed and layout_margin attributes take effect.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added in code without params also get margin-capable params, wrapping their
        // content.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

}
