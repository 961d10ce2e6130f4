/*
 * Draws a drawable as a full-width line below each item of a vertical list, and optionally above
 * the first item and below the last. getItemOffsets reserves the space and onDraw paints into it
 * with the same position rules.
 */
package com.sankuai.erp.platform.ui.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表分割线（drawable 的高度为粗细），可选在第一项之前、最后一项之后也画
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    private int size() {
        // A drawable with no intrinsic height, such as a ColorDrawable returning -1, still gives a
        // 1 px line.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed get no offset and are skipped in onDraw as well.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int top = position == 0 && showFirstDivider ? size() : 0;
        // Example with 3 items: positions 0 and 1 get a bottom gap, and position 2 gets one only
        // when showLastDivider is set.
        int bottom = position < count - 1 || showLastDivider ? size() : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && showFirstDivider) {
                // The top divider fills the space reserved above the first child and ends at its
                // top edge.
                divider.setBounds(left, child.getTop() - size(), right, child.getTop());
                divider.draw(c);
            }
            if (position < count - 1 || showLastDivider) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + size());
                divider.draw(c);
            }
        }
    }
}
