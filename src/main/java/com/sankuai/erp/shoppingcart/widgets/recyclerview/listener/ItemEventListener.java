/*
 * Callbacks for a tap and a long press on a list row, passing the row's view, position and data.
 */
package com.sankuai.erp.shoppingcart.widgets.recyclerview.listener;

import android.view.View;

/**
 * 列表项点击与长按
 */
public interface ItemEventListener<T> {

    void onItemClick(View itemView, int position, T data);

    void onItemLongClick(View itemView, int position, T data);
}
