/*
 * Shows a dropdown list of label/value pairs and reports the value of the row the user taps.
 * setItems copies rows into the list the adapter reads, and setSelectedItem redraws it. A row is
 * highlighted only when it is the same object as the selected item. A tap stores that row as the
 * selection, closes the popup, then hands the row's value to the listener.
 */
package com.sankuai.erp.onlinepay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择列表, 选中项以不同颜色标出
 */
public class ListPopWindow<T> extends PopupWindow {

    /**
     * label 为展示文案, value 为选中后回调的数据
     */
    public static class ListItem<T> {
        public String label;
        public T value;
    }

    public interface ItemSelectListener<T> {
        void onItemSelected(T selectedItem);
    }

    /**
     * The adapter wraps this same list, so setItems refills it in place instead of replacing it.
     */
    private final List<ListItem<T>> items = new ArrayList<>();
    private final ArrayAdapter<ListItem<T>> adapter;
    private ListItem<T> selectedItem;
    private ItemSelectListener<T> itemSelectListener;

    public ListPopWindow(Context context, int width) {
        super(context);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<ListItem<T>>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                ListItem<T> item = getItem(position);
                view.setText(item.label);
                // Highlighting compares references, so an equal but separate ListItem stays grey.
                // Orange marks the selected row and dark grey the rest.
                view.setTextColor(item == selectedItem ? 0xFFFF8A00 : 0xFF333333);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored before the popup closes, so the tapped row is already
                // highlighted the next time the list shows.
                setSelectedItem(items.get(position));
                dismiss();
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(selectedItem.value);
                }
            }
        });
        setContentView(listView);
    }

    public void setItems(List<ListItem<T>> list, ListItem<T> selected) {
        items.clear();
        // A null list leaves the popup empty. A null selection highlights nothing.
        if (list != null) {
            items.addAll(list);
        }
        // This also refreshes the adapter, which redraws the newly copied rows.
        setSelectedItem(selected);
    }

    public void setSelectedItem(ListItem<T> selected) {
        selectedItem = selected;
        adapter.notifyDataSetChanged();
    }

    public void setItemSelectListener(ItemSelectListener<T> listener) {
        itemSelectListener = listener;
    }

    public void show(View anchor) {
        // The popup opens below the anchor, at the width given to the constructor.
        showAsDropDown(anchor);
    }
}
