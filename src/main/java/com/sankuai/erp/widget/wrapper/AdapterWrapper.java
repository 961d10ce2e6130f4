/*
 * Base for RecyclerView adapters that delegate rows to a wrapped inner adapter. Subclasses report
 * how many header rows come before the inner items, so that positions can be mapped back to inner
 * ones.
 */
package com.sankuai.erp.widget.wrapper;

import android.support.v7.widget.RecyclerView;

/**
 * 包装另一个 Adapter 的 Adapter，内层数据项之前可能有若干头部
 */
public abstract class AdapterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final RecyclerView.Adapter innerAdapter;

    public AdapterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * 内层第一个数据项之前的头部数量
     */
    public abstract int getHeaderCount();

    protected int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }
}
