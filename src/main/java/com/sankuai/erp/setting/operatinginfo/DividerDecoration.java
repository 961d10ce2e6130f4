/*
 * Reserves space for dividers between RecyclerView items and draws them, with a DividerProvider
 * choosing a start style and an end style for each adapter position (null means none).
 * getItemOffsets turns the style sizes into left and bottom gaps, and onDraw paints each style as
 * a rectangle using one shared Paint. setStyle, setStartStyle and setEndStyle each replace the
 * whole provider, so the last call wins. Only grid and linear layout managers are handled.
 */
package com.sankuai.erp.setting.operatinginfo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration{
    private static final String TAG = "DividerDecoration";

    /**
     * Shared by every draw call; its color is set again before each rectangle.
     */
    private Paint paint = new Paint();
    /**
     * Until a setter is called, dividers are gray, 2 pixels thick, on both sides and without
     * margins.
     */
    private DividerProvider provider = new DefaultDividerProvider();

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for(int i = 0;i<childCount;i++){
            View view = parent.getChildAt(i);
            // Can be RecyclerView.NO_POSITION for a view that is being removed; the provider
            // receives that value unchanged.
            int position = parent.getChildAdapterPosition(view);

            Style topStyle = provider.getStartStyle(position);
            Style bottomStyle = provider.getEndStyle(position);
            // The start style is painted as a vertical strip on the child's right edge, and the
            // end style as a horizontal strip under its bottom edge.
            if(topStyle != null){
                drawVerticalDivider(c,view,topStyle);
            }
            if(bottomStyle!=null){
                drawHorizontalDivider(c,view,bottomStyle);
            }
        }
    }

    //设置divider的大小
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int totalItemCount = state.getItemCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The grid check must come first because GridLayoutManager is a subclass of
        // LinearLayoutManager and would otherwise take the linear branch.
        if(layoutManager instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int columnCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup gridSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int columnIndex = gridSpanSizeLookup.getSpanIndex(childAdapterPosition, columnCount);
            int rowIndex = gridSpanSizeLookup.getSpanGroupIndex(childAdapterPosition, columnCount);
            // Row index of the last item. For example, 7 single-span items in 3 columns give rows
            // 0 to 2, so item 6 is in row 2 and gets no bottom gap.
            int totalRowCount = gridSpanSizeLookup.getSpanGroupIndex(totalItemCount - 1, columnCount);
            Style startStyle = provider.getStartStyle(childAdapterPosition);
            Style endStyle = provider.getEndStyle(childAdapterPosition);

            // A null style gives a gap of 0; otherwise its size in pixels is used.
            outRect.left = startStyle == null? 0 : startStyle.size;
            outRect.bottom = endStyle == null? 0 : endStyle.size;

            //第一列去掉left
            if(columnIndex ==0){
                // Items in the first column get no left gap, while the other columns keep the
                // start style's size.
                outRect.left = 0;
            }
            //最后一行去掉bottom
            if(totalRowCount == rowIndex){
                outRect.bottom = 0;
            }
        } else if(layoutManager instanceof LinearLayoutManager){
            Style endStyle = provider.getEndStyle(childAdapterPosition);
            // For example, with 5 items, positions 0 to 3 get the end style's size as a bottom gap
            // and position 4 gets 0.
            outRect.bottom = endStyle == null? 0 : endStyle.size;
            //尾部去掉最后一项的bottom
            if(childAdapterPosition == totalItemCount -1){
                outRect.bottom = 0;
            }
        } else {
            // Any other layout manager throws, including none at all, because null fails both
            // instanceof checks.
            throw new IllegalArgumentException("It is not currently supported StaggeredGridLayoutManager");
        }
    }


    private void drawHorizontalDivider(Canvas c,View view, Style style){
        paint.setColor(style.color);
        // For example, a child with left 0, right 100 and bottom 50, and a style with size 2 and
        // margins 10 and 10, gives the rectangle (10, 50, 90, 52).
        c.drawRect(view.getLeft()+ style.marginStart,view.getBottom(),view.getRight()- style.marginEnd,view.getBottom()+ style.size,paint);
    }
    private void drawVerticalDivider(Canvas c,View view, Style style){
        paint.setColor(style.color);
        // Reaches size pixels to the right of the child and is inset by marginStart from its top
        // and by marginEnd from its bottom.
        c.drawRect(view.getRight(),view.getTop()+ style.marginStart,view.getRight()+ style.size,view.getBottom()- style.marginEnd,paint);
    }

    /**
     * Uses the same style on both sides at every position.
     */
    public void setStyle(final Style style){
        provider = new DividerProvider() {
            @Override
            public Style getStartStyle(int position) {
                return style;
            }

            @Override
            public Style getEndStyle(int position) {
                return style;
            }
        };
    }

    /**
     * The end style becomes null, so any style set earlier with setEndStyle is dropped.
     */
    public void setStartStyle(final Style style) {
        provider = new NoDividerProvider() {
            @Override
            public Style getStartStyle(int position) {
                return style;
            }
        };
    }

    /**
     * The start style becomes null, so any style set earlier with setStartStyle is dropped.
     */
    public void setEndStyle(final Style style) {
        provider = new NoDividerProvider() {
            @Override
            public Style getEndStyle(int position) {
                return style;
            }
        };
    }

    public void setProvider(DividerProvider provider) {
        this.provider = provider;
    }

    /**
     * Holds plain pixel values; fields that are never set stay 0, so a Style with no size reserves
     * no space and draws an empty rectangle.
     */
    public static class Style {

        @ColorInt
        private int color;
        private int size;

        private int marginStart;
        private int marginEnd;

        public Style setColor(int color) {
            this.color = color;
            return this;
        }

        public Style setSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * marginStart shortens the left end of horizontal dividers and the top end of vertical
         * ones; marginEnd shortens the opposite ends.
         */
        public Style setMargins(int marginStart, int marginEnd) {
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            return this;
        }

    }

    public static interface DividerProvider {

        public Style getStartStyle(int position);

        public Style getEndStyle(int position);

    }

    /**
     * Returns null for both sides, so a subclass can override just one side, as setStartStyle and
     * setEndStyle do.
     */
    public static class NoDividerProvider implements DividerProvider {

        @Override
        public Style getStartStyle(int position) {
            return null;
        }

        @Override
        public Style getEndStyle(int position) {
            return null;
        }
    }

    /**
     * Its single Style object is shared by every position and by both sides.
     */
    private class DefaultDividerProvider implements DividerProvider {

        private Style defaultStyle = new Style().setColor(Color.GRAY).setSize(2);

        public DefaultDividerProvider() {
        }

        @Override
        public Style getStartStyle(int position) {
            return defaultStyle;
        }

        @Override
        public Style getEndStyle(int position) {
            return defaultStyle;
        }
    }

}
