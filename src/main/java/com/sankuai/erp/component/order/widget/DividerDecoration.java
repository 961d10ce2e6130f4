/*
 * Reserves space for solid divider rectangles and paints them to the right of and below each
 * RecyclerView item. A DividerProvider returns a DividerStyle (colour, thickness and padding) for
 * each adapter position and each direction, and null means no divider. The setters install a
 * provider that returns one fixed style, and the default gives grey 2 px dividers both ways.
 * getItemOffsets sizes the gaps and onDraw paints into them. Any layout manager other than a grid
 * or linear one makes getItemOffsets throw.
 */
package com.sankuai.erp.component.order.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>Title: DividerDecoration </p>
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "DividerDecoration";

    /**
     * The paint is shared, and each draw helper sets its colour before painting.
     */
    private Paint paint = new Paint();
    private DividerProvider provider = new DefaultDividerProvider();

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            // Lookups use the adapter position, not the child index, so styles follow the data
            // rather than the order of views on screen.
            int position = parent.getChildAdapterPosition(view);

            DividerStyle verticalStyle = provider.getVerticalDivider(position);
            DividerStyle horizontalStyle = provider.getHorizontalDivider(position);
            if (verticalStyle != null) {
                drawVerticalDivider(c, view, verticalStyle);
            }
            if (horizontalStyle != null) {
                drawHorizontalDivider(c, view, horizontalStyle);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int cellPosition = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int gridCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // The span index is the column, with 0 for the first. The span group index is the row.
            // For example, with 3 single-span columns and 7 items, the last row index is 2, so
            // only item 6 loses its bottom gap.
            int cellGridIndex = spanSizeLookup.getSpanIndex(cellPosition, gridCount);
            int cellRowIndex = spanSizeLookup.getSpanGroupIndex(cellPosition, gridCount);
            int lastRowIndex = spanSizeLookup.getSpanGroupIndex(itemCount - 1, gridCount);

            DividerStyle verticalDivider = provider.getVerticalDivider(cellPosition);
            DividerStyle horizontalDivider = provider.getHorizontalDivider(cellPosition);
            // The left gap takes its size from this cell's own vertical style, and the bottom gap
            // from its horizontal style.
            outRect.left = verticalDivider == null ? 0 : verticalDivider.size;
            outRect.bottom = horizontalDivider == null ? 0 : horizontalDivider.size;
            // The first column gets no left gap, because no column sits before it.
            if (cellGridIndex == 0) {
                outRect.left = 0;
            }
            if (lastRowIndex == cellRowIndex) {
                outRect.bottom = 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            DividerStyle dividerStyle = provider.getHorizontalDivider(cellPosition);
            outRect.bottom = dividerStyle == null ? 0 : dividerStyle.size;
            // In a linear list, only the last item loses its bottom gap, so no divider space
            // follows the list.
            if (cellPosition == itemCount - 1) {
                outRect.bottom = 0;
            }
        } else {
            // The message names the staggered grid, but any other layout manager reaches this
            // branch.
            throw new IllegalArgumentException("It is not currently supported StaggeredGridLayoutManager");
        }
    }

    private void drawHorizontalDivider(Canvas canvas, View view, DividerStyle style) {
        paint.setColor(style.color);
        // The rectangle spans the view's width minus the start and end paddings, and runs from the
        // view bottom down by the style size.
        canvas.drawRect(view.getLeft() + style.paddingStart,
                view.getBottom(),
                view.getRight() - style.paddingEnd,
                view.getBottom() + style.size,
                paint);
    }

    private void drawVerticalDivider(Canvas canvas, View view, DividerStyle style) {
        paint.setColor(style.color);
        // The rectangle runs from the view's right edge outward by the size, inset from the top
        // and bottom by the paddings.
        canvas.drawRect(view.getRight(),
                view.getTop() + style.paddingStart,
                view.getRight() + style.size,
                view.getBottom() - style.paddingEnd,
                paint);
    }

    /**
     * Uses the same style for both directions at every position. A null style removes both
     * dividers.
     */
    public void setDivider(final DividerStyle divider) {
        provider = new DividerProvider() {
            @Override
            public DividerStyle getVerticalDivider(int positon) {
                return divider;
            }

            @Override
            public DividerStyle getHorizontalDivider(int position) {
                return divider;
            }
        };
    }

    public void setVerticalDivider(final DividerStyle divider) {
        // Extends NullDividerProvider, so the horizontal direction returns null and gets neither a
        // gap nor paint.
        provider = new NullDividerProvider() {
            @Override
            public DividerStyle getVerticalDivider(int position) {
                return divider;
            }
        };
    }

    public void setHorizontalDivider(final DividerStyle divider) {
        // The vertical direction returns null here, so only bottom gaps and horizontal dividers
        // remain.
        provider = new NullDividerProvider() {
            @Override
            public DividerStyle getHorizontalDivider(int position) {
                return divider;
            }
        };
    }


    /**
     * Replaces whatever any earlier setter installed. It must not be null, because both overrides
     * call it directly.
     */
    public void setDividerProvider(DividerProvider dividerProvider) {
        this.provider = dividerProvider;
    }

    /**
     * Queried from both onDraw and getItemOffsets for the same position, so the two should return
     * consistent styles.
     */
    public interface DividerProvider {
        DividerStyle getVerticalDivider(int positon);

        DividerStyle getHorizontalDivider(int position);
    }

    public static class NullDividerProvider implements DividerProvider {

        @Override
        public DividerStyle getVerticalDivider(int position) {
            return null;
        }

        @Override
        public DividerStyle getHorizontalDivider(int position) {
            return null;
        }
    }

    /**
     * Built through chained setters. Fields left unset stay 0, giving a fully transparent,
     * zero-size divider.
     */
    public static class DividerStyle {
        @ColorInt
        private int color;

        private int size;
        private int paddingStart;
        private int paddingEnd;

        public DividerStyle setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerStyle setSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * Horizontal dividers are inset at their left and right, vertical dividers at their top
         * and bottom.
         */
        public DividerStyle setPadding(int start, int end) {
            this.paddingStart = start;
            this.paddingEnd = end;
            return this;
        }
    }

    private class DefaultDividerProvider implements DividerProvider {
        /**
         * A single instance is returned for both directions at every position.
         */
        private DividerStyle style = new DividerStyle()
                .setColor(Color.GRAY)
                .setSize(2);

        @Override
        public DividerStyle getVerticalDivider(int positon) {
            return style;
        }

        @Override
        public DividerStyle getHorizontalDivider(int position) {
            return style;
        }
    }
}
