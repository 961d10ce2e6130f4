/*
 * Base RecyclerView for table lists whose adapter of type K comes from the subclass's getAdapter
 * override. Every constructor ends in initAdapter, which creates the adapter, registers this view
 * as its click listener and attaches it. Refreshes and size queries go through getAdapter and
 * ignore positions outside the adapter's range.
 */
package com.sankuai.erp.component.table.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.List;

abstract class BaseTableRecyclerView<T, K extends ItemAdapter<T>> extends RecyclerView implements ItemAdapter.ItemClickListener {

    protected K adapter;

    public BaseTableRecyclerView(Context context) {
        this(context, null);
    }

    public BaseTableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs inside the superclass constructor, before the subclass's field initializers,
        // so overrides of getAdapter and initAdapter see only default field values here.
        initAdapter();
    }

    protected void initAdapter() {
        if (adapter == null) {
            //通过泛型工厂来创建adapter
            adapter = getAdapter();
            adapter.setOnItemClickListener(this);
        }
        setAdapter(adapter);
    }

    public List<T> getDataList() {
        return getAdapter() != null ? getAdapter().getDatas() : null;
    }

    public void refreshItem(int index) {
        if (getAdapter() == null) {
            return;
        }

        if (isValidPosition(index)) {
            getAdapter().notifyItemChanged(index);
        }
    }

    @Override
    public abstract K getAdapter();

    public int getItemSize() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    private boolean isValidPosition(int index) {
        return index >= 0 && index < getItemSize();
    }
}
