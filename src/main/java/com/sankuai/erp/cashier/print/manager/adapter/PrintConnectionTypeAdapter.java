/*
 * Base list adapter for choosing a printer connection type: every row uses one item layout and
 * shows the wrapped value's type name, with selection shown both as the text view's selected state
 * and as a visible check icon. Subclasses only supply getTypeName to turn the wrapped value into a
 * label.
 */
package com.sankuai.erp.cashier.print.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public abstract class PrintConnectionTypeAdapter<T> extends SingleLayoutAdapter<SelectableItem<T>> {
    public PrintConnectionTypeAdapter(Context context, List<SelectableItem<T>> datas) {
        super(context, R.layout.print_connection_type_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, SelectableItem<T> object, int position) {
        SelectableItem<T> tSelectableItem = object;
        bindItem(holder, tSelectableItem, position);
    }


    /**
     * Null items are skipped; a null or empty name hides the row, yet the text and selection state
     * are still bound so the row never keeps an older item's label.
     */
    protected void bindItem(BaseViewHolder2 holder, SelectableItem<T> item, int position) {
        if (item == null) {
            return;
        }
        String typeName = getTypeName(item.getData());
        if (TextUtils.isEmpty(typeName)) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.setText2(R.id.tv_printer_connection_type, typeName);

        View textView = holder.findView(R.id.tv_printer_connection_type);
        textView.setSelected(item.isSelected());
        holder.setVisible(R.id.iv_select, item.isSelected());
    }

    protected abstract String getTypeName(T type);

}
