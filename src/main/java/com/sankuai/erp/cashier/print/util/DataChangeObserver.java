/*
 * Turns every RecyclerView adapter notification, whether a full change or a ranged change, insert,
 * remove or move, into a single call to the abstract onDataChanged hook. Subclasses get no
 * positions or counts; they only learn that the adapter's contents changed and must re-read
 * whatever state they need.
 */
package com.sankuai.erp.cashier.print.util;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter中数据改变的监听器
 */
public abstract class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    /**
     * 数据修改时调用
     */
    public abstract void onDataChanged();

    @Override
    public void onChanged() {
        super.onChanged();

        // A full refresh reaches the hook the same way as ranged edits, so subclasses cannot tell
        // the two apart.
        onDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);

        onDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);

        onDataChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);

        onDataChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);

        onDataChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);

        onDataChanged();
    }
}
