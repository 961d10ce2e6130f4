/*
 * Lays rows out as headers, then inner items, then footers. Each header and footer view gets its
 * own view type, so onCreateViewHolder can look up its view by type. Inner positions are shifted
 * down by the header count before delegating.
 */
package com.sankuai.erp.widget.wrapper;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 为内层 Adapter 加上头部和尾部
 */
public class HeaderAndFooterWrapper<T> extends AdapterWrapper<T> {

    /**
     * Inner view types must stay clear of these ranges. onCreateViewHolder checks the header and
     * footer maps first, so a clashing inner type would get a header or footer view.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = headerViews.get(viewType);
        if (view == null) {
            view = footerViews.get(viewType);
        }
        if (view != null) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header keys are added in increasing order and the sparse array keeps them sorted, so
            // keyAt(position) is the position-th header. For example, position 1 gives 100001.
            return headerViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // For example, with 2 headers and 5 inner items, position 7 gives footer index 0, type
            // 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed and need no binding.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFootersCount() + getInnerItemCount();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterViewPos(int position) {
        // Every position at or past headers plus inner items counts as a footer.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public void addHeaderView(View view) {
        // The key is the base plus the current size, so headers get 100000, 100001 and so on, in
        // the order they are added.
        headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    @Override
    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footerViews.size();
    }
}
