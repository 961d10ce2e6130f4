/*
 * Displays tables in a fixed five-column grid, with equal spacing on every side of each cell. The
 * adapter and its diff callback are created lazily by getTableAdapter, and getAdapter is
 * overridden to return the same instance. A selected table is kept and passed to the adapter, and
 * changing it rebinds only the old and new rows. Item clicks are forwarded to the listener
 * together with the table at the clicked position.
 */
package com.sankuai.erp.component.table.widget.change;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.component.table.widget.R;
import com.sankuai.erp.component.table.widget.listener.OnItemClickListener2;
import com.sankuai.erp.component.table.widget.util.TableDiffCallback;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.List;

/**
 * 使用RecyclerView 实现的TableView
 */

class ChangeTableRecyclerView extends RecyclerView implements ItemAdapter.ItemClickListener {


    private OnItemClickListener2<Table> itemClickListener;

    private ChangeTableAdapter adapter;
    private Table selectedTable;
    private int verticalSpacing;
    private int sideSpacing;

    private TableDiffCallback dataSource;

    public ChangeTableRecyclerView(Context context) {
        this(context, null);
    }

    public ChangeTableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // init runs from the constructor, so the adapter is created here through getTableAdapter
        // and registers this view for item clicks.
        init();
    }

    protected void init() {
        sideSpacing = getResources().getDimensionPixelSize(R.dimen.xn10);
        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.yn10);
        if (adapter == null) {
            adapter = getTableAdapter();
            adapter.setOnItemClickListener(this);
        }
        setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        setLayoutManager(gridLayoutManager);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets the same offsets on all four sides, so neighbouring items end up
                // two side spacings apart horizontally and two vertical spacings apart vertically.
                outRect.set(sideSpacing, verticalSpacing, sideSpacing, verticalSpacing);
            }
        });
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    public List<Table> getTables(){
        return getTableAdapter() != null ? getTableAdapter().getDatas() : null;
    }

    public void setTables(List<Table> tableInfos) {
        // After refresh replaces the adapter's data, notifyDataSetChanged rebinds every visible
        // item.
        getTableAdapter().refresh(tableInfos);
        getTableAdapter().notifyDataSetChanged();
        invalidate();
    }

    public ChangeTableAdapter getTableAdapter() {
        // Both objects are created on first use, so each caller, including getAdapter, gets the
        // same adapter.
        if (dataSource == null) {
            dataSource = new TableDiffCallback();
        }
        if (adapter == null) {
            adapter = new ChangeTableAdapter(getContext(), null, dataSource);
            adapter.setSelectedTable(selectedTable);
        }
        return adapter;
    }

    public void setItemClickListener(OnItemClickListener2<Table> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (itemClickListener != null) {
            // The click position indexes the adapter's own data list, which setTables fills.
            Table table = getTableAdapter().getDatas().get(position);
            itemClickListener.onItemClick(view, position, table);
        }
    }

    public void setSelectedTable(Table table) {
        // Moving the selection from A to B rebinds A's row and then B's; indexOf gives -1 for a
        // table that is not in the list, and isValidPosition then skips it.
        Table last = selectedTable;
        this.selectedTable = table;
        adapter.setSelectedTable(selectedTable);
        // When both the old and the new selection are null, nothing needs rebinding.
        if (last != null || selectedTable != null) {
            List<Table> tables = getTables();
            this.refreshItem(tables.indexOf(last));
            this.refreshItem(tables.indexOf(selectedTable));
        }
    }

    private void refreshItem(int pos) {
        if (getTableAdapter() != null && isValidPosition(pos)) {
            getTableAdapter().notifyItemChanged(pos);
        }
    }

    private boolean isValidPosition(int pos) {
        return pos >= 0 && pos < getItemCount2();
    }

    private int getItemCount2() {
        return getTableAdapter() != null ? getTableAdapter().getItemCount(): 0;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }

    @Override
    public Adapter getAdapter() {
        return getTableAdapter();
    }


}
