/*
 * Adds a single selected item to a one-layout list adapter, plus the hooks a spinner popup needs:
 * item text, a fixed row height, and item equality for marking the selection.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;

import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;

import java.util.List;

/**
 * 可选择的适配器,子类必须实现isSameItem方法用于判断选中的item
 *
 */
public abstract class SelectableAdapter<T> extends SingleLayoutAdapter<T> {

    protected T selected;

    public SelectableAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }

    public T getSelected() {
        return selected;
    }

    /**
     * Rebinds every row so both the old and the new selection redraw.
     */
    public void setSelected(T selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public ItemAdapter.ItemClickListener getOnItemClickListener(){
        return mOnItemClickListener;
    }


    /**
     * selected may be null when nothing is chosen, so implementations must handle it.
     */
    public abstract boolean isSameItem(T selected, T item);

    public abstract String getItemText(T item);

    public abstract int getItemHeight();

}
