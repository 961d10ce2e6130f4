/*
 * Row click callback; long presses are reported as handled unless a subclass overrides that.
 */
package com.sankuai.erp.dish.adapter;

import android.view.View;

public abstract class ItemClickListener<T> {

    public abstract void onItemClick(View itemView, int position, T item);

    public boolean onItemLongClick(View itemView, int position, T item) {
        return true;
    }
}
