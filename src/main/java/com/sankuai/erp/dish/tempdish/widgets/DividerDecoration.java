/*
 * RecyclerView decoration that draws one drawable over the children as grid lines: a horizontal
 * strip under every visible child and a vertical strip at its right edge. It reserves no space for
 * these strips, so they are painted on top of the cells in onDrawOver. The strip thickness comes
 * from the drawable's intrinsic height or width.
 */
package com.sankuai.erp.dish.tempdish.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerDecoration(@NonNull Drawable divider) {
        this.divider = divider;
    }

    /**
     * 不为divider预留空间，直接覆盖绘制
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets leave the cell sizes unchanged; the lines overlap the neighbouring cells
        // instead of pushing them apart.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the null check here prevents the draw helpers from using the drawable.
        if (divider == null) {
            return;
        }

        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * The strip spans the child's width including its side margins and starts at its bottom
     * margin; a child ending at 100 with a drawable 2 high gets a strip from 100 to 102.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }

        final int childCount = parent.getChildCount();
        View child;
        RecyclerView.LayoutParams params;
        int left, right, top, bottom;
        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            left = child.getLeft() - params.leftMargin;
            right = child.getRight() + params.rightMargin;
            top = child.getBottom() + params.bottomMargin;
            bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * The strip starts just past the child's right margin and spans the child's height including
     * its top and bottom margins, with the drawable's intrinsic width as its thickness.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        View child;
        RecyclerView.LayoutParams params;
        int left, right, top, bottom;
        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            left = child.getRight() + params.rightMargin;
            right = left + divider.getIntrinsicWidth();
            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
