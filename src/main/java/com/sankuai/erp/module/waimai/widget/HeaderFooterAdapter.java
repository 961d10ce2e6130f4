/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and footer
 * views after them. Positions run headers first, then inner items, then footers. getItemViewType,
 * onBindViewHolder and the span lookup shift positions by the header count before passing them to
 * the inner adapter. Each header or footer gets its own view type, which onCreateViewHolder maps
 * back to the stored view. Example: 2 headers, 5 items and 1 footer give 8 positions: 0 and 1 are
 * headers, 2 to 6 are inner positions 0 to 4, and 7 is the footer.
 */
package com.sankuai.erp.module.waimai.widget;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.module.waimai.util.ViewUtils2;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;

/**
 * RecyclerView的头部和尾部适配器
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer view types are these bases plus the insertion index. Inner view types must
     * not equal any of these values, or onCreateViewHolder would hand back a header or footer
     * holder for them.
     */
    private static final int HEADER_KEY_BASE = 100000;
    private static final int FOOTER_KEY_BASE = 200000;

    private SparseArrayCompat<View> headerViews;
    private SparseArrayCompat<View> footerViews;
    private RecyclerView.Adapter innerAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.headerViews = new SparseArrayCompat<>();
        this.footerViews = new SparseArrayCompat<>();
        this.innerAdapter = innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (headerViews.get(viewType) != null) {
            holder = wrapViewHolder(headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            holder = wrapViewHolder(footerViews.get(viewType));
        } else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    private RecyclerViewHolder wrapViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) { // 头部
            // Keys are added in rising order, so keyAt(position) is HEADER_KEY_BASE + position. A
            // footer's index is its position minus the header and inner counts, so position 7 in
            // the example above gives index 0 and type 200000.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) { // 尾部
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        } else {
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 非内部view直接跳过处理，只处理内部view
        if (isHeaderPosition(position)) return;
        if (isFooterPosition(position)) return;
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The callback works with outer positions. It gives headers and footers the full span
        // count, and other positions the original lookup's span, or 1 when there is no lookup.
        ViewUtils2.attachAdapterWithSpan(innerAdapter, recyclerView, new ViewUtils2.SpanSizeCallback() {
            @Override
            public int resolveSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originLookup, int position) {
                int itemViewType = getItemViewType(position);
                if (headerViews.get(itemViewType) != null) {
                    return gridLayoutManager.getSpanCount(); // 占满一行
                }
                if (footerViews.get(itemViewType) != null) {
                    return gridLayoutManager.getSpanCount(); // 占满一行
                }
                if (originLookup != null)
                    return originLookup.getSpanSize(position); // 表示这个位置的元素占据几个单位的空间
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter is told about every holder, headers and footers included. Header and
        // footer holders are then also passed to makeFullSpan.
        innerAdapter.onViewAttachedToWindow(holder);

        int layoutPosition = holder.getLayoutPosition();
        if (isHeaderPosition(layoutPosition) || isFooterPosition(layoutPosition)) {
            ViewUtils2.makeFullSpan(holder);
        }
    }

    // 是否是头部view的位置
    private boolean isHeaderPosition(int pos) {
        return pos < getHeaderCount();
    }

    // 是否是尾部view的位置
    private boolean isFooterPosition(int pos) {
        return pos >= getHeaderCount() + getInnerItemCount();
    }

    /**
     * No change notification is sent here.
     */
    public void addHeaderView(View headerView) {
        headerViews.put(HEADER_KEY_BASE + headerViews.size(), headerView);
    }

    public void addFooterView(View footerView) {
        footerViews.put(FOOTER_KEY_BASE + footerViews.size(), footerView);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }
}
