/*
 * Reserves space after each item and paints a drawable strip into it along a LinearLayoutManager's
 * direction, and vertically for any other layout manager. getItemOffsets and onDraw use the same
 * skip rule, so painted strips line up with the gaps. No divider goes after rows without an
 * adapter position, or after the last item unless showLastDivider is set. The public constructor
 * uses a given drawable at its intrinsic height. Builder uses a solid color strip with a chosen
 * thickness and end margins.
 */
package com.sankuai.erp.platform.ui.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：按 LayoutManager 方向在相邻两项之间画分割线，可设置颜色、粗细与两端留白
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerSize;
    private final int marginStart;
    private final int marginEnd;
    private final boolean showLastDivider;

    public DividerDecoration(Context context, Drawable divider) {
        // An intrinsic height of 0 or less, such as the -1 a ColorDrawable reports, falls back to
        // 1 px; margins are zero and the last divider is hidden.
        this(divider, divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1, 0, 0, false);
    }

    private DividerDecoration(Drawable divider, int dividerSize, int marginStart, int marginEnd, boolean showLastDivider) {
        this.divider = divider;
        this.dividerSize = dividerSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.showLastDivider = showLastDivider;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Anything that is not a LinearLayoutManager counts as vertical. GridLayoutManager extends
        // LinearLayoutManager, so a grid follows its own orientation.
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean last = position == count - 1;
        // Example with 5 items and showLastDivider off: positions 0 to 3 get dividerSize and
        // position 4 gets 0.
        int size = position == RecyclerView.NO_POSITION || (last && !showLastDivider) ? 0 : dividerSize;
        if (isVertical(parent)) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (position == count - 1 && !showLastDivider)) {
                continue;
            }
            if (vertical) {
                // The strip starts at the child's bottom edge inside the reserved gap and spans
                // the padded width minus the margins; width 400, no padding and margins of 16 give
                // x from 16 to 384.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + dividerSize);
            } else {
                // In a horizontal list the strip starts at the child's right edge, and the margins
                // trim its top and bottom instead.
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop() + marginStart,
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - marginEnd);
            }
            divider.draw(c);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Builder defaults are this color, 1 px thickness, no margins and no divider after the
         * last item.
         */
        private int color = Color.parseColor("#E5E5E5");
        private int dividerSize = 1;
        private int marginStart = 0;
        private int marginEnd = 0;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * color, setSize and size are alternate names that set the same fields as setColor and
         * setDividerSize.
         */
        public Builder color(int color) {
            return setColor(color);
        }

        /**
         * 分割线粗细（px）
         */
        public Builder setDividerSize(int dividerSize) {
            this.dividerSize = dividerSize;
            return this;
        }

        public Builder setSize(int size) {
            return setDividerSize(size);
        }

        public Builder size(int size) {
            return setDividerSize(size);
        }

        /**
         * 分割线两端留白（px）
         */
        public Builder setMargin(int margin) {
            return margin(margin, margin);
        }

        public Builder margin(int margin) {
            return margin(margin, margin);
        }

        /**
         * Margins shorten the strip across the list: at left and right in a vertical list, at top
         * and bottom in a horizontal one.
         */
        public Builder margin(int marginStart, int marginEnd) {
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            return this;
        }

        /**
         * 最后一项之后也画分割线
         */
        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public DividerDecoration build() {
            // Each build wraps the color in a new ColorDrawable, so decorations built from one
            // Builder do not share a drawable.
            return new DividerDecoration(new ColorDrawable(color), dividerSize, marginStart, marginEnd, showLastDivider);
        }
    }
}
