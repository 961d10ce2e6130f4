/*
 * Gives each DataSource level an empty default list, so a subclass overrides only the levels it
 * has, while getColumnCount stays abstract. An empty list makes WheelPickerView hide that column
 * and blank the columns to its right.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import java.util.ArrayList;

public abstract class BaseDataSource<T extends WheelPickerView.SelectableItem>
        implements WheelPickerView.DataSource<T> {
    @Override
    public ArrayList<T> getRootItems() {
        return new ArrayList<>();
    }
    @Override
    public ArrayList<T> getChildItems(T parentItem) {
        return new ArrayList<>();
    }
    @Override
    public ArrayList<T> getGrandchildItems(T parentItem, T subParentItem) {
        return new ArrayList<>();
    }
    @Override
    public ArrayList<T> getLeafItems(T rootItem, T firstChildItem, T grandChildItem) {
        return new ArrayList<>();
    }

}
