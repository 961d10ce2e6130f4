/*
 * Base for list adapters whose rows come from a ListDiffHelper, which owns the item list, swaps in
 * new lists with or without diffing, and answers counts and item lookups. Row clicks go through
 * dispatchClick and dispatchLongClick. These forward to the single registered ItemClickListener
 * only when one is set and a non-null item exists at that position.
 */
package com.sankuai.erp.dish.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.dish.diffutil.ListDiffHelper;

import java.util.List;

public abstract class DiffBaseAdapter<M, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    public static final int NO_POSITION = -1;
    private ItemClickListener<M> itemListener;
    private ListDiffHelper<M> differ;

    public DiffBaseAdapter(@NonNull DiffUtil.ItemCallback<M> itemCallback) {
        differ = new ListDiffHelper<>(this, itemCallback);
    }

    /**
     * 获取当前adapter中的所有项目
     *
     */
    public List<M> getItems() {
        return differ.getItems();
    }

    /**
     * 刷新全部数据
     */
    public void replaceItems(List<M> data) {
        // Delegates to the two-argument form, so a subclass override of that form also covers this
        // call.
        replaceItems(data, true);
    }

    /**
     * 刷新全部数据
     *
     * @param useDiff 是否启用diff功能，默认启用
     */
    public void replaceItems(List<M> data, boolean useDiff) {
        differ.setItems(data, useDiff);
    }

    /**
     * 触发点击事件
     *
     */
    protected void dispatchClick(View itemView, int position) {
        if (canDispatchAt(position)) {
            itemListener.onItemClick(itemView, position, getItem(position));
        }
    }

    protected boolean dispatchLongClick(View itemView, int position) {
        if (canDispatchAt(position)) {
            // Without a listener or an item, the long press returns false, so it is not consumed.
            return itemListener.onItemLongClick(itemView, position, getItem(position));
        }
        return false;
    }

    public void setItemListener(ItemClickListener<M> itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 判断在position位置是否有item
     *
     */
    protected boolean hasItem(int adapterPosition) {
        return differ.getItem(adapterPosition) != null;
    }

    /**
     * 在指定的位置上，是否可以触发点击事件
     *
     */
    protected boolean canDispatchAt(int position) {
        return itemListener != null && hasItem(position);
    }

    public M getItem(int position) {
        return differ.getItem(position);
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    /**
     * Left empty because subclasses bind in the payload overload; it only satisfies
     * RecyclerView.Adapter's abstract method.
     */
    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {

    }

}
