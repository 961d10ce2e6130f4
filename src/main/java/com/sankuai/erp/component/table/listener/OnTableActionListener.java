package com.sankuai.erp.component.table.listener;

import android.view.View;

/**
 * 点击回调
 */
public interface OnTableActionListener<T> {
    /**
     * 点击
     */
    public void onItemClick(View view, int position, T item);

    /**
     * 长按
     */
    public void onItemLongClick(View view, int position, T item);
}
