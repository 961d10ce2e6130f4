/*
 * Wraps one StockConfig for display and derives its price and spec text from the concrete type: a
 * DishSku gives its formatted price and specs, a DishSpu its own show price, and any other type an
 * empty price; every config other than an SKU-typed DishSku gets the spec label 份.
 */
package com.sankuai.erp.component.stock.menu;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.stock.SellingOffConverter;
import com.sankuai.erp.framework.enums.StockTypeEnum;
import com.sankuai.erp.framework.util.MoneyUtils;

public class StockMenuVO {
    private StockConfig stockConfig;

    @Override
    public String toString() {
        return "StockMenuVO(stockConfig=" + this.getStockConfig() + ")";
    }

    public StockMenuVO(StockConfig stockConfig) {
        this.stockConfig = stockConfig;
    }

    /**
     * 展示价格：sku按价格格式化，spu取其展示价格，其他返回空串
     */
    public String getShowPrice() {
        //1. sku
        if (stockConfig instanceof DishSku) {
            return getPrice(((DishSku) stockConfig).getPrice());
        }

        //2.spu
        if (stockConfig instanceof DishSpu) {
            return ((DishSpu) stockConfig).getShowPrice();
        }

        return "";
    }

    private String getPrice(int price) {
        return MoneyUtils.formatNullableCurrency(price);
    }

    public String getSpecs() {
        // Both the declared stock type and the runtime class must indicate SKU; a DishSku whose
        // getStockType is not SKU still gets 份.
        if (StockTypeEnum.SKU == getStockType() && stockConfig instanceof DishSku) {
            return ((DishSku) stockConfig).getSpecs();
        }

        return "份";
    }

    public boolean isSingleSpecDish() {
        return SellingOffConverter.getDishSpu2(stockConfig).isSingleSpecDish();
    }

    public int getEntityId() {
        // The entity id, name and stock type read stockConfig directly, so they throw
        // NullPointerException when it is null.
        return stockConfig.getEntityId();
    }

    public String getName() {
        return stockConfig.getName();
    }

    public StockTypeEnum getStockType() {
        return stockConfig.getStockType();
    }

    public StockConfig getStockConfig() {
        return stockConfig;
    }
}
