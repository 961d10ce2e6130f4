/*
 * Holds the list shown by a RecyclerView adapter and turns each replacement of that list into
 * adapter notifications. setItems picks the notifications by case: clearing, first fill, an
 * index-by-index update, or a DiffUtil comparison driven by the supplied item callback. The items
 * field is the only shared state; getItemCount and getItem read it, giving 0 and null while it is
 * null.
 */
package com.sankuai.erp.dish.diffutil;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public class ListDiffHelper<M> {
    private final RecyclerView.Adapter adapter;

    /**
     * Null until the first non-null setItems and again after clearing; the list passed to setItems
     * is stored by reference.
     */
    private List<M> items;

    private DiffUtil.ItemCallback<M> itemCallback;

    public ListDiffHelper(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<M> itemCallback) {
        this.itemCallback = itemCallback;
        this.adapter = adapter;
    }

    public List<M> getItems() {
        return items;
    }

    /**
     * Returns null for a null list or for a position outside 0 to size-1 instead of throwing.
     */
    public M getItem(int position) {
        if (items == null) {
            return null;
        } else if (position < 0 || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<M> newItems, boolean asynchronously) {
        // Compared by identity: passing the same list instance again does nothing, even if its
        // contents were changed in place. This also makes null followed by null a no-op.
        if (newItems == items) {
            return;
        }
        if (newItems == null) {
            int removedCount = items.size();

            // Cleared before notifying so that the item count is already 0
            // when onItemRangeRemoved is called
            items = null;


            adapter.notifyItemRangeRemoved(0, removedCount);

        } else if (items == null) {
            items = newItems;

            adapter.notifyItemRangeInserted(0, newItems.size());

        } else if (!asynchronously) {
            // Without a diff, rows are matched by index. Example: 5 old and 3 new items remove
            // positions 3 and 4, then mark 0 to 2 changed; 3 old and 5 new mark 0 to 2 changed,
            // then insert 3 and 4. Payload 0 matches the one the diff path returns.
            int oldSize = items.size();
            int newSize = newItems.size();

            items = newItems;

            if (oldSize == newSize) {
                adapter.notifyItemRangeChanged(0, oldSize, 0);
            } else if (oldSize < newSize) {
                adapter.notifyItemRangeChanged(0, oldSize, 0);
                adapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            } else {
                adapter.notifyItemRangeRemoved(newSize, oldSize - newSize);
                adapter.notifyItemRangeChanged(0, newSize, 0);
            }

        } else {
            // The diff must be computed before items is replaced, because the callback reads items
            // as the old list; only after the swap is the result dispatched to the adapter.
            DiffUtil.DiffResult diffResult = calculateDiff(newItems);

            items = newItems;

            diffResult.dispatchUpdatesTo(adapter);
        }
    }

    @NonNull
    private DiffUtil.DiffResult calculateDiff(final List<M> newList) {
        // The final true turns on move detection, so reordered items are reported as moves; every
        // changed item gets payload 0 from getChangePayload.
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return items.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areItemsTheSame(items.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areContentsTheSame(items.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                return 0;
            }
        }, true);
    }
}
