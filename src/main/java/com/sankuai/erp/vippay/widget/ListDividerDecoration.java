/*
 * Draws grid lines over RecyclerView items with one drawable. For each child it paints a strip
 * below it, as tall as the drawable's intrinsic height, and a strip to its right, as wide as the
 * intrinsic width. Both are drawn in onDrawOver, after the children, so the lines sit on top of
 * item content. getItemOffsets reserves no space, so the lines overlap neighbouring items rather
 * than pushing them apart.
 */
package com.sankuai.erp.vippay.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerView的分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public ListDividerDecoration(Drawable divider) {
        this.divider = divider;
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable nothing is drawn, and the items are still laid out with zero offsets.
        if (divider == null) {
            return;
        }
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);

    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bounds include the child's margins so the line spans the full cell.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // Example: a child with left 0, right 100, bottom 50, no margins and a 1px-high
            // drawable gets bounds (0, 50, 100, 51).
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

    public void drawHorizontalDividers (Canvas c, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for(int i=0;i<childCount;i++){
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts at the child's right edge and runs the full cell height, so the
                // last column also gets a line on its right.
                final int left=child.getRight()+params.rightMargin;
                final int right=left+divider.getIntrinsicWidth();
                final int top=child.getTop()-params.topMargin;
                final int bottom=child.getBottom()+params.bottomMargin;
                divider.setBounds(left,top,right,bottom);
                divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets keep item sizes unchanged by the dividers.
        outRect.set(0,0,0,0);
    }
}
