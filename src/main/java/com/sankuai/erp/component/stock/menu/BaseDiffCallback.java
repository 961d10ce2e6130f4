/*
 * Keeps the previous and current lists for a DiffUtil comparison; setNewDataList moves the current
 * list into the old slot before storing the new one, so each call is compared against the list
 * before it.
 */
package com.sankuai.erp.component.stock.menu;

import android.support.v7.util.DiffUtil;

import java.util.List;

public abstract class BaseDiffCallback<T> extends DiffUtil.Callback {
    protected List<T> mOldDataList;
    protected List<T> mNewDataList;

    public void setNewDataList(List<T> newDataList) {
        int newListSize = getNewListSize();
        int oldListSize = getOldListSize();
        // When both lists are empty or null, the old list stays as it was and only the new list is
        // replaced.
        if (newListSize == 0 && oldListSize == 0) {
            mNewDataList = newDataList;
        } else {
            mOldDataList = mNewDataList;
            mNewDataList = newDataList;
        }
    }

    @Override
    public int getOldListSize() {
        return mOldDataList == null ? 0 : mOldDataList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewDataList == null ? 0 : mNewDataList.size();
    }
}
