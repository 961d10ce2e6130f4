/*
 * Adds single selection to DiffBaseAdapter: the selected position and item live here and are
 * recomputed whenever a new list is supplied. The selection stays on the matching item, else falls
 * back to the first row, else is cleared. Every holder gets click and long-click handlers that
 * route through dispatchClick. There, a tap on a selectable row moves the selection and rebinds
 * the old and new rows before the listener is told. Subclasses provide the holders, say which view
 * types can be selected, and read getSelectedPosition while binding.
 */
package com.sankuai.erp.dish.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.List;

public abstract class SingleSelectAdapter<M, V extends RecyclerView.ViewHolder> extends DiffBaseAdapter<M, V> {

    private int selectedPosition = NO_POSITION;
    private M selectedItem;
    private ItemMatcher<M> itemMatcher;

    public SingleSelectAdapter(@NonNull DiffUtil.ItemCallback<M> itemCallback, @NonNull ItemMatcher<M> itemMatcher) {
        super(itemCallback);
        this.itemMatcher = itemMatcher;
    }

    @NonNull
    @Override
    public final V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final V holder = createItemViewHolder(parent, viewType);
        if (holder != null) {
            // A view keeps only one click listener, so these replace any listener the holder set
            // on its item view while being built; every tap goes through dispatchClick here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchClick(holder.itemView, holder.getAdapterPosition());
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return dispatchLongClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void replaceItems(List<M> dataList, boolean useDiff) {
        // Selection is computed before the differ gets the new list, so the rebind check for a
        // changed selection runs against the list the differ still holds.
        updateSelection(dataList);
        super.replaceItems(dataList, useDiff);
    }

    @NonNull
    protected abstract V createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract boolean isSelectableType(int viewType);

    protected int getSelectedPosition() {
        return selectedPosition;
    }

    public M getSelectedItem() {
        return selectedItem;
    }

    private void updateSelection(List<M> dataList) {
        final int originPosition = selectedPosition;

        if (!CollectionUtils.isEmpty(dataList)) {
            int size = dataList.size();
            boolean find = false;

            for (int i = 0; i < size; i++) {
                M item = dataList.get(i);
                // E.g. if the selected category with id 7 moves from index 2 to index 5, the
                // selection becomes 5 and the new object replaces the old one.
                if (selectedItem != null && item != null && itemMatcher.isSameItem(selectedItem, item)) {
                    find = true;
                    selectedPosition = i;
                    selectedItem = item;
                    break;
                }
            }

            // No match, or nothing selected before, selects index 0, whatever type that row is.
            if (!find) {
                selectedPosition = 0;
                selectedItem = dataList.get(0);
            }
        } else {
            selectedPosition = NO_POSITION;
            selectedItem = null;
        }

        // Only the new row is notified, and only when the index changed.
        if (originPosition != selectedPosition) {
            notifyItemSelectionChanged(selectedPosition);
        }
    }

    private void notifyItemSelectionChanged(int position) {
        if (hasItem(position)) {
            notifyItemChanged(position);
        }
    }

    @Override
    protected void dispatchClick(View itemView, int position) {
        int viewType = getItemViewType(position);
        if (!isSelectableType(viewType)) {
            super.dispatchClick(itemView, position);
            return;
        }

        // Tapping the row that is already selected does nothing: no rebind and no listener call.
        if (canDispatchAt(position) && position != selectedPosition) {
            int oldSelectPosition = selectedPosition;
            selectedPosition = position;
            selectedItem = getItem(selectedPosition);
            notifyItemSelectionChanged(oldSelectPosition);
            notifyItemSelectionChanged(selectedPosition);
            super.dispatchClick(itemView, position);
        }
    }

    public interface ItemMatcher<M> {
        boolean isSameItem(@NonNull M first, @NonNull M second);
    }
}
