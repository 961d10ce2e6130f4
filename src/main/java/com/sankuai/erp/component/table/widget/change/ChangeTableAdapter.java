/*
 * Binds the table rows of the change-table dialog. Each row is marked selected only when its
 * tableId and virtualNum both match the table given to setSelectedTable, and that flag is written
 * back into the Table object as well as into the row's views. refresh swaps in a new list and,
 * when a TableDiffCallback was supplied, feeds it the list and dispatches the DiffUtil result
 * through the inner AdapterUpdateCallback, which turns each range into the matching RecyclerView
 * notify call.
 */
package com.sankuai.erp.component.table.widget.change;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.table.widget.R;
import com.sankuai.erp.component.table.widget.util.TableDiffCallback;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

/**
 * 换桌弹框中的桌台列表适配器
 */
class ChangeTableAdapter extends SingleLayoutAdapter<Table> {

    /**
     * 选中的桌台，可能跟原桌台不一样
     */
    private Table selectedTable;

    /**
     * Supplied by the caller and may be null, in which case refresh only replaces the data and
     * dispatches no diff.
     */
    private TableDiffCallback diffCallback;

    /**
     * Created once in the constructor and reused by every refresh to receive DiffUtil updates.
     */
    private AdapterUpdateCallback updateCallback;

    ChangeTableAdapter(Context context, @Nullable List<Table> tables, TableDiffCallback diffCallback) {
        super(context, R.layout.table_change_item, tables);
        this.diffCallback = diffCallback;
        updateCallback = new AdapterUpdateCallback();
    }

    @Override
    protected void convert(BaseViewHolder2 holder, Table table, int position) {
        updateSelection(holder, table);
        // The shown name is cut to six characters, and a non-zero virtual number is appended; for
        // example, name "Window7A" with virtualNum 3 gives "Window - 3", and with virtualNum 0
        // just "Window".
        String name = table.getVirtualNum() == 0 ? getDisplayName(table) : (getDisplayName(table) + " - " + table.getVirtualNum());

        TextView textView = (TextView) holder.findView(R.id.tv_name);
        textView.setText(name);
        // isSelected was just set by updateSelection above, so this branch applies the same flag
        // again to the text and check icon.
        if (table.isSelected()) {
            textView.setSelected(true);
            holder.findView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            textView.setSelected(false);
            holder.findView(R.id.iv_select).setVisibility(View.GONE);
        }
    }

    /**
     * Matching on both tableId and virtualNum keeps split tables that share an id apart. With no
     * selected table, every row is cleared. Because setSelected mutates the Table, the shared list
     * carries the selection as well.
     */
    private void updateSelection(BaseViewHolder2 holder, Table table) {
        // 标注选中状态
        boolean selected = false;
        if (null != selectedTable
                && table.getTableId() == selectedTable.getTableId()
                && table.getVirtualNum() == selectedTable.getVirtualNum()) {
            selected = true;
        }
        table.setSelected(selected);

        holder.findView(R.id.tv_name).setSelected(selected);
        holder.findView(R.id.iv_select).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    private String getDisplayName(Table table) {
        if (table == null || TextUtils.isEmpty(table.getName())) {
            return null;
        }
        // Caps the name at six characters; shorter names are returned whole, and a null or empty
        // name gives null.
        int len = Math.min(table.getName().length(), 6);
        return table.getName().substring(0, len);
    }

    /**
     * A null list is ignored. The old data is cleared before the new list is set. The diff runs
     * with move detection off, so a reordered row is reported as a removal plus an insertion.
     */
    public void refresh(List<Table> list) {
        if (list != null) {
            clearData();
            setData(list);
            if (diffCallback != null) {
                diffCallback.updateList(list);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(this.diffCallback, false);
                diffResult.dispatchUpdatesTo(updateCallback);
            }
        }
    }

    /**
     * getDatas can be null before any data is set, so clearing is skipped then.
     */
    private void clearData() {
        if (getDatas() != null) {
            getDatas().clear();
        }
    }

    public void setSelectedTable(Table selectedTable) {
        this.selectedTable = selectedTable;
    }

    /**
     * Forwards each DiffUtil operation unchanged to this adapter's notify methods, keeping
     * positions and payloads as DiffUtil reports them.
     */
    public class AdapterUpdateCallback implements ListUpdateCallback {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
        }
    }
}
