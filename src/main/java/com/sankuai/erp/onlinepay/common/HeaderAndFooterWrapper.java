/*
 * Adapter that lays out header views, then the wrapped adapter's items, then footer views, in one
 * list. Headers and footers live in sparse arrays keyed by view type: headers start at 100000 and
 * footers at 200000, each key being the base plus the count at the time of adding. Positions and
 * view types are translated by subtracting the header count before the call goes to the inner
 * adapter. The inner adapter's view types must stay apart from these keys for onCreateViewHolder
 * to tell them apart.
 */
package com.sankuai.erp.onlinepay.common;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.module.waimai.util.ViewUtils2;

/**
 * Header And Footer Wrapper
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Example with two headers: their types are 100000 and 100001.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    private SparseArrayCompat<View> headerViews;
    private SparseArrayCompat<View> footerViews;
    private RecyclerView.Adapter innerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        headerViews = new SparseArrayCompat<>();
        footerViews = new SparseArrayCompat<>();
        innerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header or footer key maps to a single View object, and the holder just wraps that
        // instance.
        if (headerViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType)) { };
        } else if (footerViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType)) { };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // keyAt works here because keys are added in rising order and SparseArrayCompat keeps
            // keys sorted, so index i is the i-th header added.
            return headerViews.keyAt(position);
        }

        if (isFooterPosition(position)) {
            // Example: two headers, five inner items and one footer give position 7 the index 7 -
            // 2 - 5 = 0, so its type is 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        // Inner positions are shifted down by the header count; with two headers, position 3 is
        // inner item 1.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers are fixed views, so they need no binding and never reach the inner
        // adapter.
        if (isHeaderPosition(position)) {
            return;
        }

        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // In a grid, headers and footers take the full span count, while inner items keep the span
        // of the previous lookup or 1 if there is none.
        ViewUtils2.attachAdapterWithSpan(innerAdapter, recyclerView, new ViewUtils2.SpanSizeCallback() {

            @Override
            public int resolveSpanSize(GridLayoutManager gridLayoutManager,
                                   GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                int viewType = getItemViewType(position);
                if (headerViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                } else if (footerViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                }
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Headers and footers are passed to ViewUtils2.makeFullSpan so they stretch across the
        // whole width.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewUtils2.makeFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int pos) {
        return pos < getHeaderCount();
    }

    private boolean isFooterPosition(int pos) {
        return pos >= getHeaderCount() + getInnerItemCount();
    }


    public void addHeaderView(View view) {
        // The key is the base plus the current size, so after clearHeaders new headers start again
        // at 100000.
        headerViews.put(headerViews.size() + HEADER_TYPE_BASE, view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + FOOTER_TYPE_BASE, view);
        notifyDataSetChanged();
    }

    public void clearHeaders() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void clearFooters() {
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
