/*
 * Wheel adapter that shows each item's getText value in one TextView row. It colours the row at
 * currentIndex with the brand colour and all other rows with the title colour.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;

import java.util.List;

public abstract class TextWheelAdapter<T> extends AbstractWheelAdapter<T> {


    public TextWheelAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.bosshd_common_wheel_item;
    }


    @Override
    public void bindView(View convertView, int index, final T item) {
        // getItem gives null for out-of-range indexes, so the row is left as it was, including any
        // recycled text.
        if(item == null) return;

        TextView textView = convertView.findViewById(R.id.tv_wheel_item);
        textView.setText(getText(item));
        // Colour is chosen only at bind time, so rows change colour only when rebound, for example
        // after notifyDataChanged.
        if (currentIndex == index) {
            textView.setTextColor(context.getResources().getColor(R.color.widgetBrandColor));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.widgetTitleColor));
        }

    }

    @Override
    public View createEmptyView(View view, ViewGroup parent) {
        // Reuses the given view or inflates a new row, then blanks its text and leaves its colour
        // unchanged.
        if(view == null) {
            view = createView(context, parent);
        }
        TextView tvWheelItem = view.findViewById(R.id.tv_wheel_item);
        tvWheelItem.setText("");
        return view;
    }
}
