/*
 * Passes every row through to the inner adapter unchanged. The exception is when an empty view is
 * set and the inner adapter has no items: it then reports exactly one row of a reserved type that
 * shows that view.
 */
package com.sankuai.erp.widget.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 内层 Adapter 没有数据时展示空视图
 */
public class EmptyWrapper<T> extends AdapterWrapper<T> {

    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private View emptyView;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * Without an empty view, an empty inner adapter still gives zero rows, not a blank
     * placeholder.
     */
    private boolean isEmpty() {
        return emptyView != null && getInnerItemCount() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isEmpty() && viewType == ITEM_TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return ITEM_TYPE_EMPTY;
        }
        return innerAdapter.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            // The empty row shows the given view as is; nothing is bound to it.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : getInnerItemCount();
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    /**
     * No change notification is sent here, so the list must be refreshed for the empty row to
     * appear or go away.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
