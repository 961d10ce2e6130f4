/*
 * Tells DiffUtil how to match dish categories: two entries are the same item when their category
 * IDs are equal, and their contents match when the objects are equal by equals. Both checks treat
 * two nulls as matching and one null as different.
 */
package com.sankuai.erp.dish.diffutil;

import android.support.v7.util.DiffUtil;

import com.sankuai.erp.dish.vo.DishCategoryVO;

public class DishCategoryDiffCallback extends DiffUtil.ItemCallback<DishCategoryVO> {

    @Override
    public boolean areItemsTheSame(DishCategoryVO oldItem, DishCategoryVO newItem) {
        return isSameCategory(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(DishCategoryVO oldItem, DishCategoryVO newItem) {
        return isCategoryContentSame(oldItem, newItem);
    }

    /**
     * Used by areItemsTheSame; only the ID counts, so a category whose other fields change is
     * reported as changed rather than removed and re-inserted.
     */
    public boolean isSameCategory(DishCategoryVO c1, DishCategoryVO c2) {
        if (c1 == null && c2 == null) {
            return true;
        }
        if (c1 == null || c2 == null) {
            return false;
        }

        return c1.getCategoryId() == c2.getCategoryId();
    }
    
    public boolean isCategoryContentSame(DishCategoryVO newCategory, DishCategoryVO oldCategory) {
        if (newCategory == null && oldCategory == null) {
            return true;
        }
        if (newCategory == null || oldCategory == null) {
            return false;
        }

        return newCategory.equals(oldCategory);
    }
    
}
