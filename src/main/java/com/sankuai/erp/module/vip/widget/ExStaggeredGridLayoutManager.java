/*
 * Measures a RecyclerView's content by measuring every adapter item and stacking each one onto the
 * currently shortest span, as a staggered grid places them. onMeasure builds a per-span measure
 * spec and calls measureItem for each position, which fills the shared itemSize buffer. It adds
 * the size along the orientation to spanSizes and reports the longest span as the content size for
 * any spec that is not EXACTLY. Each measured view is returned to the recycler afterwards.
 */
package com.sankuai.erp.module.vip.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class ExStaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager {

    /**
     * Accumulated length of each span during the last onMeasure; it is reallocated, and so zeroed,
     * on every pass.
     */
    private int[] spanSizes;

    /**
     * Scratch buffer that measureItem fills as {width, height}, margins included.
     */
    private int[] itemSize = new int[2];


    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //获得系统测量过的宽高值以及模式
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int childCount = getItemCount();
        spanSizes = new int[getSpanCount()];
        // items are measured at the size of one span across the orientation
        int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (getOrientation() == VERTICAL) {
            int padding = getPaddingLeft() + getPaddingRight();
            // Padding is added back because measureItem subtracts it again through
            // getChildMeasureSpec. Example: width 1080, padding 40 and 2 spans give (1040 / 2) +
            // 40 = 560. The child is then offered 520, exactly one span.
            itemWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - padding) / getSpanCount() + padding, widthMode);
        } else {
            int padding = getPaddingTop() + getPaddingBottom();
            itemHeightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - padding) / getSpanCount() + padding, heightMode);
        }
        // each item is added to the currently shortest span
        for (int i = 0 ; i < childCount ; i ++) {
            // Positions past the item count of the current State are skipped.
            if (i < state.getItemCount()) {
                measureItem(recycler,i, itemWidthSpec, itemHeightSpec, itemSize);
                if (getOrientation() == VERTICAL) {
                    // Vertical example: spans [300, 200] and an item 150 tall go to span 1, giving
                    // [300, 350]; the next item then goes to span 0.
                    spanSizes[getMinIndex(spanSizes)] += itemSize[1];
                } else {
                    spanSizes[getMinIndex(spanSizes)] += itemSize[0];
                }
            }
        }

        int maxHeight = 0;
        int maxWidth = 0;
        // Only the size along the orientation is computed; the other takes the size from its
        // spec.
        if (getOrientation() == VERTICAL) {
            // Example: spans [300, 350] with top and bottom padding of 10 each give 370.
            maxHeight = getMaxValue(spanSizes) + getPaddingTop() + getPaddingBottom();
            maxWidth = widthSize;
        } else {
            maxWidth = getMaxValue(spanSizes);
            maxHeight = heightSize;
        }


        int width, height;
        // EXACTLY keeps the given size; AT_MOST and UNSPECIFIED take the computed size as it is.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = maxWidth;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = maxHeight;
        }
        //完成之前onMeasure的功能 保存RecyclerView的宽高到mRecyclerView中
        setMeasuredDimension(width, height);
    }

    /**
     * Measures one item against the given specs and writes its size plus margins into sizeArray.
     * If the lookup throws, the exception is printed and sizeArray keeps its previous contents.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizeArray) {
        if (position < getItemCount()) {
            try {
                //在Recycler中获取View
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    final int widthPadding = getPaddingLeft() + getPaddingRight();
                    final int heightPadding = getPaddingTop() + getPaddingBottom();

                    final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthPadding, params.width);
                    final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightPadding, params.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    sizeArray[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                    sizeArray[1] = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                    //还回缓存区
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads index 0 first, so it needs at least one span.
     */
    private int getMaxValue(int[] spanSizes) {
        int max = spanSizes[0];
        for (int i : spanSizes) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * The strict comparison sends ties to the lowest index, so with all spans at 0 the first item
     * lands in span 0.
     */
    private int getMinIndex(int[] spanSizes) {
        int minSize = spanSizes[0];
        int minIndex = 0;
        for (int i = 0; i < spanSizes.length; i++) {
            if (spanSizes[i] < minSize) {
                minSize = spanSizes[i];
                minIndex = i;
            }
        }
        return minIndex;
    }

}
