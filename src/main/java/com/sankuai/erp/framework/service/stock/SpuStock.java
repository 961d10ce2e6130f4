/*
 * Tracks how many of one dish (SPU) can still be ordered, from two limits: its own spuStock and an
 * innerStock derived from the SKU stocks it depends on. The constructor binds SkuStock objects
 * from a shared map by the dish's SKU list, reads combo configuration by dish type, then computes
 * innerStock. The bound entries are the same objects as in the passed map, so SKU changes made
 * elsewhere show up here and feed calculateInnerStock. minStock reports the lower limit, and
 * calculateTempSpuStock previews an order without changing any field.
 */
package com.sankuai.erp.framework.service.stock;

import com.sankuai.erp.component.configcenter.dish.DishComboGroup;
import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * subSkuStockMap holds only SKUs of this dish that have a stock entry; the combo maps are filled
 * only for their own dish types and stay null otherwise.
 */
class SpuStock {

    //基本信息 菜品的配置信息这部分在整个计算过程中是不会变的
    DishSpu dishConfig;

    //SPU可点剩余数量
    private BigDecimal spuStock;

    //SKU的库存信息
    private Map<Integer, SkuStock> subSkuStockMap;

    //套餐类型的菜品在受子菜品库存影响时的库存
    private BigDecimal innerStock;

    //固定套餐配置的映射表{key:子菜品/规格Id, value:配比}
    private Map<Integer, BigDecimal> fixAmountMap;

    /**
     * 固定套餐中配置的组信息
     * key:组ID
     * value：组信息
     */
    private Map<Integer, DishComboGroup> fixDishComboGroupMap;

    /**
     * 选择性套餐配置的组信息
     * key:组ID
     * value：组信息
     */
    private Map<Integer, DishComboGroup> selectDishComboGroupMap;

    /**
     * With no explicit count, spuStock starts at Double.MAX_VALUE, so in practice only innerStock
     * limits the dish.
     */
    SpuStock(DishSpu dishSpu, Map<Integer, SkuStock> skuStockMap) {
        this(dishSpu, Double.MAX_VALUE, skuStockMap);
    }

    SpuStock(DishSpu dishSpu, double stock, Map<Integer, SkuStock> skuStockMap) {
        dishConfig = dishSpu;
        spuStock = BigDecimal.valueOf(stock).setScale(3, BigDecimal.ROUND_HALF_UP);

        if (dishSpu == null) {
            subSkuStockMap = Collections.emptyMap();
        } else {
            // Every listed type binds its SKU stocks; fixed combos also map SKU amounts, while
            // select and total combos split their groups into fixed and selectable maps.
            switch (dishSpu.getType()) {
                case NORMAL:
                    initSubSkuStock(dishSpu.getDishSkuList(), skuStockMap);
                    break;
                case FIX_COMBO:
                    initSubSkuStock(dishSpu.getDishSkuList(), skuStockMap);
                    initFixComboAttrs();
                    break;
                case SELECT_COMBO:
                case TOTAL_COMBO:
                    initSubSkuStock(dishSpu.getDishSkuList(), skuStockMap);
                    initSelectComboAttrs();
                    break;
            }
        }
        // innerStock has to be computed last because it reads the maps filled above.
        calculateInnerStock();
    }

    /**
     * Stock values pass through cloneBigDecimal, the combo config maps are shared by reference,
     * and SKU entries are looked up again in the given map, so the copy follows that map's
     * SkuStock objects; innerStock is copied rather than recomputed.
     */
    SpuStock(SpuStock spuStock, Map<Integer, SkuStock> skuStockMap) {
        dishConfig = spuStock.dishConfig;
        this.spuStock = StockManagerHelper.cloneBigDecimal(spuStock.spuStock);
        innerStock = StockManagerHelper.cloneBigDecimal(spuStock.innerStock);
        fixAmountMap = spuStock.fixAmountMap;
        fixDishComboGroupMap = spuStock.fixDishComboGroupMap;
        selectDishComboGroupMap = spuStock.selectDishComboGroupMap;

        if (dishConfig == null) {
            subSkuStockMap = Collections.emptyMap();
        } else {
            switch (dishConfig.getType()) {
                case NORMAL:
                    initSubSkuStock(dishConfig.getDishSkuList(), skuStockMap);
                    break;
                case FIX_COMBO:
                    initSubSkuStock(dishConfig.getDishSkuList(), skuStockMap);
                    break;
                case SELECT_COMBO:
                case TOTAL_COMBO:
                    initSubSkuStock(dishConfig.getDishSkuList(), skuStockMap);
                    break;
            }
        }
    }

    private void initSubSkuStock(List<DishSku> battingDetailList, Map<Integer, SkuStock> skuStockMap) {

        // An empty SKU list or stock map leaves an immutable empty map, and the early return keeps
        // put from ever being called on it.
        if (CollectionUtils.isEmpty(battingDetailList) || CollectionUtils.isEmpty(skuStockMap)) {
            subSkuStockMap = Collections.emptyMap();
            return;
        }

        for (int index = 0; index < battingDetailList.size(); ++index) {
            // The HashMap is created inside the loop, but since the list is non-empty here it
            // always exists after the first pass, even if no SKU matches.
            if (subSkuStockMap == null) {
                subSkuStockMap = new HashMap<Integer, SkuStock>();
            }

            // SKUs without a stock entry are skipped, so the map holds only SKUs that actually
            // limit this dish.
            SkuStock skuStock = skuStockMap.get(battingDetailList.get(index).getSkuId());
            if (skuStock != null) {
                subSkuStockMap.put(skuStock.skuId, skuStock);
            }
        }
    }

    private void initFixComboAttrs() {
        List<DishComboSku> comboSkuList = dishConfig.getFixedComboSkuList();
        if (CollectionUtils.isEmpty(comboSkuList)) {
            fixAmountMap = Collections.emptyMap();
            return;
        }

        for (int index = 0; index < comboSkuList.size(); ++index) {
            DishComboSku comboSku = comboSkuList.get(index);
            if (fixAmountMap == null) {
                fixAmountMap = new HashMap<>(comboSkuList.size() + 2);
            }
            // Maps each SKU id to its amount per combo as built by createBigDecimal, e.g. two of
            // SKU 5 stores 5 -> 2; a repeated SKU id keeps the last amount.
            fixAmountMap.put(comboSku.getSkuId(), StockManagerHelper.createBigDecimal(comboSku.getAmount()));
        }
    }

    private void initSelectComboAttrs() {
        List<DishComboGroup> dishComboGroupList = dishConfig.getDishComboGroups();
        // Without groups both maps become empty; with groups, a map stays null when no group of
        // its type exists, and groups of other types are ignored.
        if (CollectionUtils.isEmpty(dishComboGroupList)) {
            fixDishComboGroupMap = Collections.emptyMap();
            selectDishComboGroupMap = Collections.emptyMap();
            return;
        }

        for (int index = 0; index < dishComboGroupList.size(); ++index) {
            DishComboGroup dishComboGroup = dishComboGroupList.get(index);
            switch (dishComboGroup.getType()) {
                case FIXED:
                    if (fixDishComboGroupMap == null) {
                        fixDishComboGroupMap = new HashMap<>();
                    }
                    fixDishComboGroupMap.put(dishComboGroup.getGroupId(), dishComboGroup);
                    break;
                case SELECTABLE:
                    if (selectDishComboGroupMap == null) {
                        selectDishComboGroupMap = new HashMap<>();
                    }
                    selectDishComboGroupMap.put(dishComboGroup.getGroupId(), dishComboGroup);
                    break;
            }
        }
    }

    /**
     * Only spuStock changes here; innerStock is refreshed only by calculateInnerStock.
     */
    void calculateSpuStock(BigDecimal count) {
        spuStock = StockManagerHelper.calculateSkuStock(spuStock, count);
    }

    /**
     * If innerStock is already zero or below it is returned as is; otherwise the result is the
     * lower of spuStock combined with count through addBigDecimal and the combo limit computed
     * from comboCount, e.g. 8 against 5 returns 5, and a tie returns the combo limit.
     */
    BigDecimal calculateTempSpuStock(BigDecimal count, Map<Integer, BigDecimal> comboCount) {

        if (innerStock.compareTo(BigDecimal.ZERO) <= 0) {
            return innerStock;
        }

        BigDecimal spuStockLeft = StockManagerHelper.addBigDecimal(spuStock, count);
        BigDecimal spuInnerStockLeft = StockManagerHelper.calculateComboSpuInnerStock(subSkuStockMap, comboCount);
        return spuStockLeft.compareTo(spuInnerStockLeft) >= 0 ? spuInnerStockLeft : spuStockLeft;
    }

    /**
     * Picks the helper that matches the dish type to turn the bound SKU stocks into a limit; a
     * null config or an unlisted type gets DEFAULT_INNER_STOCK.
     */
    void calculateInnerStock() {
        if (dishConfig == null) {
            innerStock = StockManagerServiceImpl.DEFAULT_INNER_STOCK;
            return;
        }
        switch (dishConfig.getType()) {
            case NORMAL:
                innerStock = StockManagerHelper.calculateNormalSpuInnerStock(subSkuStockMap, dishConfig);
                break;
            case FIX_COMBO:
                innerStock = StockManagerHelper.calculateComboSpuInnerStock(subSkuStockMap, fixAmountMap);
                break;
            case SELECT_COMBO:
                innerStock = StockManagerHelper.calculateSelectComboInitSpuStock(subSkuStockMap, fixDishComboGroupMap, selectDishComboGroupMap);
                break;
            case TOTAL_COMBO:
                innerStock = StockManagerHelper.calculateTotalComboInitSpuStock(subSkuStockMap, fixDishComboGroupMap, selectDishComboGroupMap);
                break;
            default:
                innerStock = StockManagerServiceImpl.DEFAULT_INNER_STOCK;
                break;
        }
    }

    /**
     * The orderable count is the smaller of the two limits; on a tie innerStock is returned.
     */
    BigDecimal minStock() {
        return spuStock.compareTo(innerStock) < 0 ? spuStock : innerStock;
    }

    /**
     * Returns true as soon as one given SKU id is among this dish's bound SKUs, meaning a change
     * to those SKUs can affect innerStock; an empty map or id set gives false.
     */
    boolean needCalculate(Set<Integer> skuIds) {

        if (CollectionUtils.isEmpty(subSkuStockMap) || CollectionUtils.isEmpty(skuIds)) {
            return false;
        }

        for (int skuId : skuIds) {
            if (subSkuStockMap.containsKey(skuId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "SpuStock{" +
                "dishConfig=" + dishConfig +
                ", spuStock=" + spuStock +
                ", innerStock=" + innerStock +
                ", subSkuStockMap=" + subSkuStockMap +
                ", fixAmountMap=" + fixAmountMap +
                ", fixDishComboGroupMap=" + fixDishComboGroupMap +
                ", selectDishComboGroupMap=" + selectDishComboGroupMap +
                '}';
    }
}
