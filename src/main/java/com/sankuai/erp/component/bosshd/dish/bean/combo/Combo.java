/*
 * Combo data. type chooses whether the price is shown from the comboPrice range or from price.
 */
package com.sankuai.erp.component.bosshd.dish.bean.combo;

/**
 * 套餐
 */
public class Combo {
    public int id;
    public String name;
    public int cateId;
    public String cateName;
    /**
     * 2、3 按套餐价格区间显示，4 按price显示
     */
    public int type;
    /**
     * Boxed, so it may be null when absent.
     */
    public Integer price;
    public ComboPrice comboPrice;
    public String imgUrl;
    public String unit;
    public int status;

    public static class ComboPrice {
        public int price;
        public int priceLow;
        public int priceHigh;
    }
}
