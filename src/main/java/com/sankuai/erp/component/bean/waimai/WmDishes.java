/*
 * One dish line: count and boxCount are ints, while the unit price, line total and box total are
 * floats. Lombok generates the accessors.
 */
package com.sankuai.erp.component.bean.waimai;

import lombok.Data;

/**
 * 外卖订单菜品, 价格以元计
 */
@Data
public class WmDishes {
    private long cartId;
    private long skuId;
    private String name;
    private String attrs;
    private String specs;
    private float price;
    private int count;
    private float totalPrice;
    private int boxCount;
    private float boxTotalPrice;
    /**
     * 套餐子菜文案
     */
    private String subDish;
}
