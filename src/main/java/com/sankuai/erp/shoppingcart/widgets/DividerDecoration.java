/*
 * Draws item dividers and reserves space for them, taking per-position divider parameters from a
 * swappable DividerProvider whose default gives a gray 2-pixel divider on both sides.
 * getItemOffsets reserves the space: in a grid, each item's left and bottom, except the first
 * column's left and the last row's bottom; in a linear list, only the bottom, except for the last
 * item. onDraw paints the provider's "left" divider against each item's right edge, so in a grid
 * it lands in the next column's reserved left space when the sizes match. Layout managers other
 * than grid and linear throw.
 */
package com.sankuai.erp.shoppingcart.widgets;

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
 * 分割线 {@link RecyclerView.ItemDecoration}
 * 简易性分割线实现类,支持不同Item分割线大小、颜色的区分设置
 */

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "DividerDecoration";

    // 分割线的画Paint
    private Paint dividerPaint = new Paint();

    /**
     * Used until one of the setters replaces it; each setter swaps the whole provider.
     */
    private DividerProvider dividerProvider = new DefaultDividerProvider();

    public DividerDecoration() {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Covers only attached children, so dividers are drawn just for visible items.
        final int childCount = parent.getChildCount();
        // 遍历rv，绘制每个item view对应的分割线
        for (int i = 0; i < childCount; i++) {
            // 获取每个item view
            final View childView = parent.getChildAt(i);
            // 获取每个item view的position
            final int position = parent.getChildAdapterPosition(childView);

            // The provider's left divider is painted against this item's right edge.
            DividerParams rightDivider = dividerProvider.getLeftDivider(position);
            DividerParams bottomDivider = dividerProvider.getBottomDivider(position);

            if (rightDivider != null) {
                drawRightDivider(c, childView, rightDivider);
            }

            if (bottomDivider != null) {
                drawBottomDivider(c, childView, bottomDivider);
            }

        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Total adapter items from the state, not the visible child count, so the last-row check
        // sees the real end of the list.
        final int itemCount = state.getItemCount();
        final int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // span位置，如当前项所在span为0时（指第一列），手动设置outRect.left = 0，不留出左侧divider
            GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanIndex = sizeLookup.getSpanIndex(position, spanCount);

            int currentRow = sizeLookup.getSpanGroupIndex(position, spanCount);
            // Example: spanCount 3 with 7 items makes maxRow 2, so only position 6 loses its
            // bottom offset while positions 3 to 5 keep theirs.
            int maxRow = sizeLookup.getSpanGroupIndex(itemCount - 1, spanCount);

            // 获取左侧、底部分割线
            DividerParams rightDivider = dividerProvider.getLeftDivider(position);
            DividerParams bottomDivider = dividerProvider.getBottomDivider(position);

            // 留出左侧，下侧的的divider空间
            outRect.left = rightDivider == null ? 0 : rightDivider.size;
            outRect.bottom = bottomDivider == null ? 0 : bottomDivider.size;

            if (spanIndex == 0) {
                // 首列，左侧无需偏移
                outRect.left = 0;
            }

            if ((maxRow == currentRow))
            {
                // 最后一行，底部无需偏移
                outRect.bottom = 0;
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            DividerParams bottomDivider = dividerProvider.getBottomDivider(position);

            outRect.bottom = bottomDivider == null ? 0 : bottomDivider.size;

            // The last item gets no bottom space.
            if (position == itemCount - 1) {
                outRect.bottom = 0;
            }
        } else {
            // Any other manager, such as StaggeredGridLayoutManager, is rejected here.
            throw new IllegalArgumentException("It is not currently supported StaggeredGridLayoutManager");
        }

    }

    private void drawBottomDivider(Canvas c, View view, DividerParams dividerParams) {
        dividerPaint.setColor(dividerParams.color);
        // The horizontal bar spans the item's width minus the two insets and starts at the item's
        // bottom edge.
        float left = view.getLeft() + dividerParams.leftInset;
        float top = view.getBottom();
        float right = view.getRight() - dividerParams.rightInset;
        float bottom = view.getBottom() + dividerParams.size;
        c.drawRect(left, top, right, bottom, dividerPaint);
    }

    private void drawRightDivider(Canvas c, View view, DividerParams dividerParams) {
        dividerPaint.setColor(dividerParams.color);

        float left = view.getRight();
        // For the vertical bar, leftInset trims the top and rightInset trims the bottom.
        float top = view.getTop() + dividerParams.leftInset;
        float right = view.getRight() + dividerParams.size;
        float bottom = view.getBottom() - dividerParams.rightInset;
        c.drawRect(left, top, right, bottom, dividerPaint);
    }


    /**
     * 设置统一的分割线对象
     * @param divider 分割线对象
     */
    public void setDivider(final DividerParams divider) {
        // The same params object serves both sides for every position.
        dividerProvider = new DividerProvider() {
            @Override
            public DividerParams getLeftDivider(int position) {
                return divider;
            }

            @Override
            public DividerParams getBottomDivider(int position) {
                return divider;
            }
        };
    }

    /**
     * 设置左侧分割线
     */
    public void setLeftDivider(final DividerParams divider) {
        // Extends NoDividerProvider, so the bottom divider stays null and no bottom space is
        // reserved.
        dividerProvider = new NoDividerProvider() {

            @Override
            public DividerParams getLeftDivider(int position) {
                return divider;
            }

        };
    }

    /**
     * 设置底部分割线
     */
    public void setBottomDivider(final DividerParams divider) {

        // The left divider stays null, so a grid reserves no column space.
        dividerProvider = new NoDividerProvider() {
            @Override
            public DividerParams getBottomDivider(int position) {
                return divider;
            }
        };
    }

    public void setDividerProvider(DividerProvider provider) {
        this.dividerProvider = provider;
    }

    /**
     * 分割线参数描述对象
     */
    public static class DividerParams {
        /**
         * Unset fields stay 0: color 0 is transparent and size 0 reserves and draws nothing.
         */
        @ColorInt
        private int color;
        private int size; //Box 大小.
        private int leftInset;
        private int rightInset;

        public DividerParams setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerParams setSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * For the bottom divider these shrink the left and right ends; for the vertical one they
         * shrink the top and bottom.
         */
        public DividerParams setInsets(int left, int right) {
            this.leftInset = left;
            this.rightInset = right;
            return this;
        }
    }

    /**
     * 分割线对象提供者抽象接口类
     */
    public interface DividerProvider {
        // 获取列间分割线
        DividerParams getLeftDivider(int position);

        // 获取底部分割线
        DividerParams getBottomDivider(int position);
    }

    /**
     * Returns null for both sides, meaning no divider; subclasses override one method to enable a
     * single side.
     */
    public static class NoDividerProvider implements DividerProvider {

        @Override
        public DividerParams getLeftDivider(int position) {
            return null;
        }

        @Override
        public DividerParams getBottomDivider(int position) {
            return null;
        }
    }

    private class DefaultDividerProvider implements DividerProvider {
        /**
         * One shared instance: gray, 2 pixels thick, no insets, for every position.
         */
        private DividerParams defaultDivider = new DividerParams().setColor(Color.GRAY).setSize(2);

        public DefaultDividerProvider() {

        }

        @Override
        public DividerParams getLeftDivider(int position) {
            return defaultDivider;
        }

        @Override
        public DividerParams getBottomDivider(int position) {
            return defaultDivider;
        }

    }
}
