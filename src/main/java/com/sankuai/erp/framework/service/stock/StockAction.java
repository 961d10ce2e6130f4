/*
 * Collects the stock changes of one operation as per-SKU counts for dishes and per-SPU counts for
 * combos. Each add or subtract call folds its count into the running total for that id,
 * subtractions as negated counts, and returns this so calls can chain. obtain returns a new, empty
 * action each time.
 */
package com.sankuai.erp.framework.service.stock;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class StockAction {

    /**
     * Values are net signed totals per id, e.g. addDish(7, 3) then subtractDish(7, 1) leaves SKU 7
     * at 2.
     */
    Map<Integer, BigDecimal> spuCount;
    Map<Integer, BigDecimal> skuCount;

    StockAction() {
        spuCount = new HashMap<>();
        skuCount = new HashMap<>();
    }

    public static StockAction obtain() {
        return new StockAction();
    }

    public StockAction addDish(int skuId, BigDecimal count) {

        BigDecimal tempCount = StockManagerHelper.cloneBigDecimal(count);
        // A repeated id is merged into its existing total through addBigDecimal instead of
        // replacing it.
        if (skuCount.containsKey(skuId)) {
            tempCount = StockManagerHelper.addBigDecimal(skuCount.get(skuId), tempCount);
            skuCount.put(skuId, tempCount);
        } else {
            skuCount.put(skuId, tempCount);
        }
        return this;
    }

    public StockAction addCombo(int spuId, BigDecimal count) {

        BigDecimal tempCount = StockManagerHelper.cloneBigDecimal(count);
        if (spuCount.containsKey(spuId)) {
            tempCount = StockManagerHelper.addBigDecimal(spuCount.get(spuId), tempCount);
            spuCount.put(spuId, tempCount);
        } else {
            spuCount.put(spuId, tempCount);
        }
        return this;
    }

    public StockAction subtractDish(int skuId, BigDecimal count) {

        // The count is negated before merging, so one map carries both additions and subtractions
        // for each SKU.
        BigDecimal tempCount = StockManagerHelper.cloneBigDecimal(count).negate();
        if (skuCount.containsKey(skuId)) {
            tempCount = StockManagerHelper.addBigDecimal(skuCount.get(skuId), tempCount);
            skuCount.put(skuId, tempCount);
        } else {
            skuCount.put(skuId, tempCount);
        }
        return this;
    }

    public StockAction subtractCombo(int spuId, BigDecimal count) {

        BigDecimal tempCount = StockManagerHelper.cloneBigDecimal(count).negate();
        if (spuCount.containsKey(spuId)) {
            tempCount = StockManagerHelper.addBigDecimal(spuCount.get(spuId), tempCount);
            spuCount.put(spuId, tempCount);
        } else {
            spuCount.put(spuId, tempCount);
        }
        return this;
    }

    @Override
    public String toString() {
        return "StockAction{" +
                "spuCount=" + spuCount +
                ", skuCount=" + skuCount +
                '}';
    }
}
