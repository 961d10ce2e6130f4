/*
 * Backs a `ViewPager` with one page per table area. Page 0 lists the tables of every area, and
 * page n lists those of area n. Only entries with virtualNum 0 are listed, and each page ends with
 * a 2000000 add placeholder carrying that page's area id. Pages come from a weak-reference pool of
 * `TablePageHolder`s. The primary page is tracked in `currentHolder` and `currentPosition`,
 * receives `selectedTable`, and is rebuilt on each data-set change because `getItemPosition` marks
 * it as gone. The adapter also acts as the merge-data provider, giving each table a count and a
 * summed debt across entries that share its tableId.
 */
package com.sankuai.erp.component.table.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.listener.OnMergeTableChangedListener;
import com.sankuai.erp.component.table.listener.OnTableActionListener;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 桌位列表的ViewPager适配器
 */
public class TablePagerAdapter extends PagerAdapter implements OnMergeTableChangedListener {

    private LayoutInflater inflater;
    /**
     * 子View缓存池
     */
    private HolderPool<TablePageHolder> holderPool;

    private OnTableActionListener<Table> listener;

    /**
     * 当前显示的Holder，主要用于刷新动作
     */
    private TablePageHolder currentHolder;

    /**
     * 当前页码
     */
    private int currentPosition = -1;

    /**
     * 当前选中的桌台
     */
    private Table selectedTable;
    /**
     * 分区桌台信息
     */
    private List<TableArea> areas;

    private List<Table> tables;

    @Override
    public MergeTableData getMergeData(Object object) {
        return computeTableInfo((Table) object);
    }

    public TablePagerAdapter(Context context, OnTableActionListener<Table> listener) {
        this.holderPool = new HolderPool<>();
        this.areas = new ArrayList<>();
        this.tables = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // An empty area list gives no pages.
        return CollectionUtils.isEmpty(areas) ? 0 : areas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((TablePageHolder) object).getRecyclerView() == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses a pooled holder when one is still reachable, otherwise inflates a new page.
        TablePageHolder page = holderPool.acquire();
        if (null == page) {
            page = new TablePageHolder(inflater, container, listener);
        }
        page.setPosition(position);
        // Registers this adapter as the merge-data source only once per recycler view, so reused
        // holders keep the existing registration.
        if (page.getRecyclerView() != null && null == page.getRecyclerView().getOnMergeTableChangedListener()) {
            page.getRecyclerView().setOnMergeTableChangedListener(this);
        }

        bindHolder(page, position);

        container.addView(page.getRecyclerView());
        return page;
    }

    private void bindHolder(TablePageHolder page, int position) {
        page.setTables(getTablesForPage(position));
    }

    /**
     * For areas [A, B, C], position 0 lists A's, B's and C's tables then a placeholder with A's
     * id, while position 2 lists C's tables then a placeholder with C's id.
     */
    private List<Table> getTablesForPage(int position) {
        List<Table> list = new ArrayList<>();
        if (areas.size() > 0) {
            if (position == 0) {
                for (int i = 0; i < areas.size(); i++) {
                    addAreaTables(list, areas.get(i));
                }
            } else if (position < areas.size()) {
                addAreaTables(list, areas.get(position));
            }
        }
        //布局添加按钮 (此处只是为了占位使用，特殊数据写死，便于判断)
        if (position < areas.size()) {
            list.add(Table.builder().tableId(2000000).areaId(areas.get(position).getAreaId()).build());
        }
        return list;
    }

    private void addAreaTables(List<Table> list, TableArea area) {
        for (Table t : tables) {
            // Only entries with virtualNum 0 are listed; virtual entries count only through
            // `computeTableInfo`.
            if (t.getAreaId() == area.getAreaId() && t.getVirtualNum() == 0) {
                list.add(t);
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        TablePageHolder holder = (TablePageHolder) object;
        // Acts only when the primary page changes: the old page is unflagged and the new one is
        // flagged and redrawn before it receives the selected table.
        if (holder != currentHolder) {
            if (currentHolder != null && currentHolder.isSelected()) {
                currentHolder.setSelected(false);
            }
            if (holder != null && !holder.isSelected()) {
                holder.setSelected(true);
                holder.refresh();
            }
            this.currentHolder = holder;
            this.currentPosition = position;
            if (currentHolder != null) {
                currentHolder.setSelectedTable(selectedTable);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        TablePageHolder holder = (TablePageHolder) object;
        container.removeView(holder.getRecyclerView());
        // Clears the page's data before pooling so a reused holder never shows stale tables.
        holder.clear();
        this.holderPool.recycle(holder);
    }

    @Override
    public int getItemPosition(Object object) {
        // `POSITION_NONE` for the current page makes `notifyDataSetChanged` destroy and
        // re-instantiate it with fresh data, while other pages are kept.
        return ((TablePageHolder) object).getPosition() == currentPosition ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return areas.get(position).getName();
    }

    /**
     * Applied at once to the current page; other pages receive it when they become primary in
     * `setPrimaryItem`.
     */
    public void setSelectedTable(Table selectedTable) {
        this.selectedTable = selectedTable;
        if (currentHolder != null) {
            currentHolder.setSelectedTable(this.selectedTable);
        }
    }

    public void setAreas(List<TableArea> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    /**
     * Stored without a refresh; `refreshCurrent` is needed to show the new tables.
     */
    public void setTables(List<Table> tables) {
        this.tables = tables;
    }

    public void refreshCurrent() {
        if (currentHolder != null) {
            // Rebinds the current page from the latest tables, then notifies so the pager
            // re-instantiates that page via `getItemPosition`.
            bindHolder(currentHolder, currentPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * Weak references let the garbage collector reclaim idle holders; `acquire` hands them out
     * oldest first and skips references already cleared.
     */
    private static class HolderPool<T extends TablePageHolder> {
        private LinkedList<WeakReference<T>> recycled = new LinkedList<>();

        HolderPool() {
        }

        void recycle(T holder) {
            recycled.add(new WeakReference<>(holder));
        }

        T acquire() {
            while (!recycled.isEmpty()) {
                WeakReference<T> ref = recycled.removeFirst();
                if (ref == null || ref.get() == null) {
                    continue;
                }
                return ref.get();
            }
            return null;
        }
    }

    /**
     * 组合桌台: 获取角标数字，未结帐的桌台金额
     */
    public MergeTableData computeTableInfo(Table table) {
        int count = 1;
        int debt = 0;
        for (int i = 0; i < tables.size(); i++) {
            Table t = tables.get(i);
            if (ObjectUtils.equalsNullSafe(table.getTableId(), t.getTableId())) {
                if (t.getVirtualNum() != 0) {
                    count++;
                }
                if (ObjectUtils.equalsNullSafe(t.getStatus(), TableStatusEnum.EATING)) {
                    // A null debt on an EATING entry adds 0.
                    debt = debt + BoxUtils.unboxOrDefault(t.getDebt(), 0);
                }
            }
        }
        return MergeTableData.builder()
                .num(count)
                .debt(debt)
                .build();
    }
}
