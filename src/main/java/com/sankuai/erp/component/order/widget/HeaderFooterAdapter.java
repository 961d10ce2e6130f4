/*
 * Wraps another RecyclerView adapter, placing fixed header views before its items and footer views
 * after them. Each added view gets its own view type, counted up from one base for headers and
 * another for footers. onCreateViewHolder uses these types to tell a header or footer from an
 * inner item and wraps the stored view in a plain holder. All other positions are shifted by the
 * header count and passed to the inner adapter. Header and footer rows are given the full span,
 * through the grid span lookup when attached and through the helper when a holder is attached to
 * the window.
 */
package com.sankuai.erp.component.order.widget;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.order.util.RecyclerViewHelper;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;

/**
 * <p>Title: HeaderFooterAdapter </p>
 * <p>Description:调用的时候注意使用Grid的，item占多列merge的判断
 *              使用add（）的时候，删除请使用全局adapter.notifyXXX
 *              方式，减少不必要问题出现
 * </p>
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types start here and footer types at the next base. Inner view types must avoid the
     * keys in use, or their rows would be treated as headers or footers.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    private RecyclerView.Adapter innerAdapter;
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header key is checked first, then a footer key. Only types that match neither reach
        // the inner adapter.
        if (headerViews.get(viewType) != null) {
            return wrapViewHolder(headerViews.get(viewType));

        } else if (footerViews.get(viewType) != null) {
            return wrapViewHolder(footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private RecyclerViewHolder wrapViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header keys are added in increasing order from the base, so keyAt(position) returns
            // the type of the nth added header.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Example: with 2 headers and 5 inner items, position 7 is footer index 0, which is
            // type 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        // The inner adapter sees positions counted from its own first item.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Header and footer views are fixed, so nothing is bound to them.
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // Only inner view types reach this point, so the holder is one created by the inner
        // adapter.
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerViewHelper.bindSpanLookup(
                innerAdapter, recyclerView, new RecyclerViewHelper.SpanSizeProvider() {

                    @Override
                    public int getSpanSize(GridLayoutManager gridLayoutManager,
                                           GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {

                        // The row is identified through its view type, so header and footer rows
                        // are matched through the key maps.
                        int viewType = getItemViewType(position);
                        if (headerViews.get(viewType) != null) {
                            return gridLayoutManager.getSpanCount();
                        } else if (footerViews.get(viewType) != null) {
                            return gridLayoutManager.getSpanCount();
                        } else if (spanSizeLookup != null) {
                            // Other rows defer to the lookup the helper passes in, and take one
                            // span when there is none.
                            return spanSizeLookup.getSpanSize(position);
                        }

                        return 1;

                    }
                }
        );
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwarded for every holder, including header and footer holders, before the full-span
        // check.
        innerAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            RecyclerViewHelper.applyFullSpan(holder);
        }

    }

    private boolean isHeaderPosition(int pos) {
        return pos < getHeaderCount();
    }

    private boolean isFooterPosition(int pos) {
        // Any position at or past the headers plus the inner items counts as a footer.
        return pos >= getHeaderCount() + getInnerItemCount();
    }

    public void addHeader(View view) {
        // The key is the base plus the current count, so keys stay in increasing order while views
        // are only added.
        headerViews.put(TYPE_HEADER_BASE + headerViews.size(), view);
    }

    public void addFooter(View view) {
        footerViews.put(TYPE_FOOTER_BASE + footerViews.size(), view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }


}
