/*
 * Maps viewType keys to delegates. For a data item it picks a viewType and binds with the same
 * search: it scans delegates in key order and takes the first one whose isForViewType accepts the
 * item. If none accepts, both searches throw, so every item in the adapter needs a matching
 * delegate.
 */
package com.sankuai.erp.widget.base;

import android.support.v4.util.SparseArrayCompat;

/**
 * adapter代理管理表：按viewType保存AdapterDelegate，并为数据项找到对应的delegate
 */
public class AdapterDelegateManager<T> {

    /**
     * SparseArrayCompat keeps keys sorted ascending, so index order is viewType order, not
     * registration order.
     */
    private SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /**
     * 以delegate自身的getItemViewType作为viewType注册
     */
    public AdapterDelegateManager<T> addDelegate(AdapterDelegate<T> delegate) {
        if (delegate != null) {
            // Uses put, which replaces any delegate already at that key, while the overload below
            // refuses duplicates. A null delegate is ignored here.
            delegates.put(delegate.getItemViewType(), delegate);
        }
        return this;
    }

    public AdapterDelegateManager<T> addDelegate(int viewType, AdapterDelegate<T> delegate) {
        // Throws if the key is taken, whichever overload registered it.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public AdapterDelegateManager<T> removeDelegate(int viewType) {
        delegates.remove(viewType);
        return this;
    }

    /**
     * 返回第一个声明处理该数据项的delegate的viewType
     */
    public int getItemViewType(T item, int position) {
        // If delegates at keys 5 and 2 both accept an item, key 2 is found first and returned.
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Thrown from the adapter's getItemViewType when no delegate accepts the item.
        throw new IllegalArgumentException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    public void convert(BaseViewHolder2 holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.bindItem(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    public AdapterDelegate<T> getDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewLayoutId(int viewType) {
        return getDelegate(viewType).getItemViewType();
    }

    public int getItemViewType(AdapterDelegate<T> delegate) {
        // indexOfValue compares by reference, so only the same registered instance is found.
        // Otherwise -1 is returned.
        int index = delegates.indexOfValue(delegate);
        return index < 0 ? -1 : delegates.keyAt(index);
    }
}
