/*
 * Abstract list laid out as a table: rows stack in a vertical linear layout with full-width
 * dividers, and the header view is a TableHeader built from the subclass's config. getHeader
 * throws a RuntimeException when getTableConfig returns null. Otherwise it stores the config in a
 * static field of TableConfigHolder and passes it to the header.
 */
package com.sankuai.erp.platform.ui.tableview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.platform.R;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

public abstract class TableView<T> extends BaseRecyclerView<T> {
    private TableHeader header;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerDecoration.Builder(getContext()).setMargin(0).setColor(getResources().getColor(R.color.platform_order_search_divider)).build();
    }

    /**
     * getTableConfig is called three times here, so subclasses should return the same config each
     * time; a later call returning null would pass the check but fail inside setup.
     */
    @Override
    protected View getHeader() {
        header = new TableHeader(getContext());
        if (getTableConfig() == null) {
            throw new RuntimeException("you mush config you table first!");
        }
        // A static field, so each table that builds its header replaces the config stored by the
        // table before it.
        TableConfigHolder.config = getTableConfig();
        header.setup(getTableConfig());
        return header;
    }

    protected abstract TableConfig2 getTableConfig();

}
