/*
 * Pairs a category config with the view models of its stock items, falling back to the name 未知分类
 * and id 0 when the config is null.
 */
package com.sankuai.erp.component.stock.menu;

import com.sankuai.erp.component.configcenter.dish.StockCategoryConfig;

import java.util.List;

public class StockCategoryVO {
    private StockCategoryConfig stockCategoryConfig;
    private List<StockMenuVO> stockMenuVOs;

    @Override
    public String toString() {
        return "StockCategoryVO(stockCategoryConfig=" + this.stockCategoryConfig + ", stockMenuVOs=" +
                this.getStockMenuVOs() + ")";
    }

    public StockCategoryVO(StockCategoryConfig stockCategoryConfig, List<StockMenuVO> stockMenuVOs) {
        this.stockCategoryConfig = stockCategoryConfig;
        this.stockMenuVOs = stockMenuVOs;
    }

    public String getCategoryName() {
        return stockCategoryConfig != null ? stockCategoryConfig.getName() : "未知分类";
    }

    public int getCategoryId() {
        // Id 0 is also what the all-items category built by StockMenuHelper reports, so the two
        // cannot be told apart by id.
        return stockCategoryConfig != null ? stockCategoryConfig.getEntityId() : 0;
    }

    public List<StockMenuVO> getStockMenuVOs() {
        return stockMenuVOs;
    }
}
