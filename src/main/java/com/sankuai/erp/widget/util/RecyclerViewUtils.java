/*
 * Helpers for multi-span layouts. applySpanSizeLookup lets a SpanSizeResolver decide each
 * position's span in a GridLayoutManager and passes it the lookup that was installed before.
 * setFullSpan makes one item span the whole row in a staggered grid.
 */
package com.sankuai.erp.widget.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * RecyclerView工具类
 *
 * <p>
 * 需要配合具体的Adapter实现逻辑
 */
public class RecyclerViewUtils {

    /**
     * 适用于GridLayoutManager的跨度策略
     * 你需要实现这个接口，来指定每个位置占据的列数
     *
     * @see RecyclerViewUtils#applySpanSizeLookup(RecyclerView.Adapter, RecyclerView, SpanSizeResolver)
     */
    public interface SpanSizeResolver {

        /**
         * 指定每个位置占据的列数
         *
         * @param lastLayoutManager 系统当前的layoutManager
         * @param originalSpanSizeLookup layoutManager原有的{@link GridLayoutManager.SpanSizeLookup}
         * @param position 当前的position
         * @return 该位置占据的列数
         */
        int resolveSpanSize(GridLayoutManager lastLayoutManager, GridLayoutManager.SpanSizeLookup originalSpanSizeLookup, int position);
    }

    /**
     *
     * 使用{@link SpanSizeResolver}，设置全局的跨度策略
     *
     * @see SpanSizeResolver
     */
    public static void applySpanSizeLookup(RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeResolver resolver) {
        // The adapter is told it is attached before the layout manager is read; for a manager that
        // is not a GridLayoutManager, this call is the only effect.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Kept so the resolver can hand positions it does not handle back to the previous
            // lookup.
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Runs for every span query the grid makes, receiving the same manager and
                    // original lookup each time.
                    return resolver.resolveSpanSize(gridLayoutManager, originalSpanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     *
     * 设置一个ViewHolder充满一行。对于StaggeredGridLayoutManager适用
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Layout params that are null or belong to another layout manager leave the holder
        // unchanged.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
