/*
 * One mandatory dish rule with public fields. type picks a custom dish priced by price or a bound
 * dish named by spuId and skuId, and calculatedBy says whether amount is per table or per person.
 */
package com.sankuai.erp.framework.service.to.mandatorydish;

import java.io.Serializable;

/**
 * 必点菜配置：类型、数量计算方式、数量、价格（分）、关联商品与生效场景
 */
public class MandatoryDishConfigTO implements Serializable {

    public String name;

    public Type type;

    public CalculatedBy calculatedBy;

    /**
     * 每桌或每人的数量
     */
    public int amount;

    /**
     * 自定义临时菜的价格（分）
     */
    public int price;

    /**
     * 关联商品的 spu、sku
     */
    public String spuId;

    public String skuId;

    public boolean enabled;

    public Scenario[] scenarios;
}
