/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and footer
 * views after them. Every position falls into one of three ranges, split by the header count and
 * the inner item count. Header and footer positions map to synthetic view types keyed in two
 * sparse arrays. Inner positions are shifted by the header count and forwarded to the wrapped
 * adapter. The span lookup gives headers and footers a whole grid row.
 */
package com.sankuai.erp.module.vip2.client.common;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.util.RecyclerViewUtils;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header n gets view type 100000+n and footer n gets 200000+n. Inner adapter view types must
     * stay outside these ranges, because onCreateViewHolder checks the header and footer maps
     * first.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    private RecyclerView.Adapter innerAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        innerAdapter = inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the View stored for that type instead of inflating a new
        // one.
        if (headerViews.get(viewType) != null) {
            return BaseViewHolder2.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return BaseViewHolder2.create(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // SparseArrayCompat keeps its keys sorted, and header keys run 100000, 100001 and so
            // on, so keyAt(position) is the type of the header at that position. Example: 2
            // headers, 5 inner items and 1 footer give 8 items; position 1 yields 100001, position
            // 4 goes to inner position 2, and position 7 yields footer key 200000.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed, so there is nothing to bind for them.
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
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
        // Header and footer types get the full span count. Other positions use the lookup handed
        // in, or span 1 when that lookup is null.
        RecyclerViewUtils.applySpanSizeLookup(innerAdapter, recyclerView, new RecyclerViewUtils.SpanSizeResolver() {
            @Override
            public int resolveSpanSize(GridLayoutManager glm,
                                       GridLayoutManager.SpanSizeLookup lookup,
                                       int position) {
                int viewType = getItemViewType(position);
                if (headerViews.get(viewType) != null) {
                    return glm.getSpanCount();
                } else if (footerViews.get(viewType) != null) {
                    return glm.getSpanCount();
                }
                if (lookup != null) {
                    return lookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter is notified for every holder, including header and footer holders.
        innerAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            RecyclerViewUtils.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public void addHeaderView(View view) {
        // Keys are the map size plus the base, so they stay unique and in insertion order, since
        // views only ever leave by clearing the whole map. notifyDataSetChanged makes RecyclerView
        // re-read the counts, because every inner position shifts.
        headerViews.put(headerViews.size() + HEADER_TYPE_BASE, view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + FOOTER_TYPE_BASE, view);
        notifyDataSetChanged();
    }

    public void clearHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void clearFooterViews() {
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
