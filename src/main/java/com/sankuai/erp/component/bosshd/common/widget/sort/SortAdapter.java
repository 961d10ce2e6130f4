/*
 * Shows Describable items as text rows and reorders the backing list in place when a drag reports
 * a move. SortItemTouchHelper's callback calls onItemMove, which swaps list entries and then
 * notifies RecyclerView. The adapter keeps the list reference it was given, so whoever holds that
 * list sees the new order.
 */
package com.sankuai.erp.component.bosshd.common.widget.sort;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.Describable;

import java.util.Collections;
import java.util.List;

public class SortAdapter<T extends Describable> extends RecyclerView.Adapter implements SortItemTouchHelper.OnItemMoveListener {
    private List<T> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView is declared to return SortViewHolder.
        bindItemView((SortViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public SortAdapter(List<T> items) {
        this.items = items;
    }

    public SortViewHolder createItemView(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.bosshd_item_sort, parent, false);
        return new SortViewHolder(view);
    }

    public void bindItemView(SortViewHolder holder, int position) {
        holder.itemText.setText(items.get(position).getDes());
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than failing.
        return null != items ? items.size() : 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every item in between by one, like a remove and insert. For
        // example, [A,B,C,D] moved 0 to 2 becomes B,A,C,D and then B,C,A,D.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        }
        if (fromPosition > toPosition) {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // Notified after the list changes, so rows that rebind read the new order.
        notifyItemMoved(fromPosition, toPosition);
    }

    static class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public SortViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.tvSortDes);
        }
    }
}
