/*
 * Wraps one category object as a request payload under the field dishCate.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

public class DishCateReq {
    public DishCateV2 dishCate;

    public DishCateReq(DishCateV2 dishCateV2) {
        this.dishCate = dishCateV2;
    }
}
