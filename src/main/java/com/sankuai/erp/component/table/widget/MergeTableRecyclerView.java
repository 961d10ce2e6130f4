/*
 * Table list used when merging tables. It fills a TableListAdapter, keeps one selected table that
 * the adapter is told about, and forwards item clicks to an OnTableActionListener together with
 * the Table at that position. Choosing a new table passes it to the adapter and refreshes only the
 * row of the table selected before.
 */
package com.sankuai.erp.component.table.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.component.table.adapter.TableListAdapter;
import com.sankuai.erp.component.table.listener.OnTableActionListener;
import com.sankuai.erp.framework.business.bean.Table;

import java.util.List;

/**
 * 合并桌子时的桌子列表
 *
 */

public class MergeTableRecyclerView extends BaseTableRecyclerView<Table, TableListAdapter> {

    private OnTableActionListener<Table> onTableClickListener;
    private Table selectedTable;

    public MergeTableRecyclerView(Context context) {
        this(context, null);
    }

    public MergeTableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MergeTableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        setHasFixedSize(true);
        // With no item animator, a row refreshed through refreshItem is redrawn without animation.
        setItemAnimator(null);
    }

    public void setData(List<Table> list) {
        if (adapter != null) {
            adapter.setData(list);
            invalidate();
        }
    }

    @Override
    public TableListAdapter getAdapter() {
        if (adapter == null) {
            // The first call comes from the superclass constructor, while selectedTable is still
            // null, so the adapter starts with no selection.
            adapter = new TableListAdapter(getContext(), null);
            adapter.setSelectedTable(selectedTable);
        }
        return adapter;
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
            // The old table is first looked up with equals. If that fails, every row with the same
            // table id and virtual number is refreshed, which still finds the row when the list
            // holds a different Table object for the same table.
            int index = dataList.indexOf(oldTable);
            if (index != -1) {
                refreshItem(index);
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    //按桌号和虚拟号找到原先选择的桌子
                    if (oldTable.getTableId() == dataList.get(i).getTableId() &&
                            oldTable.getVirtualNum() == dataList.get(i).getVirtualNum()) {
                        refreshItem(i);
                    }
                }
            }

        }
    }

    public void setOnTableClickListener(OnTableActionListener<Table> l) {
        this.onTableClickListener = l;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (onTableClickListener != null) {
            Table table = getAdapter().getDatas().get(position);
            onTableClickListener.onItemLongClick(view, position, table);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (onTableClickListener != null) {
            Table table = getAdapter().getDatas().get(position);
            onTableClickListener.onItemClick(view, position, table);
            // The long click is consumed whenever a listener is set; with no listener the event is
            // left unhandled.
            return true;
        }
        return false;
    }
}
