/*
 * Declares the two asynchronous stock calls: fetching the dish selling-off list and sending one
 * selling-off update. Each answers through a callback rather than a return value.
 */
package com.sankuai.erp.component.stock.model;

import com.sankuai.erp.component.stock.bean.DishSellingOff;
import com.sankuai.erp.component.stock.bean.SellingOffTO;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface StockModel {
    void getDishSellingOff(ErpCallback<List<DishSellingOff>> callback);

    void updateDishSellingOff(@NotNull SellingOffTO sellingOffTO,ErpCallback<Boolean> callback);
}
