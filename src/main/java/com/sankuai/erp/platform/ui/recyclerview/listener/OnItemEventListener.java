package com.sankuai.erp.platform.ui.recyclerview.listener;

import android.view.View;

/**
 * AdapterItem item点击事件的监听器
 */
public interface OnItemEventListener<T> {
    /**
     * 单个item点击监听
     *
     * @param view     view
     * @param position position
     */
    void onItemClick(View view, int position, T t);

    /**
     * 单个item长按监听
     *
     * @param view     view
     * @param position position
     */
    void onItemLongClick(View view, int position, T t);
}
