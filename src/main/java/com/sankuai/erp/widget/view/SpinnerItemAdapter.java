/*
 * Binds spinner rows: each row shows its text, a check mark and brand color when isSameItem
 * matches the current selection, and a divider below every row but the last.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

/**
 * Spinner弹窗列表的适配器
 *
 */
public abstract class SpinnerItemAdapter<T> extends SelectableAdapter<T> {

    public SpinnerItemAdapter(Context context, List<T> datas) {
        super(context, R.layout.widget_spinner_pop_item, datas);
    }

    @Override
    public int getItemHeight() {
        // Row height comes from a dimension resource truncated to whole pixels; SpinnerPopup
        // multiplies it by the item count to size the popup.
        return (int) mContext.getResources().getDimension(R.dimen.yn40);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, T item, int position) {
        holder.setVisible(R.id.item_cb, isSameItem(selected, item))
                .setText2(R.id.item_name, getItemText(item))
                .setTextColor2(R.id.item_name, isSameItem(selected, item) ?
                        mContext.getResources().getColor(R.color.widgetBrandColor) :
                        mContext.getResources().getColor(R.color.widgetTitleColor))
                .setVisible(R.id.div_v, position != getItemCount() - 1);
    }
}
