/*
 * Holds a previous and a current table list for DiffUtil and shifts them on each updateList call.
 * Items count as the same when table id and virtual number both match, and their content counts as
 * unchanged when name and selected flag agree.
 */
package com.sankuai.erp.component.table.widget.util;

import android.support.v7.util.DiffUtil;

import com.sankuai.erp.framework.business.bean.Table;

import java.util.List;

/**
 * 数据增量更新器。用于查找两个 list 数据的差异进一步定向更新。
 */
public class TableDiffCallback extends DiffUtil.Callback {
    private List<Table> newList;
    private List<Table> oldList;

    public void updateList(List<Table> newList) {
        // While both lists are empty, only newList is set, leaving the old side at size 0 so the
        // first real list diffs against nothing. For example, update(A) then update(B) gives old =
        // A and new = B.
        if (getOldListSize() == 0 && getNewListSize() == 0) {
            // 当前界面没有数据
            this.newList = newList;
        } else {
            oldList = this.newList;
            this.newList = newList;
        }
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Table oldTable = oldList.get(oldItemPosition);
        Table newTable = newList.get(newItemPosition);
        return oldTable.getTableId() == newTable.getTableId()
                && oldTable.getVirtualNum() == newTable.getVirtualNum();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return isSameContent(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    /**
     * 两个 ItemType 相等的话，检查内容是否相等
     */
    private boolean isSameContent(Table oldTable, Table newTable) {
        // A null new item or a different runtime class counts as changed content.
        if (newTable == null || oldTable.getClass() != newTable.getClass()) {
            return false;
        }
        // 比较名称和选中状态是否相同
        return isEqualSafe(oldTable.getName(), newTable.getName())
                && oldTable.isSelected() == newTable.isSelected();
    }

    private boolean isEqualSafe(Object obj1, Object obj2) {
        // Two nulls count as equal.
        return obj1 == null ? (obj2 == null) : obj1.equals(obj2);
    }
}
