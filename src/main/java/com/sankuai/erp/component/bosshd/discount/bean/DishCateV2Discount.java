/*
 * Plain holder that pairs a DishCateV2 with a chosen discount value and an edited flag; unlike the
 * rule classes, it is not Parcelable.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;

/**
 * 菜品分类2.0对应的折扣实体类
 */
public class DishCateV2Discount {

    //菜品分类2.0
    public DishCateV2 dishCateV2;

    //已选折扣值
    public Integer discountValue;

    //是否被操作过
    public boolean isEdited;

    /**
     * Leaves discountValue null, which is how "no discount chosen" is kept; both constructors
     * leave isEdited false, and no method here sets it.
     */
    public DishCateV2Discount(DishCateV2 dishCateV2) {
        this.dishCateV2 = dishCateV2;
    }

    public DishCateV2Discount(DishCateV2 dishCateV2, Integer discountValue) {
        this.dishCateV2 = dishCateV2;
        this.discountValue = discountValue;
    }

    public DishCateV2 getDishCateV2() {
        return dishCateV2;
    }

    public void setDishCateV2(DishCateV2 dishCateV2) {
        this.dishCateV2 = dishCateV2;
    }

    public Integer getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Integer discountValue) {
        this.discountValue = discountValue;
    }
}
