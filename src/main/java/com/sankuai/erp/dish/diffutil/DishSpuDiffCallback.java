/*
 * Tells DiffUtil how to compare dish SPUs: entries are the same item when their SPU IDs match, and
 * their contents match only when ID, weight flag, name, status, type and display price all agree.
 * Two nulls count as equal and one null as different in both checks.
 */
package com.sankuai.erp.dish.diffutil;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.sankuai.erp.dish.vo.DishSpuVO;

public class DishSpuDiffCallback extends DiffUtil.ItemCallback<DishSpuVO> {
    
    @Override
    public boolean areItemsTheSame(DishSpuVO oldItem, DishSpuVO newItem) {
        return isSameSpu(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(DishSpuVO oldItem, DishSpuVO newItem) {
        return isSpuContentSame(oldItem, newItem);
    }

    public boolean isSameSpu(DishSpuVO d1, DishSpuVO d2) {
        if (d1 == null && d2 == null) {
            return true;
        }
        if (d1 == null || d2 == null) {
            return false;
        }

        return d1.getSpuId() == d2.getSpuId();
    }

    /**
     * Checks the fields in order and returns false on the first mismatch; name and price go
     * through TextUtils.equals, so two null strings count as equal. The default limit count and
     * SKU list are not compared, so a change to only those is not reported as a content change.
     */
    public boolean isSpuContentSame(DishSpuVO newSpu, DishSpuVO oldSpu) {
        if (newSpu == null && oldSpu == null) {
            return true;
        }
        if (newSpu == null || oldSpu == null) {
            return false;
        }
        
        if(newSpu.getSpuId() != oldSpu.getSpuId()) {
            return false;
        }
        if(newSpu.isWeight() != oldSpu.isWeight()) {
            return false;
        }
        if (!TextUtils.equals(newSpu.getName(), oldSpu.getName())) {
            return false;
        }
        if(newSpu.getStatus() != oldSpu.getStatus()) {
            return false;
        }
        if(newSpu.getType() != oldSpu.getType()) {
            return false;
        }
        if (!TextUtils.equals(newSpu.getShowPrice(), oldSpu.getShowPrice())) {
            return false;
        }

        return true;
    }
    
}
