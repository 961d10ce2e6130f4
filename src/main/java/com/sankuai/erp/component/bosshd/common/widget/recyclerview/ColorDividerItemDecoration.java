/*
 * Draws a solid colour strip of a set thickness above each RecyclerView item except adapter
 * position 0. getItemOffsets pushes each such item down to reserve the gap, and onDraw fills that
 * gap across the parent's width inside its left and right padding.
 */
package com.sankuai.erp.component.bosshd.common.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private float dividerHeight = 1f;

    public ColorDividerItemDecoration(int color, float dividerHeight) {
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPostion = parent.getChildAdapterPosition(view);
        if (itemPostion != 0) {
            // Rounded up so a fractional thickness still reserves whole pixels; for example 0.5f
            // reserves 1 pixel, which leaves room for the rectangle drawn in onDraw.
            outRect.top = (int) Math.ceil(dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int count = parent.getChildCount();
        float dLeft;
        float dTop;
        float dRight;
        float dBotton;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            final int itemPosition = parent.getChildAdapterPosition(child);
            // Position 0 got no offset in getItemOffsets, so drawing here would paint over the end
            // of the previous content instead of a reserved gap.
            if (itemPosition == 0) {
                continue;
            }
            dLeft = parent.getPaddingLeft();
            // The strip ends at the child's top edge and reaches dividerHeight upward into the
            // space reserved by getItemOffsets; for example, a child top of 100 with height 2
            // fills y 98 to 100.
            dTop = child.getTop() - dividerHeight;
            dRight = parent.getWidth() - parent.getPaddingRight();
            dBotton = child.getTop();
            canvas.drawRect(dLeft, dTop, dRight, dBotton, paint);
        }
    }
}
