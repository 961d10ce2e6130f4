/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and footer
 * views after them. Positions fall into three ranges: headers at [0, H), wrapped items at [H, H+N)
 * and footers at [H+N, H+N+F), where H and F are the map sizes and N is the wrapped count, read
 * fresh on each call. Each header or footer gets its own view type, a base constant plus its
 * insertion index, and onCreateViewHolder uses that type to pick the stored View back out.
 * Everything else goes to the wrapped adapter with the position shifted down by H, and in grids
 * headers and footers span the full row.
 */
package com.sankuai.erp.vippay.common;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.util.RecyclerViewUtils;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types start here and footer types at the second base; a wrapped-adapter type
     * equal to one of these keys would be taken for a header or footer view in onCreateViewHolder.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    private RecyclerView.Adapter wrappedAdapter;
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return BaseViewHolder2.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return BaseViewHolder2.create(parent.getContext(), footerViews.get(viewType));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header keys are inserted in increasing order, so the map index equals the position;
            // e.g. the first header has type 100000.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Example: with H=2, N=5 and F=1, position 7 gives footer index 7-2-5=0, type 200000.
            return footerViews.keyAt(position - getHeaderCount() - getWrappedItemCount());
        } else {
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap ready-made views, so there is nothing to bind.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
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
        // 网格布局中 Header 和 Footer 占满一行，其余 item 沿用原有的 SpanSizeLookup
        RecyclerViewUtils.applySpanSizeLookup(wrappedAdapter, recyclerView, new RecyclerViewUtils.SpanSizeResolver() {
            @Override
            public int resolveSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup originLookup, int position) {
                int viewType = getItemViewType(position);
                if (headerViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (footerViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else {
                    // Items of the wrapped adapter keep the span from the lookup installed before
                    // this one, or one column if there was none.
                    return originLookup != null ? originLookup.getSpanSize(position) : 1;
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // Headers and footers are also marked full span here; the wrapped adapter still gets every
        // attach callback, these included.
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

    /**
     * 添加头，这些 View 使用不同的 ViewType 绑定到 ItemView
     */
    public void addHeaderView(View header) {
        // Keys grow with the count, so after removeHeaderViews they start again at the base value.
        // Every change rebinds the whole list.
        headerViews.put(headerViews.size() + HEADER_TYPE_BASE, header);
        notifyDataSetChanged();
    }

    /**
     * 添加尾，这些 View 使用不同的 ViewType 绑定到 ItemView
     */
    public void addFooterView(View footer) {
        footerViews.put(footerViews.size() + FOOTER_TYPE_BASE, footer);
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
