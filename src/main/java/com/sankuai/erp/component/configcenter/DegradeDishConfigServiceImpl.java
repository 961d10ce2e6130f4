/*
 * Fallback DishConfigService covering categories, SPUs, SKUs, combos, search and stock, with no
 * stored data. The enum initializer logs once, when DEGRADED is created, that degrade mode is on.
 * Methods that return a list give an immutable empty list without logging. Methods that return a
 * single entity log an error naming the method and return null. The one boolean query logs and
 * answers false.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishCategory;
import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSearchEntity;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.dish.StockCategoryConfig;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 菜品配置
 * 菜品、菜品分类、库存接口 降级实现
 */
enum DegradeDishConfigServiceImpl implements DishConfigService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, "DishConfigService 启用降级模式");
    }

    @Override
    public List<DishCategory> getAllCategory() {
        return Collections.emptyList();
    }

    /**
     * Any categoryId gives null. The logged text includes the full signature, e.g.
     * "getDishCategory(int categoryId)", so the log tells overloads apart.
     */
    @Nullable
    @Override
    public DishCategory getDishCategory(int categoryId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getDishCategory(int categoryId)"));
        return null;
    }

    @Override
    public List<DishSpu> getAllDishSpu() {
        return Collections.emptyList();
    }

    @Override
    public List<DishSpu> getCategoryDishSpu(int categoryId) {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public DishSpu getDishSpu(int spuId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getDishSpu(int spuId)"));
        return null;
    }

    @Nullable
    @Override
    public DishSku getNormalDishSku(int skuId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getNormalDishSku(int skuId)"));
        return null;
    }

    /**
     * The input list is not read, so a null, empty or duplicate-filled skuIdList all give the same
     * empty result.
     */
    @Override
    public List<DishSku> getNormalDishSkuList(List<Integer> skuIdList) {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public DishSku getSideDishSku(int skuId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getSideDishSku(int skuId)"));
        return null;
    }

    @Override
    public List<DishSku> getAllSideDishSku() {
        return Collections.emptyList();
    }

    /**
     * The specs argument is not inspected, so no combo SKU can be resolved in this mode.
     */
    @Nullable
    @Override
    public DishComboSku getComboDishSku(ComboSpecs specs) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getComboDishSku(ComboSpecs specs)"));
        return null;
    }

    /**
     * No search runs, and any keyword, including null or empty, matches nothing.
     */
    @Override
    public List<DishSpu> searchDishSpu(String keyWord) {
        return Collections.emptyList();
    }

    /**
     * The log text spells the parameter as "qrCode" while the parameter is named qrcode. Only the
     * message differs.
     */
    @Nullable
    @Override
    public DishSearchEntity searchDishByQrCode(String qrcode) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "searchDishByQrCode(String qrCode)"));
        return null;
    }

    @Override
    public List<StockCategoryConfig> getCategoryStockConfig() {
        return Collections.emptyList();
    }

    /**
     * This overload by categoryId returns StockConfig items rather than StockCategoryConfig. Both
     * overloads give an empty list here.
     */
    @Override
    public List<StockConfig> getCategoryStockConfig(int categoryId) {
        return Collections.emptyList();
    }

    /**
     * Returns a DishSku, not a stock-specific type, so callers look for stock fields on the SKU.
     * In this mode it is null.
     */
    @Nullable
    @Override
    public DishSku getNormalStockConfig(int skuId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getNormalStockConfig(int skuId)"));
        return null;
    }

    @Nullable
    @Override
    public DishSpu getComboStockConfig(int spuId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getComboStockConfig(int spuId)"));
        return null;
    }

    @Override
    public List<StockConfig> searchStockConfig(String keyWord) {
        return Collections.emptyList();
    }

    /**
     * Answers false and records "=> false" in the log so the chosen default is visible. Callers
     * using this as a duplicate-name check will therefore let any name through.
     */
    @Override
    public boolean isExistSameDish(String dishName) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "isExistSameDish(String dishName) => false"));
        return false;
    }
}
