/*
 * Draws dividers beside RecyclerView items and reserves room for them. A DividerProvider maps each
 * adapter position to a right and a bottom DividerStyle, or null for none. getItemOffsets reserves
 * space from those widths, and onDraw paints rectangles next to each visible child. By default
 * every item gets a 2-pixel gray divider on both sides. setDivider, setRightDivider,
 * setBottomDivider and setProvider each replace the whole provider. Grid and linear layout
 * managers are handled, and any other manager throws.
 */
package com.sankuai.erp.checkout.checkout.widget;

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
 * 描述: 用于分割Item，效果如同ListView的divider
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by both draw methods; each call sets the colour before drawing.
     */
    private Paint paint = new Paint();
    private DividerProvider provider = new DefaultDividerProvider();

    private static final String TAG = "DividerDecoration";

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int child = 0; child < childCount; child++) {
            View view = parent.getChildAt(child);
            // The position comes from the adapter, so the provider is asked per data item, not per
            // on-screen slot.
            int pos = parent.getChildAdapterPosition(view);
            DividerStyle right = provider.getRightDivider(pos);
            DividerStyle bottom = provider.getBottomDivider(pos);
            if (right != null) {
                drawRightDivider(canvas, view, right);
            }
            if (bottom != null) {
                drawBottomDivider(canvas, view, bottom);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Index of the last item, used to drop the bottom gap after it; with zero items it is -1.
        int lastPosition = state.getItemCount() - 1;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager and would
        // otherwise take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            int span = manager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            // The span lookup gives this item's column within its row and its row number;
            // lastGroup is the row of the final item.
            int index = lookup.getSpanIndex(position, span);
            int group = lookup.getSpanGroupIndex(position, span);
            int lastGroup = lookup.getSpanGroupIndex(lastPosition, span);
            DividerStyle right = provider.getRightDivider(position);
            DividerStyle bottom = provider.getBottomDivider(position);
            // The right style's width is reserved on the item's left side, and the first column
            // gets none. For example, with 3 spans and width 2, columns 1 and 2 get left 2 and
            // column 0 gets 0.
            outRect.left = right == null ? 0 : right.width;
            outRect.bottom = bottom == null ? 0 : bottom.width;
            if (index == 0) {
                outRect.left = 0;
            }
            // Every item in the last row gets no bottom gap, so no space is added below the grid.
            if (lastGroup == group) {
                outRect.bottom = 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // Linear lists reserve only the bottom gap, and the last item gets none.
            DividerStyle bottom = provider.getBottomDivider(position);
            outRect.bottom = bottom == null ? 0 : bottom.width;
            if (position == lastPosition) {
                outRect.bottom = 0;
            }
        } else {
            // Reached by any manager that is neither a GridLayoutManager nor a
            // LinearLayoutManager, including StaggeredGridLayoutManager.
            throw new IllegalArgumentException("It is not currently supported StaggeredGridLayoutManager");
        }
    }


    /**
     * Rectangle under the view, as tall as the style width and inset by marginStart on the left
     * and marginEnd on the right. For example, a 100-px-wide view with margins 10 and 10 gets an
     * 80-px line.
     */
    private void drawBottomDivider(Canvas canvas, View view, DividerStyle provider) {
        paint.setColor(provider.color);
        canvas.drawRect(
                view.getLeft() + provider.marginStart,
                view.getBottom(),
                view.getRight() - provider.marginEnd,
                view.getBottom() + provider.width,
                paint);
    }

    /**
     * Vertical strip just right of the view, as wide as the style width and inset by marginStart
     * at the top and marginEnd at the bottom.
     */
    private void drawRightDivider(Canvas canvas, View view, DividerStyle provider) {
        paint.setColor(provider.color);
        canvas.drawRect(
                view.getRight(),
                view.getTop() + provider.marginStart,
                view.getRight() + provider.width,
                view.getBottom() - provider.marginEnd,
                paint);
    }

    public void setDivider(DividerStyle style) {
        // The same style is used for every position on both sides, so passing null turns all
        // dividers off.
        provider = new DividerProvider() {
            @Override
            public DividerStyle getRightDivider(int pos) {
                return style;
            }

            @Override
            public DividerStyle getBottomDivider(int pos) {
                return style;
            }
        };
    }

    public void setRightDivider(DividerStyle style) {
        // Only right dividers; bottom dividers come back null from NullDividerProvider.
        provider = new NullDividerProvider() {
            @Override
            public DividerStyle getRightDivider(int pos) {
                return style;
            }
        };
    }

    public void setBottomDivider(DividerStyle style) {
        // Only bottom dividers; right dividers come back null from NullDividerProvider.
        provider = new NullDividerProvider() {
            @Override
            public DividerStyle getBottomDivider(int pos) {
                return style;
            }
        };
    }

    public void setProvider(DividerProvider provider) {
        this.provider = provider;
    }

    public interface DividerProvider {
        DividerStyle getRightDivider(int pos);

        DividerStyle getBottomDivider(int pos);
    }

    /**
     * Base provider that returns no divider for either side; subclasses override only the side
     * they want.
     */
    public static class NullDividerProvider implements DividerProvider {
        @Override
        public DividerStyle getRightDivider(int pos) {
            return null;
        }

        @Override
        public DividerStyle getBottomDivider(int pos) {
            return null;
        }
    }

    /**
     * Mutable style whose setters return it for chaining. Unset fields stay 0, so a style without
     * setWidth reserves no space and draws a zero-size rectangle.
     */
    public static class DividerStyle {
        @ColorInt
        private int color;
        private int width;
        private int marginStart;
        private int marginEnd;

        public DividerStyle setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerStyle setWidth(int width) {
            this.width = width;
            return this;
        }

        public DividerStyle setMargins(int marginStart, int marginEnd) {
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            return this;
        }
    }

    private class DefaultDividerProvider implements DividerProvider {
        /**
         * A single instance serves both sides of every item.
         */
        private DividerStyle style = new DividerStyle().setColor(Color.GRAY).setWidth(2);

        @Override
        public DividerStyle getRightDivider(int pos) {
            return style;
        }

        @Override
        public DividerStyle getBottomDivider(int pos) {
            return style;
        }
    }

}
