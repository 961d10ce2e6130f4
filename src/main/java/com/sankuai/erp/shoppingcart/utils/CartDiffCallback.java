/*
 * Keeps two position-indexed snapshot arrays of a dish list so that DiffUtil can compare the
 * previous submission with the current one. Each submitList call first copies the current
 * snapshots into the old slots, then rebinds the new slots from the given DishInfo list. DiffUtil
 * then reads the sizes and snapshots through the Callback methods. Snapshot objects are created
 * once per position and rebound afterwards, so both arrays may hold stale entries past their
 * sizes, and only positions below newSize and oldSize are meaningful.
 */
package com.sankuai.erp.shoppingcart.utils;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.List;

/**
 * 购物车菜品列表差量计算
 *
 * 保存新旧两份数据快照，用于比较列表项是否变化
 */
public class CartDiffCallback extends DiffUtil.Callback {

    /**
     * Count of valid positions in newItems; entries at or above it are leftovers from a longer
     * earlier list.
     */
    private int newSize;
    private int oldSize;
    private SparseArray<ItemSnapshot> oldItems = new SparseArray<>();
    private SparseArray<ItemSnapshot> newItems = new SparseArray<>();

    /**
     * Call before each DiffUtil.calculateDiff run. Example: submitting 3 dishes leaves oldSize 0
     * and newSize 3, so every row is an insertion. Submitting 2 dishes next gives oldSize 3 and
     * newSize 2, and newItems[2] still holds the third dish but lies out of range.
     */
    public void submitList(List<DishInfo> dishInfoList) {
        // While both sizes are zero there is nothing to carry over, so the copy is skipped and the
        // first submission diffs against an empty old list.
        if (!bothListsEmpty()) {
            moveNewToOld();
        }
        fillNewItems(dishInfoList);
    }

    /**
     * 新旧列表是否都为空
     *
     * @return 都空列表返回true
     */
    private boolean bothListsEmpty() {
        return getNewListSize() == 0 && getOldListSize() == 0;
    }

    @Override
    public int getNewListSize() {
        return newSize;
    }

    @Override
    public int getOldListSize() {
        return oldSize;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil passes positions within the reported sizes, so both lookups hit slots already
        // filled by fillNewItems or moveNewToOld.
        ItemSnapshot newItem = newItems.get(newItemPosition);
        ItemSnapshot oldItem = oldItems.get(oldItemPosition);
        // Identity is the uuid alone; changes to the other fields are left to areContentsTheSame.
        return TextUtils.equals(oldItem.itemId, newItem.getItemId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ItemSnapshot newItem = newItems.get(newItemPosition);
        ItemSnapshot oldItem = oldItems.get(oldItemPosition);
        return oldItem.isSameAs(newItem);
    }

    private void fillNewItems(List<DishInfo> dishInfoList) {
        if (CollectionUtils.isEmpty(dishInfoList)) {
            // A null or empty list only zeroes the size, and the existing snapshots are kept for
            // reuse.
            newSize = 0;
            return;
        }
        newSize = dishInfoList.size();

        ItemSnapshot newItem;
        DishInfo dish;
        for (int i = 0; i < newSize; i++) {
            // Reuses the snapshot in this slot when one exists, allocating only for positions
            // never filled before.
            newItem = newItems.get(i);
            if (newItem == null) {
                newItem = new ItemSnapshot();
                newItems.put(i, newItem);
            }
            dish = dishInfoList.get(i);
            newItem.bindFromDish(dish);
        }
    }

    private void moveNewToOld() {
        // The old size takes the previous new size even when that is zero. Submitting an empty
        // list twice after a non-empty one therefore ends with both sizes at zero.
        this.oldSize = newSize;
        if (oldSize == 0) {
            return;
        }

        ItemSnapshot oldItem;
        ItemSnapshot newItem;
        for (int i = 0; i < oldSize; i++) {
            oldItem = oldItems.get(i);
            if (oldItem == null) {
                oldItem = new ItemSnapshot();
                oldItems.put(i, oldItem);
            }
            newItem = newItems.get(i);
            // Copies field values instead of sharing the object, because fillNewItems rebinds the
            // new snapshot in place right after this.
            oldItem.bindFrom(newItem);
        }
    }

    /**
     * Flat copy of the DishInfo values compared between submissions: uuid, status value,
     * getCurrentPrice, getModifyTime, the summed status values of the side dishes, and
     * getCountInt, stored under the field names shown.
     */
    private static class ItemSnapshot {

        private String itemId;
        private int status;
        private int count;
        private long amount;
        private int subtotal;
        private int rank;

        public String getItemId() {
            return itemId;
        }

        public int getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }

        public long getAmount() {
            return amount;
        }

        public int getSubtotal() {
            return subtotal;
        }

        public int getRank() {
            return rank;
        }

        void bindFromDish(DishInfo dish) {
            reset();
            if (dish == null) {
                return;
            }
            itemId = dish.getUuid();
            // dish.getStatus() must be non-null here, and so must each side dish's status read in
            // sideDishCount.
            status = dish.getStatus().getValue();
            count = dish.getCurrentPrice();
            amount = dish.getModifyTime();
            subtotal = sideDishCount(dish);
            rank = dish.getCountInt();
        }

        void bindFrom(ItemSnapshot other) {
            reset();
            if (other == null) {
                return;
            }
            itemId = other.getItemId();
            status = other.getStatus();
            count = other.getCount();
            amount = other.getAmount();
            subtotal = other.getSubtotal();
            rank = other.getRank();
        }

        private void reset() {
            itemId = "";
            count = 0;
            amount = 0;
            rank = 0;
        }

        /**
         * Sums getStatus().getValue() over the side dishes, so values 1 and 2 give 3, and no side
         * dishes give 0.
         */
        private int sideDishCount(DishInfo dish) {
            List<DishInfo> sideDishes = dish.getSideDishes();
            if (CollectionUtils.isEmpty(sideDishes)) {
                return 0;
            }
            int subtotal = 0;
            for (DishInfo sideDish : sideDishes) {
                subtotal += sideDish.getStatus().getValue();
            }
            return subtotal;
        }

        /**
         * A null other counts as changed. The fields are compared one by one, the first difference
         * returns false, and all six must match for a true result.
         */
        boolean isSameAs(ItemSnapshot other) {
            if (other == null) {
                return false;
            }

            if (!TextUtils.equals(itemId, other.getItemId())) {
                return false;
            }

            //菜品状态位发生变化
            if (status != other.getStatus()) {
                return false;
            }

            if (count != other.getCount()) {
                return false;
            }

            //更新时间变化
            if (amount != other.getAmount()) {
                return false;
            }

            //小料总数变化
            if (subtotal != other.getSubtotal()) {
                return false;
            }

            return rank == other.getRank();
        }
    }
}
