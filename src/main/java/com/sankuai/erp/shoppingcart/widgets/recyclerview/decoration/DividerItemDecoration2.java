/*
 * Draws a horizontal line under each row of a vertical RecyclerView. DividerBuilder collects the
 * color, height and margins, and build hands it to the private constructor, which converts the
 * margins from dp to pixels once. getItemOffsets and onDraw use the same height, so the painted
 * line fills exactly the gap that was reserved.
 */
package com.sankuai.erp.shoppingcart.widgets.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 纵向列表的分割线：每项下方一条 1px 的线，可设颜色和左右缩进（dp）
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Height is in pixels and is not converted from dp like the margins, so the default of 1 is
     * always 1px.
     */
    private final int height;
    private final int leftMargin;
    private final int rightMargin;

    private DividerItemDecoration2(DividerBuilder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        height = builder.height;
        // The builder's values are copied here, so changing the builder later does not affect a
        // decoration that is already built.
        leftMargin = builder.dp(builder.leftMargin);
        rightMargin = builder.dp(builder.rightMargin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so every item, including the last, gets a gap below it.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal span is the same for every row: inside the parent's padding, then inset
        // by the margins.
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, where the reserved offset begins.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class DividerBuilder {
        private final Context context;
        private int color = Color.parseColor("#FFE5E5E5");
        private int height = 1;
        private int leftMargin;
        private int rightMargin;

        public DividerBuilder(Context context) {
            this.context = context;
        }

        public DividerBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DividerBuilder setLeftMargin(int leftMarginDp) {
            this.leftMargin = leftMarginDp;
            return this;
        }

        public DividerBuilder setRightMargin(int rightMarginDp) {
            this.rightMargin = rightMarginDp;
            return this;
        }

        private int dp(int value) {
            // The result is cast to int, so fractions are dropped: at density 1.5, 1dp gives 1.5
            // and becomes 1px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        public DividerItemDecoration2 build() {
            return new DividerItemDecoration2(this);
        }
    }
}
