package com.sankuai.sjst.ls.to.checkout;

/**
 * 一道菜（价格为分）
 */
public class OrderDishTO {

    public long dishId;

    public String name;

    public int price;

    public int count;
}
