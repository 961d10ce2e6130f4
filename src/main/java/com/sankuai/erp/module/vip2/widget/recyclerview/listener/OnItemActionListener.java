package com.sankuai.erp.module.vip2.widget.recyclerview.listener;

import android.view.View;

/**
 * Callbacks for a tapped or long-pressed row; position is the row index and t is that row's item.
 */
public interface OnItemActionListener<T> {
    /**
     * item点击事件
     *
     * @param view     item view
     * @param position 当前行下标
     * @param t        <T>type泛型的Adapter中的 T
     */
    void onItemClick(View view, int position, T t);

    /**
     * item长按事件
     *
     * @param view     item view
     * @param position 当前行下标
     * @param t        <T>type泛型的Adapter中的 T
     */
    void onItemLongClick(View view, int position, T t);
}
