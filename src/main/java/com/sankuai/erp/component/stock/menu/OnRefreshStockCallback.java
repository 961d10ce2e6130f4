/*
 * Lets a menu grid ask its owner for a stock config's current amount.
 */
package com.sankuai.erp.component.stock.menu;

import com.sankuai.erp.component.configcenter.dish.StockConfig;

public interface OnRefreshStockCallback {
    Double getStock(StockConfig stockConfig);
}
