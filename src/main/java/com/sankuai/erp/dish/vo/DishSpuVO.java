/*
 * Holds one dish for display: id, name, sale status, type, weighing flag, price text, default
 * limit count and its SKU list. The negative ids mark placeholder entries, the "+" item and an
 * unmatched search, rather than real dishes. It does not override equals, so two instances are
 * equal only when they are the same object.
 */
package com.sankuai.erp.dish.vo;

import android.support.annotation.Keep;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;

import java.util.List;

@Keep
public class DishSpuVO {
    /**
     * 默认的 “+” 商品
     */
    public static final int DISH_SPU_ADD = -1;
    /**
     * 搜索未匹配的菜品
     */
    public static final int DISH_SPU_SEARCH = -2;
    private int spuId;
    private String name;
    private DishSaleStatusEnum status;
    private DishSpuTypeEnum type;
    private boolean isWeight;
    private String showPrice;
    private int defaultLimitCount;
    /**
     * Package-private; setDishSkuList stores the given list reference as is and getDishSkuList
     * returns it, so changes to that list show through.
     */
    List<DishSku> dishSkuList;

    @Override
    public String toString() {
        // Prints the SKU list through its own toString, so output grows with the list.
        return "DishSpuVO(" +
                "spuId=" + getSpuId() +
                ", name=" + getName() +
                ", status=" + getStatus() +
                ", type=" + getType() +
                ", isWeight=" + isWeight() +
                ", showPrice=" + getShowPrice() +
                ", defaultLimitCount=" + getDefaultLimitCount() +
                ", dishSkuList=" + getDishSkuList() +
                ")";
    }

    /**
     * Leaves spuId 0, the references null, isWeight false and the limit count 0.
     */
    public DishSpuVO() {

    }

    /**
     * Sets only the id; other fields keep their defaults.
     */
    public DishSpuVO(int dishSpuId) {
        this.spuId = dishSpuId;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DishSaleStatusEnum getStatus() {
        return status;
    }

    public void setStatus(DishSaleStatusEnum status) {
        this.status = status;
    }

    public DishSpuTypeEnum getType() {
        return type;
    }

    public void setType(DishSpuTypeEnum type) {
        this.type = type;
    }

    public boolean isWeight() {
        return isWeight;
    }

    public void setWeight(boolean weight) {
        isWeight = weight;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public int getDefaultLimitCount() {
        return defaultLimitCount;
    }

    public void setDefaultLimitCount(int defaultLimitCount) {
        this.defaultLimitCount = defaultLimitCount;
    }

    public List<DishSku> getDishSkuList() {
        return dishSkuList;
    }

    public void setDishSkuList(List<DishSku> dishSkuList) {
        this.dishSkuList = dishSkuList;
    }
}
