/*
 * Plain table list in which each table's count is 1, so the status badge is always hidden.
 * Selection matches on tableId and virtualNum when a selected table is set, and otherwise falls
 * back to the table's own selected flag. Virtual sub-tables show a shortened name followed by
 * their number. Setting data ignores null and clears the old list first.
 */
package com.sankuai.erp.component.table.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.util.TextFormatUtils;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.text.MessageFormat;
import java.util.List;

/**
 * 桌位列表适配器
 */
public class TableListAdapter extends BaseTableAdapter {

    /**
     * Number of leading characters kept from a virtual table's name before the ellipsis.
     */
    private static final int NAME_PREFIX_LENGTH = 2;
    private static final String ELLIPSIS = "...";

    public TableListAdapter(Context context, List<Table> datas) {
        super(context, datas);
    }

    @Override
    protected void updateSelection(View view, Table table) {
        if (null != selectedTable) {
            boolean nowSelected = table.getTableId() == selectedTable.getTableId() && table.getVirtualNum() == selectedTable.getVirtualNum();
            view.setSelected(nowSelected);
            table.setSelected(nowSelected);
        } else {
            if (table.isSelected()) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    @Override
    protected void bindTableName(BaseViewHolder2 holder, final Table table) {
        String name = table.getName();
        // Virtual tables get a short label; e.g. name "Window" with virtual number 2 becomes
        // "Wi..." and then "Wi... - 2", with no width wrapping.
        if (!ObjectUtils.equalsNullSafe(table.getVirtualNum(), 0)) {
            name = name.length() > NAME_PREFIX_LENGTH ? name.substring(0, NAME_PREFIX_LENGTH) + ELLIPSIS : name;
            name = MessageFormat.format("{0} - {1}", name, table.getVirtualNum());
            holder.setText2(R.id.tv_table_name, name);
        } else {
            TextView tableName = (TextView) holder.findView(R.id.tv_table_name);
            holder.setText2(R.id.tv_table_name, TextFormatUtils.wrapText(name,
                    tableName.getPaint(), mContext.getResources().getDimensionPixelSize(R.dimen.xn122)));

        }
    }

    @Override
    public void setData(@Nullable List<Table> datas) {
        if (datas != null) {
            // A null list keeps the current data; otherwise old entries are dropped before the new
            // ones are set.
            clearData();
            super.setData(datas);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getViewType(Table table) {
        // Constant 1 makes the base bind hide the badge for every status.
        return 1;
    }
}
