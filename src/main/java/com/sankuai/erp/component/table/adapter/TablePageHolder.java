/*
 * Holds one pager page, a `TableRecyclerView` inflated from `table_tab_content`, with the table
 * click listener attached once when it is built. It forwards the table list and the selected table
 * to that view, with null-view guards. It also records the page index and whether the page is
 * currently the primary one. `TablePagerAdapter` creates, pools and reuses these holders, reading
 * both flags.
 */
package com.sankuai.erp.component.table.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.listener.OnTableActionListener;
import com.sankuai.erp.component.table.widget.TableRecyclerView;
import com.sankuai.erp.framework.business.bean.Table;

import java.util.List;

public class TablePageHolder   {
    private boolean selected;
    private TableRecyclerView recyclerView;
    /**
     * Page index last assigned by `instantiateItem`; compared with the current page in
     * `getItemPosition`.
     */
    private int position;

    TablePageHolder(LayoutInflater inflater,
                    ViewGroup container,
                    OnTableActionListener<Table> listener) {
        // Not attached to the container here; the pager adapter adds the view itself in
        // `instantiateItem`.
        recyclerView = (TableRecyclerView) inflater.inflate(R.layout.table_tab_content, container, false);
        recyclerView.setOnTableClickListener(listener);
    }

    public void refresh() {
        if (recyclerView != null) {
            // Only schedules a redraw; it does not rebind the list.
            recyclerView.postInvalidate();
        }
    }

    public void setTables(List<Table> data) {
        if (recyclerView != null)
        recyclerView.setData(data);
    }

    public void setSelectedTable(Table selectedTable) {
        if (recyclerView != null) {
            recyclerView.setCurrentSelectedTable(selectedTable);
        }
    }

    public void clear() {
        if (recyclerView != null) {
            // Drops the page's data before the holder is returned to the pool.
            recyclerView.setData(null);
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public TableRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
