/*
 * Describes one dish group in an order: its kind, product id and name, combo count and prices, and
 * the SKU lines inside it.
 */
package com.sankuai.erp.module.buffet.bean;

import java.util.List;

import lombok.Data;

/**
 * 自助点餐订单中的一组菜品, kind: 1单品 2套餐 3固定套餐 4加料菜
 */
@Data
public class DishesBean {
    private int kind;
    private int spuId;
    private String spuName;
    private int comboCount;
    private long comboPrice;
    private long comboActualPrice;
    private List<SkuesBean> skues;

    /**
     * One SKU line with its count, price, actual price and attributes as JSON text.
     */
    @Data
    public static class SkuesBean {
        private int spuId;
        private String skuName;
        private int count;
        private long price;
        private long actualPrice;
        /**
         * 属性(json)
         */
        private String attrs;
    }
}
