/*
 * Adds horizontal gaps between grid cells so that neighbouring cells in a row are spacing apart
 * and every column loses the same width, with an extra left offset on the first column. Offsets
 * depend only on the layout position modulo spanCount, which assumes each item takes one column. A
 * spanCount of Integer.MAX_VALUE skips the spacing math.
 */
package com.sankuai.erp.bind.account;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int NO_LIMIT = Integer.MAX_VALUE;

    private int spacing;             // item之间的间隔
    private int spanCount;           // 一行内的item数

    private int firstColumnOffset;  // 第一列左侧添加偏移

    public GridSpacingItemDecoration(int spacing, int spanCount, int firstColumnOffset) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.firstColumnOffset = firstColumnOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int totalCount = parent.getChildCount();

        //如果是该行最后一个的话，则进行相应的修正
        if (isLastColumn(position)) {
            outRect.right = 0;
        }
        if (spanCount == NO_LIMIT) {
            return;
        }

        // Each cell gives up spacePerItem in total. With spacing 12 and 4 columns, spacePerItem is
        // 9, and columns get left/right 0/9, 3/6, 6/3 and 9/0, so every gap is 9 + 3 = 12.
        float spacePerItem = (spanCount - 1) * spacing * 1.0f / spanCount;
        // left与right的和要满足总和为spacePerItem
        outRect.left = (int) (position % spanCount * (spacing - spacePerItem));
        outRect.right = (int) (spacePerItem - (position % spanCount) * (spacing - spacePerItem));

        // Only the first column gets the extra left offset, which widens the left margin of the
        // whole grid.
        if (position % spanCount == 0) {
            outRect.left += firstColumnOffset;
        }
    }


    /**
     * 判断是否是第一排（第一行）
     */
    private boolean isFirstRow(int position) {
        return position < spanCount;
    }

    private boolean isInRange(int rangeStart, int rangeEnd) {
        return rangeEnd - rangeStart <= spanCount;
    }

    private boolean isFirstColumn(int position) {
        return position % spanCount == 0;
    }

    private boolean isSecondColumn(int position) {
        return isFirstColumn(position - 1);
    }

    private boolean isLastColumn(int position) {
        return isFirstColumn(position + 1);
    }

    private boolean isSecondLastColumn(int position) {
        return isLastColumn(position + 1);
    }
}
