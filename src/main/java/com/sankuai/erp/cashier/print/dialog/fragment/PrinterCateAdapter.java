/*
 * Shows each category choice as one grid cell built from print_guide_printer_cate_item: its
 * display name, the selected state on the label, and a mark shown only when the item is selected.
 * The caller changes the selection flags and then refreshes the adapter.
 */
package com.sankuai.erp.cashier.print.dialog.fragment;

import android.content.Context;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class PrinterCateAdapter extends SingleLayoutAdapter {
    public PrinterCateAdapter(Context context, List data) {
        super(context, R.layout.print_guide_printer_cate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, Object item, int position) {
        // The data list is raw, so each element is cast here; an element that is not a
        // SelectableItem fails with a ClassCastException.
        bindCate(holder, (SelectableItem<PrinterCateEnum>) item, position);
    }

    protected void bindCate(BaseViewHolder2 holder, SelectableItem<PrinterCateEnum> item, int position) {
        String name = item.getData().getDisplayName();
        holder.setText2(R.id.tv_printer_cate, name);
        // Setting the selected state lets the label's selected styling follow the item's flag.
        holder.findView(R.id.tv_printer_cate).setSelected(item.isSelected());
        holder.setVisible(R.id.iv_select, item.isSelected());
    }
}
