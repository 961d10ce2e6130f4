package com.sankuai.erp.framework.service;

import com.sankuai.erp.framework.service.stock.StockAction;

import java.math.BigDecimal;

/**
 * @Description: 库存管理接口
 */
public interface StockManager {
    /**
     * The value returned for unlimited stock. Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so this
     * is Double.MAX_VALUE at three decimal places. As an interface field it is implicitly public
     * static final.
     */
    BigDecimal maxStock = BigDecimal.valueOf(Double.MAX_VALUE).setScale(3, 4);

    /**
     * 同 maxStock（常量写法）
     */
    BigDecimal MAX_STOCK = maxStock;

    /**
     * 增加库存操作
     *
     * @param action 库存操作
     */
    void addStockAction(StockAction action);

    /**
     * @Description: 获取菜品Id的库存
     * @param: dishId
     * @return: 库存值(如不限库存，返回最大值)
     */
    BigDecimal getDishStock(int dishId);

    /**
     * @Description: 获取规格Id的库存(原始库存数据)
     * @param: specId
     * @return: 库存值(如不限库存，返回最大值)
     */
    BigDecimal getDishSpecOriginalStock(int specId);

    /**
     * 获取套餐预选菜品的库存
     *
     * @param action 库存操作
     * @return 预选菜品库存
     */
    BigDecimal getTempSelectComboStock(StockAction action);

    /**
     * @Description: 获取operateDishSpec后的库存(包含add/remove)
     * @param: operateDishSpec
     * @return: 库存值(如不限库存，返回最大值)
     */
    BigDecimal getDishSpecStock(int operateDishSpec);

    void start();

    /**
     * 全量更新
     */
    void refreshStock();

    /**
     * 加载或更新库存
     *
     * @param isDaemon 是否守护线程
     */
    void loadStock(boolean isDaemon);

    void stop();
}
