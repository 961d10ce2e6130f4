/*
 * Adds a divider of yn1 height below list rows and splits horizontalMargin into side padding,
 * exempting the first or last adapter position when asked. getItemOffsets reserves the space and
 * onDrawOver paints into it, and both use the same position tests, so an exempt row has no gap and
 * a transparent strip. For all other rows, a coloured strip is drawn just below the child's bottom
 * margin.
 */
package com.sankuai.erp.component.bosshd.discount.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private Drawable dividerDrawable;
    private Drawable edgeDrawable;
    private int dividerHeight;
    private int horizontalMargin;
    private boolean drawFirst;
    private boolean drawLast;

    /**
     * Setting drawFirst or drawLast to true removes the divider from the first or last item
     * respectively.
     */
    public SimpleDividerDecoration(Context context, int spanCount, int horizontalMargin, boolean drawFirst, boolean drawLast) {
        this.spanCount = spanCount;
        this.horizontalMargin = horizontalMargin;
        this.drawFirst = drawFirst;
        this.drawLast = drawLast;
        dividerDrawable = new ColorDrawable(context.getResources().getColor(R.color.widgetDivideLineColor));
        edgeDrawable = new ColorDrawable(Color.TRANSPARENT);
        dividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.yn1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        if (drawFirst && itemPosition == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // For example, with 10 items, position 9 is exempt. With a single item and both flags set,
        // the first check already returns the same empty rect.
        if (drawLast && itemPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // For example, a horizontalMargin of 24 gives 12 on each side, plus dividerHeight below
        // the row.
        outRect.set(horizontalMargin / 2, 0, horizontalMargin / 2, dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft();
            // The strip covers the right margin but not the left margin, because it starts at
            // getLeft.
            int right = child.getRight() + params.rightMargin;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            // Exemption follows the adapter position, matching the offsets set in
            // getItemOffsets, not the on-screen child index.
            int position = parent.getChildAdapterPosition(child);
            if (drawFirst && position == 0) {
                edgeDrawable.setBounds(left, top, right, bottom);
                edgeDrawable.draw(c);
                continue;
            }

            if (drawLast && position == parent.getAdapter().getItemCount() - 1) {
                edgeDrawable.setBounds(left, top, right, bottom);
                edgeDrawable.draw(c);
                continue;
            }

            // Rows that are not exempt get the coloured strip in the gap reserved by
            // getItemOffsets.
            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(c);
        }
    }
}
