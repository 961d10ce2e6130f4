/*
 * Adds equal spacing on all four sides of each RecyclerView item, using half of each requested gap
 * per side so two neighbouring items together produce the full gap; an item whose view carries
 * Boolean true under the skip tag key gets no spacing.
 */
package com.sankuai.erp.vippay.pos.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CouponItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalOffset;
    private int verticalOffset;
    private int skipTagKey;

    /**
     * @param horizontalSpace 横向间隔，表现为左右两边间隔相同的像素
     * @param verticalSpace   竖向间隔，表现为上下两边间隔相同的像素
     * @param skipTagKey      是否不使用 ItemDecoration 的tag key
     */
    public CouponItemDecoration(int horizontalSpace, int verticalSpace, int skipTagKey) {
        // Integer halving truncates: a gap of 15 gives 7 per side, so 14 between neighbours.
        horizontalOffset = horizontalSpace / 2;
        verticalOffset = verticalSpace / 2;
        this.skipTagKey = skipTagKey;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isSkipped(view)) {
            return;
        }
        outRect.left = horizontalOffset;
        outRect.right = horizontalOffset;
        outRect.bottom = verticalOffset;
        outRect.top = verticalOffset;
    }

    /**
     * 从 View 的 Tag 中获取是否需要忽略此 Item
     *
     * @param view 需要确定的 View
     * @return 如果忽略为true，不忽略为false
     */
    private boolean isSkipped(View view) {
        // A missing tag means the item is spaced.
        Boolean shouldSkip = (Boolean) view.getTag(skipTagKey);
        return shouldSkip == null ? false : shouldSkip;
    }
}
