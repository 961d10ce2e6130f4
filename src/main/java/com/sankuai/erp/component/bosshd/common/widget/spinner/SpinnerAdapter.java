/*
 * Base adapter for spinner lists that keeps one selected item and leaves the label, equality and
 * row height to subclasses; the popup reads these to draw rows, size its window and chain clicks.
 */
package com.sankuai.erp.component.bosshd.common.widget.spinner;

import android.content.Context;

import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;

import java.util.List;

public abstract class SpinnerAdapter<T> extends SingleLayoutAdapter<T> {
    protected T selectedItem;

    public SpinnerAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }

    public abstract int getItemHeight();

    public T getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(T selectedItem) {
        // Redraws every row, since both the old and the new selected rows change their look.
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public abstract boolean isSameItem(T t1, T t2);

    public ItemAdapter.ItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public abstract String getLabel(T t);
}
