/*
 * Grid of the tables in one area, backed by a TableDiffAdapter whose DiffUtil callback is the
 * inner TableContentsCallback. setData passes new lists to the adapter, and
 * setCurrentSelectedTable keeps the selected table that both the adapter and the callback read.
 * Long clicks reach the OnTableActionListener only when the adapter reports a selection state of
 * 1, and the callback makes the selected table rebind on every update.
 */
package com.sankuai.erp.component.table.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.adapter.BaseTableAdapter;
import com.sankuai.erp.component.table.adapter.TableDiffAdapter;
import com.sankuai.erp.component.table.listener.OnMergeTableChangedListener;
import com.sankuai.erp.component.table.listener.OnTableActionListener;
import com.sankuai.erp.component.table.util.ObjectEqualUtils;
import com.sankuai.erp.component.table.util.TableDiffCallback;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;

import java.util.List;

/**
 * 某个分区中的桌子列表
 *
 */

public class TableRecyclerView extends BaseTableRecyclerView<Table, TableDiffAdapter> {

    public static final int COLUMN_COUNT = 5;
    public static final int ROW_COUNT = 4;
    private OnTableActionListener<Table> onTableClickListener;
    //diff信息
    private TableContentsCallback diffCallback;
    private Table selectedTable;

    public TableRecyclerView(Context context) {
        this(context, null);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        setHasFixedSize(true);
        setItemAnimator(null);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // COLUMN_COUNT goes in as the rows argument and becomes the span count of 5 items per grid
        // row. ROW_COUNT goes in as columns, so 4 item rows share the height.
        GapGridLayoutManager gapGridLayoutManager = new GapGridLayoutManager(getContext(),
                COLUMN_COUNT, ROW_COUNT,
                getResources().getDimensionPixelSize(R.dimen.xn2),
                getResources().getDimensionPixelSize(R.dimen.yn2));
        gapGridLayoutManager.attachTo(this);
    }

    @Override
    public TableDiffAdapter getAdapter() {
        // The callback is created before the adapter because the adapter's constructor takes it.
        // Both fields get their values during the superclass constructor, so an explicit
        // initializer on either would overwrite them once this class's field initializers run.
        if (diffCallback == null) {
            diffCallback = new TableContentsCallback();
        }
        if (adapter == null) {
            adapter = new TableDiffAdapter(getContext(), null,diffCallback);
            // selectedTable is still null when this first runs from the constructor.
            adapter.setSelectedTable(selectedTable);
        }
        return adapter;
    }

    public void setData(List<Table> list) {
        getAdapter().updateTables(list);
        invalidate();
    }

    /**
     * @param table 当前选择的桌子
     *              每当选择一个新的桌子，刷新原先选择的桌子
     */
    public void setCurrentSelectedTable(Table table) {
        Table oldTable = this.selectedTable;
        this.selectedTable = table;
        adapter.setSelectedTable(selectedTable);
        if (oldTable != null) {
            //在桌子列表中找到原先选择的桌子的位置
            List<Table> dataList = getDataList();
            // equals is tried first; the fallback loop below matches by table id alone and stops
            // at the first such row.
            int index = dataList.indexOf(oldTable);
            if (index != -1) {
                refreshItem(index);
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    //按桌号找到原先选择的桌子
                    if (oldTable.getTableId() == dataList.get(i).getTableId()) {
                        refreshItem(i);
                        break;
                    }
                }
            }
        }
    }

    public void setGuideDelegate(BaseTableAdapter.OnItemClickListener2 l) {
        getAdapter().setItemClickListener(l);
    }

    public void setOnMergeTableChangedListener(OnMergeTableChangedListener<Table> l) {
        if (adapter != null) {
            // The listener becomes the adapter's status provider, which
            // getOnMergeTableChangedListener returns, or null when there is no adapter.
            adapter.setStatusProvider(l);
        }
    }

    public OnMergeTableChangedListener getOnMergeTableChangedListener() {
        if (adapter != null) {
            return adapter.getStatusProvider();
        } else {
            return null;
        }
    }

    public void setOnTableClickListener(OnTableActionListener<Table> l) {
        this.onTableClickListener = l;
    }

    @Override
    public void onItemClick(View view, ViewHolder holder, int position) {
        if (onTableClickListener != null) {
            Table table = getAdapter().getDatas().get(position);
            onTableClickListener.onItemLongClick(view, position, table);
        }
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        if (onTableClickListener != null) {
            Table table = getAdapter().getDatas().get(position);
            // When the selection state is not 1 the long click is dropped but true is still
            // returned, so the click is consumed whenever a listener is set.
            if (adapter != null && adapter.getSelectionState(table) == 1) {
                onTableClickListener.onItemClick(view, position, table);
            }
            return true;
        }
        return false;
    }

    private class TableContentsCallback extends TableDiffCallback {

        /**
         * DiffUtil skips rebinding a row only when this returns true: the content is equal, the
         * table is not the selected one, and its status is FREE or PAYED. An unchanged FREE table
         * stays as drawn, while an unchanged table in any other status is rebound on every update.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Table oldTable = oldList.get(oldItemPosition);
            Table newTable = newList.get(newItemPosition);
            boolean isSameContent = isSameContent(oldTable, newTable);
            if (isSameContent) {
                //当前选中的桌子总是刷新
                if (isSelectedTable(oldTable)) {
                    return false;
                }
                return oldTable.getStatus() == TableStatusEnum.FREE || oldTable.getStatus() == TableStatusEnum.PAYED;
            } else {
                return false;
            }
        }

        private boolean isSelectedTable(Table table) {
            // The selected table is matched by table id and virtual number, so a new Table object
            // for the same table still counts as selected.
            return selectedTable != null && table.getTableId() == selectedTable.getTableId() &&
                    table.getVirtualNum() == selectedTable.getVirtualNum();
        }

        private boolean isSameContent(Table oldTable, Table newTable) {
            // Name, apart flag and virtual status are compared with the null-safe
            // ObjectEqualUtils.isEqual, and status, seats and customer count with ==. A null new
            // table or a different runtime class counts as changed.
            return newTable != null && oldTable.getClass() == newTable.getClass()
                    && ObjectEqualUtils.isEqual(oldTable.getName(), newTable.getName())
                    && ObjectEqualUtils.isEqual(oldTable.isApart(), newTable.isApart())
                    && ObjectEqualUtils.isEqual(oldTable.getVirtualStatus(), newTable.getVirtualStatus())
                    && oldTable.getStatus() == newTable.getStatus()
                    && oldTable.getSeats() == newTable.getSeats()
                    && oldTable.getCustomerCount() == newTable.getCustomerCount();
        }
    }
}
