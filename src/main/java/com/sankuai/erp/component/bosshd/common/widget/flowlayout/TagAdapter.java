/*
 * Supplies tag views and selection state to TagFlowLayout, which calls getView and isSelected for
 * every item on each rebuild. The list is kept as passed, with null becoming an empty list.
 */
package com.sankuai.erp.component.bosshd.common.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器：为每个标签创建 View，并决定标签的选中状态
 */
public abstract class TagAdapter<T> {

    private List<T> data;
    private TagFlowLayout flowLayout;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    void attach(TagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * 数据变化后重新生成标签
     */
    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.onDataChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The layout reads this again after onSelected or unSelected, so a subclass must change its
     * answer there for a tag's selection to change.
     */
    public boolean isSelected(int position, T t) {
        return false;
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
