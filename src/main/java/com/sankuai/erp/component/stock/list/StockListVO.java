/*
 * Pairs a stock config with its remaining count for one list row. The name, entity id and stock
 * type all come from the config, so these getters need a non-null config. Two rows are equal when
 * they share stock type and entity id, the same key the adapter's diff uses to match rows.
 * hashCode combines those same two fields.
 */
package com.sankuai.erp.component.stock.list;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.framework.enums.StockTypeEnum;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class StockListVO {

    /**
     * 沽清配置菜品/菜品sku
     */
    private StockConfig stockConfig;

    /**
     * 菜品剩余数量
     */
    private double stock;

    public StockListVO(StockConfig stockConfig, double stock) {
        this.stockConfig = stockConfig;
        this.stock = stock;
    }

    /**
     * 获取规格或单位
     *
     * @return 规格或单位
     */
    public String getSpecs() {
        // The SKU's own specs are used only when the type is SKU and the config is a DishSku.
        // Every other case gives "份".
        return StockTypeEnum.SKU == getStockType() && stockConfig instanceof DishSku ?
                ((DishSku) stockConfig).getSpecs() : "份";
    }

    /**
     * 获取dish/ dish_sku 的id
     *
     * @return dish/ dish_sku 的 id
     */
    public int getEntityId() {
        return stockConfig.getEntityId();
    }

    /**
     * 获取沽清菜品名称
     *
     * @return 沽清菜品名称
     */
    public String getName() {
        return stockConfig.getName();
    }

    /**
     * 判断沽清类型
     *
     * @return 沽清类型
     */
    public StockTypeEnum getStockType() {
        return stockConfig.getStockType();
    }

    /**
     * 设置沽清剩余菜品数量
     *
     * @param stock 总数量
     */
    public void setStock(double stock) {
        this.stock = stock;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StockListVO stockListVO = (StockListVO) o;

        // Two different rows with no config are never equal, although hashCode gives each of them
        // the same value.
        if (stockConfig == null || stockListVO.stockConfig == null) {
            return false;
        }

        if (stockConfig.getStockType() != stockListVO.stockConfig.getStockType()) {
            return false;
        }

        if (stockConfig.getEntityId() != stockListVO.stockConfig.getEntityId()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // With no config, the type part is the boxed 0, whose hash is 0. The entity id is then
        // mixed in with the usual factor of 31.
        int result = (stockConfig == null ? 0 : stockConfig.getStockType()).hashCode();
        result = 31 * result + (stockConfig != null ? stockConfig.getEntityId() : 0);
        return result;
    }

}
