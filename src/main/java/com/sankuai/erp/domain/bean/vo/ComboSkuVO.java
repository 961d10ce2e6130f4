/*
 * Represents one sub-dish chosen inside a combo: the order dish row it belongs to, its group, spu
 * and sku ids, name, specs, count and extra price. The copy constructor duplicates every field, so
 * a combo line can be cloned without sharing state. equals and hashCode compare group, spu, sku,
 * count and price only. DishVO.equalsComboSkuList relies on this to match two combos' contents
 * whatever order rows they came from.
 */
package com.sankuai.erp.domain.bean.vo;

import com.sankuai.erp.domain.support.CommonUtils;

/**
 * 套餐中的一个子菜（sku）：所在分组、数量与加价
 */
public class ComboSkuVO {

    private Long orderDishId;
    private Integer groupId;
    private Integer spuId;
    private Integer skuId;
    private String name;
    private String specs;
    private int count;
    private Integer price;

    public ComboSkuVO() {
    }

    /**
     * 复制构造
     */
    public ComboSkuVO(ComboSkuVO other) {
        // Long, Integer and String are immutable and count is a primitive, so copying the
        // references gives a fully independent copy.
        this.orderDishId = other.orderDishId;
        this.groupId = other.groupId;
        this.spuId = other.spuId;
        this.skuId = other.skuId;
        this.name = other.name;
        this.specs = other.specs;
        this.count = other.count;
        this.price = other.price;
    }

    public Long getOrderDishId() {
        return orderDishId;
    }

    public void setOrderDishId(Long orderDishId) {
        this.orderDishId = orderDishId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getSpuId() {
        return spuId;
    }

    public void setSpuId(Integer spuId) {
        this.spuId = spuId;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * 同一分组、同一菜品规格、数量与加价相同即相等（不比较 orderDishId）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComboSkuVO)) {
            return false;
        }
        ComboSkuVO that = (ComboSkuVO) o;
        // name and specs are also left out, so two rows with different text but the same ids,
        // count and price still match; count is compared with == because it is a primitive int.
        return count == that.count
                && CommonUtils.isEqual(groupId, that.groupId)
                && CommonUtils.isEqual(spuId, that.spuId)
                && CommonUtils.isEqual(skuId, that.skuId)
                && CommonUtils.isEqual(price, that.price);
    }

    @Override
    public int hashCode() {
        // This mixes exactly the fields that equals compares, with the usual 31 multiplier, so
        // equal objects always hash alike, and a null field adds 0. Any field added to equals or
        // hashCode must be added to the other as well.
        int result = groupId == null ? 0 : groupId.hashCode();
        result = 31 * result + (spuId == null ? 0 : spuId.hashCode());
        result = 31 * result + (skuId == null ? 0 : skuId.hashCode());
        result = 31 * result + count;
        result = 31 * result + (price == null ? 0 : price.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ComboSkuVO{groupId=" + groupId + ", spuId=" + spuId + ", skuId=" + skuId + ", name=" + name
                + ", count=" + count + ", price=" + price + "}";
    }
}
