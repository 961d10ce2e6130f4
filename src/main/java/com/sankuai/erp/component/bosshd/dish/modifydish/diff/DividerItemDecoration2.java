/*
 * Draws a divider strip after each item of a RecyclerView and reserves room for it through item
 * offsets, in either a vertical or a horizontal list. The default drawable comes from the theme's
 * list divider attribute. Setters can replace it, give the adapter's first item its own divider
 * and, for vertical lists, hide the divider under the last item. onDraw picks a pass by
 * orientation; each pass clips to the padding when the list clips to padding, then places the
 * drawable against each child's decorated bounds plus its translation.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Simple implementation of the {@link RecyclerView.ItemDecoration} interface to add a divider
 * <p>
 * 自定义分隔线，可单独设置第一条分割线
 */

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Single-attribute array, so the divider drawable is read back at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Main divider; its intrinsic size sets the space getItemOffsets reserves for every item.
     */
    private Drawable divider;

    /**
     * Optional drawable used only for the item at adapter position 0; while null, the main divider
     * is used there too.
     */
    private Drawable firstDivider;

    /**
     * Read only by the vertical pass.
     */
    private boolean showLastDivider = true;

    private int orientation;
    /**
     * Scratch rectangle refilled for each child while drawing, so no rectangle is allocated per
     * child.
     */
    private final Rect bounds = new Rect();

    public DividerItemDecoration2(Context context, int orientation) {

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once the value is read; the drawable taken from it is
        // still used after this.
        a.recycle();
        // Goes through the setter so an invalid orientation throws during construction.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public void setDivider(@NonNull Drawable divider) {
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.divider = divider;
    }

    public void setFirstDivider(@NonNull Drawable divider) {
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.firstDivider = divider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager, nothing is drawn; the vertical pass also needs it for the item
        // count.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Saved because clipRect below narrows the canvas; restore at the end undoes the clip for
        // later drawing.
        c.save();
        final int left;
        final int right;
        // With clipToPadding the divider spans only the content area, e.g. width 800 with 16
        // padding on each side gives left 16 and right 784; otherwise it spans the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(left, top, right, bottom);
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // Hiding the last divider skips the child bound to the adapter's last item.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // A child being removed can report NO_POSITION (-1), which matches neither position 0
            // nor the last index, so it gets the main divider.
            int position = parent.getChildAdapterPosition(child);
            if (!showLastDivider && position == parent.getLayoutManager().getItemCount() - 1) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The divider sits at the bottom of the reserved offset and follows the child's
            // translation during animations, e.g. decorated bottom 200 and translationY 3.4 give
            // bottom 203.
            final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            Drawable dividerTemp = divider;
            // firstDivider applies to the adapter's first item. It is drawn at its own height, but
            // the space reserved is still the main divider's height.
            if (position == 0 && firstDivider != null) {
                dividerTemp = firstDivider;
            }
            // The strip extends upward from that edge by the drawable's own height, e.g. a height
            // of 2 gives top 201 and bottom 203.
            final int top = bottom - dividerTemp.getIntrinsicHeight();
            dividerTemp.setBounds(left, top, right, bottom);
            dividerTemp.draw(c);
        }
        c.restore();
    }

    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            // Top and bottom cover only the padded height here; left and right come from each
            // child.
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // The divider ends at the right edge of the reserved offset plus horizontal
            // translation and extends left by the drawable's intrinsic width.
            final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));

            Drawable dividerTemp = divider;

                // Both branches compute the same bounds; only the drawable differs, with
                // firstDivider used for adapter position 0.
                if (parent.getChildAdapterPosition(child) == 0 && firstDivider != null) {
                    dividerTemp = firstDivider;
                    final int left = right - dividerTemp.getIntrinsicWidth();
                    dividerTemp.setBounds(left, top, right, bottom);
                    dividerTemp.draw(c);
                } else {
                    final int left = right - dividerTemp.getIntrinsicWidth();
                    dividerTemp.setBounds(left, top, right, bottom);
                    dividerTemp.draw(c);
                }

        }
        c.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets space below it (vertical) or to its right (horizontal) equal to the main
        // divider's intrinsic size, whatever showLastDivider or firstDivider say.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
