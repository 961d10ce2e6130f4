/*
 * Draws each row of a popup list: a checkbox shown only on the row that isSameItem matches with
 * the adapter's selection, the label from getLabel in brand color when selected or title color
 * otherwise, and a divider, all at one fixed row height.
 */
package com.sankuai.erp.component.bosshd.common.widget.spinner;

import android.content.Context;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public abstract class PopupItemAdapter<T> extends SpinnerAdapter<T> {

    public PopupItemAdapter(Context context, List<T> data) {
        super(context, R.layout.bosshd_popup_window_item, data);
    }

    @Override
    public int getItemHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.yn40);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, T t, int position) {
        boolean isSame = isSameItem(selectedItem, t);
        // The divider is hidden only on the last row, so with 3 items positions 0 and 1 show it
        // and position 2 does not.
        holder.setVisible(R.id.item_cb, isSame)
                .setText2(R.id.item_name, getLabel(t))
                .setTextColor2(R.id.item_name,
                        isSame ? AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor)
                                : AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor))
                .setVisible(R.id.div_v, position != getItemCount() - 1);
    }


}
