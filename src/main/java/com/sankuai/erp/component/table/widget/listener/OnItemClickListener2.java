/*
 * Callback interface for a click on a list item, with its position.
 */
package com.sankuai.erp.component.table.widget.listener;

import android.view.View;

public interface OnItemClickListener2<T> {

    void onItemClick(View view, int position, T item);
}
