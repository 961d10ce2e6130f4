/*
 * Supplies the tag count, items and views that TagFlowLayout builds from. A null list is replaced
 * by an empty one, so getCount returns 0 rather than failing.
 */
package com.sankuai.erp.setting.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器：为每个标签创建 View
 */
public abstract class TagAdapter<T> {

    private List<T> data;

    public TagAdapter(List<T> data) {
        // The caller's list is kept, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
