package com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies items and item views to a wheel. T is the item type. getView may reuse a convertView,
 * so bindView has to overwrite everything it shows.
 */
public interface WheelAdapter<T> {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item or null
     */
    T getItem(int index);

    /**
     * Returns the label shown for an item. TextWheelAdapter only calls it with a non-null item.
     */
    String getText(T item);

    /**
     * Adapter类将一个View 填入 convertView
     *
     * @param view     需要被填充的view
     * @param position position
     * @param item     item 实例
     */
    void bindView(View view, int position, T item);

    /**
     * 创建一个convertView
     */
    View createView(Context context, ViewGroup parent);

    /**
     * Adapter类根据position 返回一个View
     */
    View getView(int index, View convertView, ViewGroup parent);

    /**
     * 创建一个不显示内容的条目View
     */
    View createEmptyView(View wheelItemView, ViewGroup parent);

    /**
     * Registers an observer on the adapter.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregisters an observer on the adapter.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * The layout that AbstractWheelAdapter.createView inflates for each new item view.
     */
    @LayoutRes int getItemLayoutId();

    /**
     * Sets the position that bindView treats as selected. Views already on screen change only when
     * they are bound again.
     */
    void setCurrentIndex(int position);

}
