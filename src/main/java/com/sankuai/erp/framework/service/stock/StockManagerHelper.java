/*
 * Static helpers for the stock service: BigDecimal arithmetic at three decimals with half-up
 * rounding, where StockManagerServiceImpl.INFINITE_STOCK (-100) marks unlimited stock and is
 * carried through additions and divisions. They also derive an SPU's stock from per-SKU stock
 * maps. Normal SPUs sum their SKUs, while combo SPUs are checked group by group against fixed
 * amounts and selectable counts. combineAction folds a batch of queued StockActions into one
 * before the service applies it. No state is held, and every method works only on its arguments.
 */
package com.sankuai.erp.framework.service.stock;

import com.sankuai.erp.component.configcenter.dish.DishComboGroup;
import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.business.sellingoff.DishSellingOffTO;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class StockManagerHelper {
    /**
     * Capacity of the service's pending StockAction queue; put blocks once this many actions are
     * waiting.
     */
    static final int DEFAULT_CAPACITY = 100;
    /**
     * Values of DishSellingOffTO.getType: type 1 records become SKU stock, type 2 records become
     * combo SPU stock, and other types are skipped when loading.
     */
    static final int TYPE_SKU=1;
    static final int TYPE_COMBO=2;
    /**
     * Same -100 as INFINITE_STOCK, kept as an int so a selling-off number can be compared to it as
     * a double.
     */
    private static final int INFINITE_STOCK_VALUE=-100;
    /**
     * Stock values are kept at three decimal places, rounding half up, so compareTo and add work
     * at one scale.
     */
    public static final int SCALE=3;
    public static final int ROUND_MODE= BigDecimal.ROUND_HALF_UP;
    /**
     * Goes through double and then rescales, so the result is a new three-decimal BigDecimal; for
     * example 2 becomes 2.000.
     */
    static BigDecimal cloneBigDecimal(BigDecimal origin){
        return BigDecimal.valueOf(origin.doubleValue()).setScale(SCALE,ROUND_MODE);
    }
    static BigDecimal createBigDecimal(int value){
        return BigDecimal.valueOf(value).setScale(SCALE,ROUND_MODE);
    }
    /**
     * Subtracts a delta from a SKU's stock at 16-digit precision, so a negative delta adds to it.
     * A null stock means the SKU is not sold out, so it stays unlimited. Example: 10.000 minus 2
     * gives 8.000.
     */
    static BigDecimal calculateSkuStock(BigDecimal stock, BigDecimal deltaStock) {
        if (stock==null){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }
        return stock.subtract(cloneBigDecimal(deltaStock),MathContext.DECIMAL64);
    }
    /**
     * A normal SPU's stock is the sum of its SKUs' stock; for example, SKUs holding 3 and 4 give
     * 7.000. If any SKU is absent from the map, the SPU counts as unlimited, as it also does with
     * no map, no SPU or no SKUs.
     */
    static BigDecimal calculateNormalSpuInnerStock(Map<Integer,SkuStock> skuStockMap, DishSpu dishSpu) {
        if (CollectionUtils.isEmpty(skuStockMap)
                ||dishSpu==null
                ||CollectionUtils.isEmpty(dishSpu.getDishSkuList())){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }
        List<DishSku> dishSkuList=dishSpu.getDishSkuList();
        BigDecimal stock=BigDecimal.ZERO.setScale(SCALE,ROUND_MODE);
        for (int i = 0; i <dishSkuList.size() ; i++) {
            DishSku dishSku=dishSkuList.get(i);
            if (!skuStockMap.containsKey(dishSku.getSkuId())){
                return StockManagerServiceImpl.INFINITE_STOCK;
            }
            stock=stock.add(skuStockMap.get(dishSku.getSkuId()).stock);
        }
        return stock;
    }
    /**
     * skuCountMap holds how many of each SKU one combo uses, and SKUs without a count are skipped.
     * Each SKU's stock is floor-divided by its count. The running value starts at INFINITE_STOCK
     * and is replaced by a quotient only when that quotient compares smaller than it.
     */
    static BigDecimal calculateComboSpuInnerStock(Map<Integer,SkuStock> skuStockMap, Map<Integer,BigDecimal> skuCountMap){
        if (CollectionUtils.isEmpty(skuStockMap)
                ||CollectionUtils.isEmpty(skuCountMap)){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }
        BigDecimal stock=StockManagerServiceImpl.INFINITE_STOCK;
        for (Map.Entry<Integer, SkuStock> entry : skuStockMap.entrySet()) {
            SkuStock skuStock=entry.getValue();
            BigDecimal decimal=skuCountMap.get(skuStock.skuId);
            if (decimal==null){
                continue;
            }
            BigDecimal tempStock=divideBigDecimal(skuStock.stock,decimal);
            if (stock.compareTo(tempStock)>0){
                stock=tempStock;
            }
        }
        return stock;
    }
    /**
     * Decides whether a combo with selectable groups can be sold at all. It returns zero as soon
     * as a fixed or selectable group cannot be filled from current SKU stock, and unlimited
     * otherwise; it never returns a finite count.
     */
    static BigDecimal calculateSelectComboInitSpuStock(Map<Integer, SkuStock> skuStockMap,
                                                       Map<Integer, DishComboGroup> fixGroupMap,
                                                       Map<Integer, DishComboGroup> selectGroupMap) {
        if (CollectionUtils.isEmpty(skuStockMap)){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }
        //固定分组中存在库存不足的菜品，认为没有库存
        if (!CollectionUtils.isEmpty(fixGroupMap)) {
            if (verifyFixGroup(skuStockMap, fixGroupMap)){
                return BigDecimal.ZERO;
            }
        }
        //如果存在选择分组售罄，认为没有库存
        if (!CollectionUtils.isEmpty(selectGroupMap)) {
            if (verifySelectGroup(skuStockMap, selectGroupMap)){
                return BigDecimal.ZERO;
            }
        }
        return StockManagerServiceImpl.INFINITE_STOCK;
    }

    /**
     * Within each group, a SKU adds its stock when that stock is at or below the amount the group
     * asks for, and adds the amount otherwise; a SKU with no stock entry adds its full amount. If
     * the group total falls below getSelectableCount, the group is sold out. Example: selectable
     * 3, SKU A with amount 2 and stock 1 adds 1, SKU B with amount 1 and no entry adds 1; 2 < 3,
     * so the result is true.
     */
    private static boolean verifySelectGroup(Map<Integer, SkuStock> skuStockMap, Map<Integer, DishComboGroup> selectGroupMap) {
        for (DishComboGroup dishComboGroup : selectGroupMap.values()) {
            List<DishComboSku> selectSkuList = dishComboGroup.getDishSkuList();
            if (CollectionUtils.isEmpty(selectSkuList)) {
                continue;
            }
            BigDecimal groupTotal = BigDecimal.ZERO.setScale(SCALE,ROUND_MODE);
            for (DishComboSku dishSku : selectSkuList) {
                SkuStock skuStock = skuStockMap.get(dishSku.getSkuId());
                BigDecimal dishSkuAmount=createBigDecimal(dishSku.getAmount());
                if (skuStock!=null&&dishSkuAmount.compareTo(skuStock.stock)>=0){
                    groupTotal=addBigDecimal(groupTotal,skuStock.stock);
                }else {
                    groupTotal=addBigDecimal(groupTotal,dishSkuAmount);
                }
            }
            if (groupTotal.compareTo(createBigDecimal(dishComboGroup.getSelectableCount()))<0){
                return true;
            }
        }
        return false;
    }

    /**
     * True when any SKU of any fixed group has less stock than the amount one combo needs. A SKU
     * with no stock entry is treated as not sold out.
     */
    private static boolean verifyFixGroup(Map<Integer, SkuStock> skuStockMap, Map<Integer, DishComboGroup> fixGroupMap) {
        for (DishComboGroup dishComboGroup : fixGroupMap.values()) {
            List<DishComboSku> fixSkuList = dishComboGroup.getDishSkuList();
            if (CollectionUtils.isEmpty(fixSkuList)) {
                continue;
            }
            for (DishComboSku dishSku : fixSkuList) {
                SkuStock skuStock = skuStockMap.get(dishSku.getSkuId());
                if (skuStock != null && skuStock.stock.compareTo(createBigDecimal(dishSku.getAmount())) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When fixed groups exist, whatever dealFixGroup returns (zero, a count or INFINITE_STOCK) is
     * the answer. Selectable groups are therefore checked only when fixed groups are absent, or
     * when every fixed group has an empty SKU list so that dealFixGroup returns null.
     */
    static BigDecimal calculateTotalComboInitSpuStock(Map<Integer, SkuStock> skuStockMap,
                                                      Map<Integer, DishComboGroup> fixGroupMap,
                                                      Map<Integer, DishComboGroup> selectGroupMap) {
        if (CollectionUtils.isEmpty(skuStockMap)){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }
        if (!CollectionUtils.isEmpty(fixGroupMap)) {
            BigDecimal fixGroupStock=dealFixGroup(skuStockMap, fixGroupMap,selectGroupMap);
            if (fixGroupStock!=null){
                return fixGroupStock;
            }
        }
        if (!CollectionUtils.isEmpty(selectGroupMap)) {
            boolean verifySelectGroup=dealSelectGroup(skuStockMap, selectGroupMap);
            if (verifySelectGroup){
                return BigDecimal.ZERO;
            }
        }
        return StockManagerServiceImpl.INFINITE_STOCK;
    }

    /**
     * Same test as verifySelectGroup: true when some group's stock, with each SKU capped at its
     * amount, cannot cover getSelectableCount.
     */
    private static boolean dealSelectGroup(Map<Integer, SkuStock> skuStockMap, Map<Integer, DishComboGroup> selectGroupMap) {
        for (DishComboGroup dishComboGroup : selectGroupMap.values()) {
            List<DishComboSku> selectSkuList = dishComboGroup.getDishSkuList();
            if (CollectionUtils.isEmpty(selectSkuList)) {
                continue;
            }
            BigDecimal groupTotal = BigDecimal.ZERO.setScale(SCALE,ROUND_MODE);
            for (DishComboSku dishSku : selectSkuList) {
                SkuStock skuStock = skuStockMap.get(dishSku.getSkuId());
                BigDecimal dishSkuAmount=createBigDecimal(dishSku.getAmount());
                if (skuStock!=null&&dishSkuAmount.compareTo(skuStock.stock)>=0){
                    groupTotal=addBigDecimal(groupTotal,skuStock.stock);
                }else {
                    groupTotal=addBigDecimal(groupTotal,dishSkuAmount);
                }
            }
            if (groupTotal.compareTo(createBigDecimal(dishComboGroup.getSelectableCount()))<0){
                return true;
            }
        }
        return false;
    }

    @Nullable
    private static BigDecimal dealFixGroup(Map<Integer, SkuStock> skuStockMap, Map<Integer, DishComboGroup> fixGroupMap, Map<Integer, DishComboGroup> fixGroupMap2) {
        BigDecimal result=null;
        for (DishComboGroup dishComboGroup : fixGroupMap.values()) {
            List<DishComboSku> fixSkuList = dishComboGroup.getDishSkuList();
            if (CollectionUtils.isEmpty(fixSkuList)) {
                continue;
            }
            BigDecimal stock=StockManagerServiceImpl.INFINITE_STOCK;
            for (DishComboSku dishSku : fixSkuList) {
                SkuStock skuStock = skuStockMap.get(dishSku.getSkuId());
                if (skuStock != null) {
                    if (skuStock.stock.compareTo(createBigDecimal(dishSku.getAmount())) < 0){
                        stock=BigDecimal.ZERO;
                    }else if (CollectionUtils.isEmpty(fixGroupMap2)){
                        BigDecimal tmpStock= divideBigDecimal(skuStock.stock, createBigDecimal(dishSku.getAmount()));
                        if (stock.compareTo(tmpStock)<0){
                            continue;
                        }
                        stock=tmpStock;
                    }
                }
            }
            if (result==null||result.compareTo(stock)>0){
                result=stock;
            }
        }
        return result;
    }

    /**
     * A selling-off record counts only if it names an entry and has a number other than -100,
     * which means unlimited; records that fail this are dropped during loading.
     */
    static boolean checkDishSellingOffValid(DishSellingOffTO dishSellingOffTO) {
        //无售罄数量
        if (dishSellingOffTO == null
                || dishSellingOffTO.getEntryId() == null
                || dishSellingOffTO.getSellingOffNum() == null
                || INFINITE_STOCK_VALUE == dishSellingOffTO.getSellingOffNum().doubleValue()) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Null operands count as absent rather than as zero, and INFINITE_STOCK on either side wins.
     * Examples: 2.5 plus 1 gives 3.500, 5 plus INFINITE_STOCK gives INFINITE_STOCK, null plus 4
     * gives 4.000, and null plus null gives BigDecimal.ZERO at scale 0.
     */
    static BigDecimal addBigDecimal(BigDecimal addA,BigDecimal addB){
        if (addA == null && addB == null) {
            return BigDecimal.ZERO;
        } else if (addA == null ) {
            return addB.setScale(StockManagerHelper.SCALE,StockManagerHelper.ROUND_MODE);
        } else if (addB == null) {
            return addA.setScale(StockManagerHelper.SCALE,StockManagerHelper.ROUND_MODE);
        }else if (addA.compareTo(StockManagerServiceImpl.INFINITE_STOCK)==0||addB.compareTo(StockManagerServiceImpl.INFINITE_STOCK)==0){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }else {
            return addA.setScale(StockManagerHelper.SCALE,StockManagerHelper.ROUND_MODE).
                    add(addB.setScale(StockManagerHelper.SCALE,StockManagerHelper.ROUND_MODE));
        }
    }
    /**
     * Whole-number quotient, rounded down: 7.000 divided by 2.000 gives 3. An unlimited or null
     * dividend stays unlimited. A null, zero, negative or unlimited divisor returns the dividend
     * unchanged instead of dividing.
     */
    static BigDecimal divideBigDecimal(BigDecimal dividend,BigDecimal divisor){
        if (dividend==null||dividend.compareTo(StockManagerServiceImpl.INFINITE_STOCK)==0){
            return StockManagerServiceImpl.INFINITE_STOCK;
        }else if (divisor==null||divisor.compareTo(BigDecimal.ZERO)<=0
                ||divisor.compareTo(StockManagerServiceImpl.INFINITE_STOCK)==0){
            return dividend;
        }
        return dividend.divide(cloneBigDecimal(divisor),0, BigDecimal.ROUND_DOWN);
    }
    /**
     * Merges a batch into its first non-null action, whose own skuCount and spuCount maps are
     * changed in place and returned. Counts for the same id are added with addBigDecimal; for
     * example, {1:2} and {1:3, 2:1} give {1:5.000, 2:1}. Those maps must be non-null whenever
     * later actions carry entries. Later null actions are skipped, a null first element is
     * replaced by the next one, and an empty list gives null.
     */
    static StockAction combineAction(List<StockAction> stockActionList){
        if (CollectionUtils.isEmpty(stockActionList)){
            return null;
        }
        StockAction resultAction=null;
        for (int i = 0; i <stockActionList.size() ; i++) {
            StockAction action=stockActionList.get(i);
            if (resultAction==null){
                resultAction=action;
            }else if (action!=null) {
                if (!CollectionUtils.isEmpty(action.skuCount)){
                    for (Map.Entry<Integer, BigDecimal> entry : action.skuCount.entrySet()) {
                        if (resultAction.skuCount.containsKey(entry.getKey())){
                            BigDecimal sumStock=addBigDecimal(resultAction.skuCount.get(entry.getKey()),entry.getValue());
                            resultAction.skuCount.put(entry.getKey(),sumStock);
                        }else {
                            resultAction.skuCount.put(entry.getKey(),entry.getValue());
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(action.spuCount)){
                    for (Map.Entry<Integer, BigDecimal> entry : action.spuCount.entrySet()) {
                        if (resultAction.spuCount.containsKey(entry.getKey())){
                            BigDecimal sumStock=addBigDecimal(resultAction.spuCount.get(entry.getKey()),entry.getValue());
                            resultAction.spuCount.put(entry.getKey(),sumStock);
                        }else {
                            resultAction.spuCount.put(entry.getKey(),entry.getValue());
                        }
                    }
                }
            }
        }
        return resultAction;
    }

}
