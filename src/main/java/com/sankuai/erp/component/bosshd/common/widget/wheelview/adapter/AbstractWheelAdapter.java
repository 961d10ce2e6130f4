/*
 * Base adapter for a wheel picker. It holds the item list, the selected index and an observer list
 * that is created when the first observer registers. getView reuses the row it is given or
 * inflates one from getItemLayoutId, then passes it to the subclass's bindView with the item at
 * that index. selectItem and setItems change state and notify every registered observer so the
 * wheel can redraw, while setCurrentIndex only stores the index.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter<T> implements WheelAdapter<T> {

    protected Context context;

    /**
     * 需要展示的数据
     */
    protected List<T> items;

    /**
     * Index of the selected row, starting at 0. It is never checked against the list size when
     * set, and subclasses compare it with the bound index to style the selected row.
     */
    protected int currentIndex;
    /**
     * Observers
     */
    private List<DataSetObserver> observers;


    /**
     * items may be null, and getCount and getItem then behave as if the list were empty.
     */
    public AbstractWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration, so the unregister and notify methods must
        // each allow it to still be null.
        if (observers == null) {
            observers = new LinkedList<>();
        }

        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Notifies observers about data changing
     */
    @SuppressWarnings("WeakerAccess")
    protected void notifyDataChanged() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    /**
     * Notifies observers about invalidating data
     */
    @SuppressWarnings("unused")
    protected void notifyDataInvalidated() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onInvalidated();
            }
        }
    }


    /**
     * No observers are notified here, so already bound rows keep their old styling until they are
     * bound again.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void selectItem(T item) {
        // i is kept outside the loop so that i == size afterwards means no match. For [A, B, C],
        // selecting D ends with i = 3, leaving currentIndex unchanged and sending no notification.
        int i = 0;
        for (; i < items.size(); i++) {
            if (item.equals(items.get(i))) {
                currentIndex = i;
                break;
            }
        }
        if (i == items.size()) {
            return;
        }
        notifyDataChanged();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(context, parent);
        }
        bindView(convertView, index, getItem(index));
        return convertView;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
    }

    @Override
    public T getItem(int index) {
        // Negative or too-large indexes and a null list all give null instead of throwing.
        if(index >= 0 && items != null && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataChanged();
    }

    /**
     * 获取选中的项
     */
    @Nullable
    public T getSelectedItem() {
        // Any index still outside the list after this check ends as null through getItem's bounds
        // check.
        if (items == null || items.isEmpty() || currentIndex < 0 || currentIndex > items.size()) {
            return null;
        }
        return getItem(currentIndex);
    }
}
