/*
 * DiffUtil callback base over two table lists that callers rotate with updateData; subclasses
 * supply areContentsTheSame and read oldList and newList directly.
 */
package com.sankuai.erp.component.table.util;

import android.support.v7.util.DiffUtil;

import com.sankuai.erp.framework.business.bean.Table;

import java.util.List;

/**
 * @描述: 桌子列表的 DiffUtil 回调，按桌号和虚拟号判断是否为同一项
 */
public abstract class TableDiffCallback extends DiffUtil.Callback {

    protected List<Table> oldList;
    protected List<Table> newList;

    /**
     * Each call moves the current new list into the old slot, so after updateData(A) and then
     * updateData(B) the diff compares A against B. While both lists are null or empty, the data
     * only replaces newList and oldList is left as it was.
     */
    public void updateData(List<Table> data) {
        //两个列表都为空时只记录新列表，否则原先的新列表变为旧列表
        if (getOldListSize() == 0 && getNewListSize() == 0) {
            newList = data;
        } else {
            oldList = newList;
            newList = data;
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
        return oldTable.getTableId() == newTable.getTableId() && oldTable.getVirtualNum() == newTable.getVirtualNum();
    }


}
