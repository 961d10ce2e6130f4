/*
 * DiffUtil callback that keeps the previous and current operation lists itself. setNewItems shifts
 * the current list to previous, items match when their keys are equal, and their contents match
 * when equals holds.
 */
package com.sankuai.erp.shoppingcart.operate;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

import java.util.List;

/**
 * DiffUtils的简化实现
 */
public class DishDiffCallback extends DiffUtil.Callback {

    List<OperateItemVO> oldItems;
    List<OperateItemVO> newItems;

    /**
     * While both lists are unset or empty, only the new list is set; otherwise the current new
     * list becomes the old one. Example: A then B leaves old=A and new=B.
     */
    public void setNewItems(List<OperateItemVO> list) {
        if (getNewListSize() == 0 && getOldListSize() == 0) {
            this.newItems = list;
        } else {
            this.oldItems = this.newItems;
            this.newItems = list;
        }
    }

    @Override
    public int getOldListSize() {

        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {

        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares the old item at oldItemPosition with the new one at newItemPosition;
        // TextUtils.equals treats two null keys as equal.
        OperateItemVO newItem = oldItems.get(oldItemPosition);
        OperateItemVO oldItem = newItems.get(newItemPosition);
        return TextUtils.equals(newItem.getKey(), oldItem.getKey());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        OperateItemVO newItem = oldItems.get(oldItemPosition);
        OperateItemVO oldItem = newItems.get(newItemPosition);
        return newItem.equals(oldItem);
    }
}
