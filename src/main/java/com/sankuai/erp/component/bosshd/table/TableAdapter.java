/*
 * Binds each table item of a list to one row layout, showing its trimmed name, its seat count and
 * its trimmed area name. The base adapter calls convert for each position, which casts the item to
 * TableVO and passes it to bindTableItem.
 */
package com.sankuai.erp.component.bosshd.table;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.table.bean.TableVO;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class TableAdapter extends SingleLayoutAdapter {
    public TableAdapter(Context context, List mData) {
        super(context, R.layout.bosshd_list_item_table_manager_table, mData);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder2 holder, View rootView) {
        super.onViewHolderCreated(holder, rootView);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, Object t, int position) {
        // Every item in mData must be a TableVO, or this cast throws ClassCastException.
        bindTableItem(holder,(TableVO)t, position);
    }

    protected void bindTableItem(BaseViewHolder2 holder, final TableVO wrapper, int position) {
        // A null item leaves the row's views as they were. A blank name becomes an empty string,
        // so trim is never called on null.
        if(wrapper!=null) {
            holder.setText2(R.id.tv_table_name, TextUtils.isEmpty(wrapper.getName())?"": wrapper.getName().trim());
            // The seat count is turned into text by string concatenation, so a count of 4 shows as
            // "4".
            holder.setText2(R.id.tv_table_person_count, ""+wrapper.getSeats()+"");
            holder.setText2(R.id.tv_area_name, TextUtils.isEmpty(wrapper.getAreaName())?"": wrapper.getAreaName().trim());
        }
    }
}
