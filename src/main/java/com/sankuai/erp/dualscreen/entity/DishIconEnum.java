/*
 * Dish icon kinds, each tied to a fixed integer id from 1 to 6 returned by getId.
 */
package com.sankuai.erp.dualscreen.entity;

public enum DishIconEnum {
    BENEFIT(1),// 特惠
    WAIT(2),//等叫(叫）
    DISCOUNT(3),//打折
    PRESENT(4),//免费（赠菜）
    SIDE(5),//小结
    CHARGE_BACK(6); //退

    DishIconEnum(int id) {
        this.id = id;
    }

    private final int id;

    public int getId() {
        return this.id;
    }
}
