/*
 * Holds one delivery-platform spec linked to a store spec by erpSkuId; price and box price may be
 * null, while box count and erpSkuId default to 0.
 */
package com.sankuai.erp.component.bosshd.dish.bean.waimai;

/**
 * 外卖菜品规格，erpSkuId为对应的门店规格
 */
public class WaiMaiSkuV2 {
    public int erpSkuId;
    public String spec;
    public Integer price;
    public int packingboxNum;
    public Integer packingboxPrice;
    /**
     * 与门店规格是否不一致
     */
    public boolean isDiff;
}
