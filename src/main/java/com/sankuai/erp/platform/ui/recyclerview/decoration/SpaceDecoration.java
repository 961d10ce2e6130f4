/*
 * Adds empty gaps between items without drawing anything. The gap goes to the right of each item
 * under a horizontal LinearLayoutManager and below it under every other layout manager, grids
 * included. Settings come only through Builder, which takes the size in pixels or from a dimension
 * resource.
 */
package com.sankuai.erp.platform.ui.recyclerview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间的空白间距（不绘制），方向取自 LinearLayoutManager；默认最后一项后不留间距
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final boolean showLastSpace;

    private SpaceDecoration(Builder builder) {
        this.size = builder.size;
        this.showLastSpace = builder.showLastSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Rows without an adapter position get no offset, and neither does the last item unless
        // showLastSpace is set; with 4 items only positions 0 to 2 get the gap.
        if (position == RecyclerView.NO_POSITION || (!showLastSpace && position == count - 1)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is excluded because it extends LinearLayoutManager, so a horizontal
        // grid still gets bottom gaps.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && !(layoutManager instanceof GridLayoutManager)
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Without setSize or setSizeRes the size stays 0 and no gap appears.
         */
        private int size;
        private boolean showLastSpace;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 间距（像素）
         */
        public Builder setSize(int sizePx) {
            this.size = sizePx;
            return this;
        }

        public Builder setSizeRes(@DimenRes int sizeRes) {
            // getDimensionPixelSize rounds the dimension to whole pixels and keeps at least 1 for
            // a nonzero value.
            this.size = context.getResources().getDimensionPixelSize(sizeRes);
            return this;
        }

        public Builder showLastSpace(boolean show) {
            this.showLastSpace = show;
            return this;
        }

        public SpaceDecoration build() {
            return new SpaceDecoration(this);
        }
    }
}
