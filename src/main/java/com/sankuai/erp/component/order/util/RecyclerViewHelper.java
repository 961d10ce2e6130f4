/*
 * Helpers for RecyclerView span layout. bindSpanLookup puts a caller-supplied provider in front of
 * a GridLayoutManager's span lookup, and applyFullSpan makes one item take a full row in a
 * staggered grid. Layout managers of other kinds are left untouched.
 */
package com.sankuai.erp.component.order.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class RecyclerViewHelper {

    public interface SpanSizeProvider {
        /**
         * oldSpanSizeLookup is the lookup that was set before wrapping, so an implementation can
         * fall back on it for positions it does not handle.
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldSpanSizeLookup, int position);
    }

    public static void bindSpanLookup(RecyclerView.Adapter adapter, final RecyclerView recyclerView, SpanSizeProvider provider) {
        // Calls the adapter's attach callback directly, so whatever the adapter does on attach
        // runs again at this point.
        adapter.onAttachedToRecyclerView(recyclerView);

        // The layout manager must already be set on the RecyclerView; with none, or with a
        // non-grid manager, nothing is wrapped.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup oldSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // 包装原有的 SpanSizeLookup，由 provider 决定每个位置占用的 span 数
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // provider is only called here, during layout, so a null provider fails when
                    // the grid is laid out, not when bindSpanLookup is called.
                    return provider.getSpanSize(gridLayoutManager, oldSpanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid layout params have a full-span flag; any other params are left as
        // they are.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            sglp.setFullSpan(true);
        }
    }
}
