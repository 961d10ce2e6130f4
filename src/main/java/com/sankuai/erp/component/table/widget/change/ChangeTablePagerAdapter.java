/*
 * Provides one ViewPager page per table area. Each page inflates a ChangeTableRecyclerView filled
 * with tables that match the status and area, with the current table left out. The synthetic
 * all-area tab, recognised by ALL_AREA_ID, instead gathers the matching tables of every real area.
 * The dialog sets the current table, status and listener before attaching the adapter.
 * setPrimaryItem re-targets the shown page's RecyclerView, applying the selection there and
 * keeping a bottom shadow in step with scrolling.
 */
package com.sankuai.erp.component.table.widget.change;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.widget.listener.OnItemClickListener2;
import com.sankuai.erp.component.table.widget.R;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 换桌弹框中ViewPager适配器
 */
class ChangeTablePagerAdapter extends PagerAdapter {

    /**
     * Area id the presenter gives the prepended "全部" tab; instantiateItem and TableFilter test for
     * it.
     */
    static final int ALL_AREA_ID = 1000000;

    private Context context;
    private List<TableArea> areas;
    private List<Table> tables;
    private TableStatusEnum status;
    /**
     * Points at the RecyclerView of the page most recently instantiated or made primary;
     * setSelectedTable writes to it.
     */
    private ChangeTableRecyclerView recyclerView;
    private View bottomShadow;

    private Table currentTable;
    private Table selectedTable;
    private OnItemClickListener2<Table> listener;

    /**
     * @param areas  区域，保存在tab上
     * @param tables 保存在每个recyclerView
     */
    ChangeTablePagerAdapter(Context context, List<TableArea> areas, List<Table> tables) {
        this.context = context;
        this.areas = areas;
        this.tables = tables;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(areas) ? 0 : areas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.table_change_layout, null);
        recyclerView = view.findViewById(R.id.rv_change_table);
        recyclerView.setItemClickListener(listener);

        // With no current table both values stay 0, so only a table with id 0 and virtual number 0
        // would be left out.
        int currentTableId = 0;
        int currentVirtualNum = 0;
        if (null != currentTable) {
            currentTableId = currentTable.getTableId();
            currentVirtualNum = currentTable.getVirtualNum();
        }

        List<Table> filteredTables;
        // Pages are indexed by area position; getCount is 0 when areas is empty, so no page is
        // built then.
        TableArea currentArea = areas.get(position);
        if (currentArea != null && ALL_AREA_ID == currentArea.getAreaId()) {
            //全部:不能包括原桌台
            filteredTables = getAllAreaTables(currentTableId, currentVirtualNum);
        } else {
            // filterTables gives null for a null area or an empty table list, and that null is
            // passed straight to setTables.
            filteredTables = filterTables(status, currentTableId, currentVirtualNum, currentArea, tables);
        }

        recyclerView.setTables(filteredTables);
        container.addView(view);
        return view;
    }

    /**
     * 全部区域桌子
     */
    private List<Table> getAllAreaTables(int currentTableId, int currentVirtualNum) {
        List<Table> allAreaTables = new ArrayList<>();
        if (CollectionUtils.isEmpty(tables) || CollectionUtils.isEmpty(areas)) {
            return allAreaTables;
        }
        // Starts at index 1 to skip the all-area tab, which the presenter puts first. Results are
        // grouped in area order; for example, areas [全部, A, B] list A's matching tables and then
        // B's.
        for (int i = 1; i < areas.size(); i++) {
            TableArea area = areas.get(i);
            allAreaTables.addAll(CollectionUtils.filter(tables, new TableFilter(status, currentTableId, currentVirtualNum, area)));
        }

        return allAreaTables;
    }

    private List<Table> filterTables(TableStatusEnum status, int currentTableId,
                                     int currentVirtualNum, TableArea area, List<Table> tables) {
        List<Table> filteredTables = null;
        if (null != area && !CollectionUtils.isEmpty(tables)) {
            filteredTables = CollectionUtils.filter(tables,
                    new TableFilter(status, currentTableId, currentVirtualNum, area));
        }
        return filteredTables;
    }

    /**
     * Keeps a table when its status matches and it is not the current table, and, unless the area
     * is the all-area tab, when it belongs to the given area.
     */
    private static class TableFilter implements CollectionUtils.Predicate<Table> {

        private TableStatusEnum status;
        private int tableId;
        private int virtualNum;
        private TableArea area;

        TableFilter(TableStatusEnum status, int tableId, int virtualNum, TableArea area) {
            this.status = status;
            this.tableId = tableId;
            this.virtualNum = virtualNum;
            this.area = area;
        }

        @Override
        public boolean test(Table table) {
            // 按状态和区域过滤，不能选择原桌台
            boolean statusCheck = false;
            //过滤掉tableId和虚拟台号都相同的桌台
            boolean isCurrentTable = table.getTableId() == tableId && table.getVirtualNum() == virtualNum;
            boolean isCurrentArea = table.getAreaId() == area.getAreaId();
            // FREE_OPENING_EATING accepts any of three statuses; every other value, null included,
            // needs an exact match.
            if (TableStatusEnum.FREE_OPENING_EATING == status) {
                statusCheck = table.getStatus() == TableStatusEnum.FREE || table.getStatus() == TableStatusEnum.OPENING || table.getStatus() == TableStatusEnum.EATING;
            } else {
                statusCheck = table.getStatus() == status;
            }

            // The all-area tab drops the area check, keeping only the status and not-current
            // tests.
            if (ALL_AREA_ID == area.getAreaId()) {
                return statusCheck && !isCurrentTable;
            } else {
                return statusCheck && isCurrentArea && !isCurrentTable;
            }
        }
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        View view = (View) object;
        // A null page object is logged and ignored.
        if (null == view) {
            SdkLog.error("ChangeTablePagerAdapter", LogMessages.formatDesktopV("- 展示换桌Dialog - 当前view为null"));
            return;
        }
        recyclerView = view.findViewById(R.id.rv_change_table);
        recyclerView.setSelectedTable(selectedTable);

        // The field is re-pointed to the shown page's shadow, and the scroll listener below reads
        // this field when it fires.
        bottomShadow = view.findViewById(R.id.bottom_shadow);
        updateBottomShadow(recyclerView, bottomShadow);
        // The tag marks a RecyclerView that already has the scroll listener, so repeated primary
        // calls do not stack listeners.
        if (recyclerView.getTag(R.id.bottom_shadow) == null) {
            recyclerView.setTag(R.id.bottom_shadow, Boolean.TRUE);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getAdapter() != null) {
                        updateBottomShadow(recyclerView, bottomShadow);
                    }
                }
            });
        }
    }

    /**
     * 不到底部就显示阴影
     *
     * @param recyclerView 对应的recyclerView
     * @param shadow       阴影view
     */
    private void updateBottomShadow(RecyclerView recyclerView, View shadow) {
        // Assumes a LinearLayoutManager and a set adapter. The shadow hides once the last item is
        // fully visible; for example, with 12 items it hides when position 11 is fully visible and
        // shows at 8. An empty list gives -1 >= -1, so it stays hidden.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        shadow.setVisibility(layoutManager.findLastCompletelyVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page whenever the data set changes.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CollectionUtils.isEmpty(areas) ? null : areas.get(position).getName();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setStatus(TableStatusEnum status) {
        this.status = status;
    }

    public void setCurrentTable(Table currentTable) {
        this.currentTable = currentTable;
    }

    /**
     * Only the RecyclerView currently held gets the selection now; other pages pick it up in
     * setPrimaryItem when they are shown.
     */
    public void setSelectedTable(Table selectedTable) {
        this.selectedTable = selectedTable;
        if (null != recyclerView) {
            recyclerView.setSelectedTable(selectedTable);
        }
    }

    public void setListener(OnItemClickListener2<Table> listener) {
        this.listener = listener;
    }
}
