/*
 * Wraps another RecyclerView adapter and shows fixed header views before its items and footer
 * views after them. Positions run as headers, then wrapped items, then footers, and each position
 * is mapped back to an index in its part. Header and footer rows use their map keys as view types,
 * which is how onCreateViewHolder tells them apart. Those rows are never bound, and they span the
 * full width in grid layouts.
 */
package com.sankuai.erp.module.vip.client.common;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.util.RecyclerViewUtils;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private RecyclerView.Adapter wrappedAdapter;

    /**
     * Keys double as view types: headers use 100000 upward and footers 200000 upward, in the order
     * they were added.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    private static final int HEADER_BASE_KEY = 100000;
    private static final int FOOTER_BASE_KEY = 200000;

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType that matches a header or footer key gets a holder around the stored view, so
        // the wrapped adapter's own view types must avoid those keys.
        if (headerViews.get(viewType) != null) {
            return BaseViewHolder2.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return BaseViewHolder2.create(parent.getContext(), footerViews.get(viewType));
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Example with 2 headers, 5 wrapped items and 1 footer: positions 0 and 1 give types
            // 100000 and 100001, positions 2 to 6 ask the wrapped adapter for indices 0 to 4, and
            // position 7 gives footer index 7 - 2 - 5 = 0, which is type 200000.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getWrappedItemCount());
        }
        return wrappedAdapter.getItemViewType(position - getHeaderCount());
    }
    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they were added, so there is nothing to bind.
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }

        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.applySpanSizeLookup(wrappedAdapter, recyclerView, new RecyclerViewUtils.SpanSizeResolver() {
            @Override
            public int resolveSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup originalSpanSizeLookup, int adapterPosition) {
                // Headers and footers take every grid column; other items keep the span from the
                // layout's earlier lookup, or 1 when there was none.
                int itemViewType = getItemViewType(adapterPosition);

                if (headerViews.get(itemViewType) != null) {
                    return layoutManager.getSpanCount();
                }

                if (footerViews.get(itemViewType) != null) {
                    return layoutManager.getSpanCount();
                }

                if (originalSpanSizeLookup != null) {
                    return originalSpanSizeLookup.getSpanSize(adapterPosition);
                }

                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            RecyclerViewUtils.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    public void addHeaderView(View headerView) {
        // The key is the current size plus the base, and views are only removed all at once, so
        // keys stay contiguous from the base and keyAt(index) lines up with positions.
        headerViews.put(headerViews.size() + HEADER_BASE_KEY, headerView);
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        footerViews.put(footerViews.size() + FOOTER_BASE_KEY, footerView);
        notifyDataSetChanged();
    }

    public void removeHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void removeFooterViews() {
        footerViews.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

}
