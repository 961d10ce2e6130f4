/*
 * Table adapter for area pages that draws merged tables and applies list changes through
 * `DiffUtil`. It adds a delegate that draws the 2000000 add placeholder with an empty bind. A
 * table counts as selected when its tableId and virtualNum match `selectedTable` and it is not an
 * apart entry. `getViewType` asks `statusProvider` for merge data and caches the result in
 * `tableInfo`. `bindTableItem` then reads that cached value later in the same bind to show the
 * merged count and debt for tables with a virtual status.
 */
package com.sankuai.erp.component.table.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.util.DiffUtil;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.listener.OnMergeTableChangedListener;
import com.sankuai.erp.component.table.util.TableDiffCallback;
import com.sankuai.erp.component.table.util.TextFormatUtils;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;
import java.util.Locale;

public class TableDiffAdapter extends BaseTableAdapter {
    /**
     * Created in `setDiffCallback`; receives the dispatched diff and notifies this adapter.
     */
    private BaseTableAdapter.AdapterUpdateCallback updateCallback;
    private TableDiffCallback diffCallback;
    private OnMergeTableChangedListener<Table> statusProvider;
    /**
     * Holds the merge data from the most recent `getViewType` call; it is set inside the base
     * `bindTableItem` before this class's override reads it.
     */
    private OnMergeTableChangedListener.MergeTableData tableInfo;

    public TableDiffAdapter(Context context, @Nullable List<Table> datas, TableDiffCallback callback) {
        super(context, datas);
        addItemViewDelegate(new AdapterDelegate<Table>() {
            @Override
            public int getItemViewType() {
                return R.layout.table_add_item;
            }

            @Override
            public boolean isForViewType(Table table, int position) {
                // 2000000 为“添加桌台”占位项
                return table.getTableId() == 2000000;
            }

            @Override
            public void bindItem(BaseViewHolder2 holder, final Table table, int position) {
            }
        });
        setDiffCallback(callback);
    }

    private void setDiffCallback(TableDiffCallback callback) {
        updateCallback = new AdapterUpdateCallback();
        this.diffCallback = callback;
    }

    /**
     * A null list is ignored. Otherwise the current list is cleared and replaced, and if a diff
     * callback exists it gets the new tables before the diff is computed and dispatched.
     */
    public void updateTables(List<Table> newTables) {
        if (newTables != null) {
            clearData();
            setData(newTables);
            if (null != diffCallback) {
                diffCallback.updateData(newTables);
                // Move detection is off, so reordered rows arrive as removals plus insertions.
                DiffUtil.calculateDiff(diffCallback, false).dispatchUpdatesTo(updateCallback);
            }
        }
    }

    /**
     * 1 when the table is the selected one (same tableId and virtualNum, not a split entry), else 0.
     */
    public int getSelectionState(Table table) {
        return isSelectedTable(table) ? 1 : 0;
    }

    private boolean isSelectedTable(Table table) {
        // Returns false when either table is null, and apart entries never count as selected even
        // if their ids match.
        return null != selectedTable && table != null && !table.isApart()
                && table.getTableId() == selectedTable.getTableId()
                && table.getVirtualNum() == selectedTable.getVirtualNum();
    }

    @Override
    protected void updateSelection(View view, Table table) {
        boolean currently = isSelectedTable(table);
        view.setSelected(currently);
        // Mirrors the computed state onto the table object as well as the view.
        table.setSelected(currently);
    }

    @Override
    public int getViewType(Table table) {
        // Without a provider this returns 0, which is not 1, so the base bind shows the status
        // badge with 0. With a provider it returns the merged count, e.g. 3 for a table with two
        // virtual entries.
        return statusProvider != null ? (tableInfo = statusProvider.getMergeData(table)).getNum() : 0;
    }

    @Override
    protected void bindTableName(BaseViewHolder2 holder, final Table table) {
        String name = table.getName();
        TextView tableName = (TextView) holder.findView(R.id.tv_table_name);
        // `String.valueOf` turns a null name into the text "null" before it is wrapped to the
        // `xn122` width.
        holder.setText2(R.id.tv_table_name, TextFormatUtils.wrapText(String.valueOf(name), tableName.getPaint(),
                mContext.getResources().getDimensionPixelSize(R.dimen.xn122)));
    }

    @Override
    protected void bindTableItem(BaseViewHolder2 holder, final Table table) {
        super.bindTableItem(holder, table);
        // Any table with a virtual status is redrawn in the eating style with the merged debt and
        // count, replacing what the status switch in the base class set.
        if (table.getVirtualStatus() != null) {
            final View tableIcon = holder.findView(R.id.icon_yuan);
            final TextView tableDebt = (TextView) holder.findView(R.id.table_debt);
            final TextView tableStatus = (TextView) holder.findView(R.id.table_status);
            holder.setTextColor2(R.id.tv_table_name, ContextCompat.getColor(mContext, R.color.widgetBaseWhite));
            holder.setTextColor2(R.id.table_seats_time, ColorUtils.setAlphaComponent(ContextCompat.getColor(mContext, R.color.widgetBaseWhite), 204));
            holder.setBackgroundResource2(R.id.iv_layer, R.color.brandTablePreCheckoutColor);
            tableIcon.setVisibility(View.VISIBLE);
            tableDebt.setVisibility(View.VISIBLE);
            // Uses the cached merge data rather than the table's own debt, so the amount covers
            // every EATING entry sharing this tableId.
            tableDebt.setText(PriceFormatUtil.format(tableInfo.getDebt()));
            tableStatus.setVisibility(View.VISIBLE);
            tableStatus.setTextColor(ContextCompat.getColor(mContext, R.color.widgetBaseWhite));
            tableStatus.setText(String.format(Locale.CHINESE, mContext.getString(R.string.table_status_empty_format), tableInfo.getNum()));
        }
    }

    public void setStatusProvider(OnMergeTableChangedListener<Table> statusProvider) {
        this.statusProvider = statusProvider;
    }

    public OnMergeTableChangedListener getStatusProvider() {
        return statusProvider;
    }
}
