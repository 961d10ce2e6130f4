/*
 * Holds the remaining sellable quantity of one SKU, built from a selling-off record or copied from
 * another SkuStock, and changed in place by calculateStock through StockManagerHelper.
 */
package com.sankuai.erp.framework.service.stock;

import com.sankuai.erp.business.sellingoff.DishSellingOffTO;
import com.sankuai.erp.framework.util.BoxUtils;

import java.math.BigDecimal;

class SkuStock {

    int skuId;
    BigDecimal stock;

    SkuStock(DishSellingOffTO sellingOffTO) {
        skuId = BoxUtils.unboxOrDefault(sellingOffTO.getEntryId(), 0);
        // The selling-off number passes through double and is rounded half-up to three decimals,
        // so 2.3456 becomes 2.346; skuId falls back to 0 through BoxUtils.unboxOrDefault.
        stock = BigDecimal.valueOf(sellingOffTO.getSellingOffNum().doubleValue()).setScale(3, BigDecimal.ROUND_HALF_UP);
    }

    SkuStock(SkuStock skuStock) {
        skuId = skuStock.skuId;
        stock = StockManagerHelper.cloneBigDecimal(skuStock.stock);
    }

    void calculateStock(BigDecimal count) {
        stock = StockManagerHelper.calculateSkuStock(stock, count);
    }

    @Override
    public String toString() {
        return "SkuStock{" +
                "skuId=" + skuId +
                ", stock=" + stock +
                '}';
    }
}
