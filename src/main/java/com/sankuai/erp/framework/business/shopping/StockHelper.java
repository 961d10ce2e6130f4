/*
 * Turns a dish into stock actions for the shared StockManager and asks that manager to refresh or
 * reload stock. addStock and subtractStock act only on dishes in STORAGE status that are not temp
 * dishes. A combo produces one entry per child sku, scaled by the combo's count, plus one entry
 * for the combo spu itself; a single dish produces one entry for its sku.
 */
package com.sankuai.erp.framework.business.shopping;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.service.stock.Stock;
import com.sankuai.erp.framework.service.stock.StockAction;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;

public class StockHelper {
    private static final String TAG = "StockHelper";

    private static StockManager stockManager;

    static {
        // Resolved once when the class loads and shared by every call.
        stockManager = Stock.getStockManagerService();
    }

    public static void addStock(Dish dish) {
        // Dishes in any status other than STORAGE do not change stock, so callers can call this
        // unconditionally.
        if (dish.getStatus() != DishStatusEnum.STORAGE) {
            return;
        }

        // 临时菜
        if (dish.isTempDish()) {
            return;
        }

        StockAction action = StockAction.obtain();
        if (dish.isComboDish()) {
            if (!CollectionUtils.isEmpty(dish.getComboDishList())) {
                for (Dish childDish : dish.getComboDishList()) {
                    // Child counts are per combo portion, so a child count of 3 in a combo of 2
                    // adds 6 to that child's sku.
                    action.addDish(childDish.getSkuId(), childDish.getCount().multiply(dish.getCount()));
                }
            }
            // 套餐
            action.addCombo(dish.getSpuId(), dish.getCount());
        } else {
            action.addDish(dish.getSkuId(), dish.getCount());
        }
        stockManager.addStockAction(action);
    }

    /**
     * 生成减去菜品的库存操作
     *
     * @param dish
     */
    public static void subtractStock(Dish dish) {
        if (dish.getStatus() != DishStatusEnum.STORAGE) {
            return;
        }

        // 临时菜
        if (dish.isTempDish()) {
            return;
        }
        StockAction action = StockAction.obtain();
        if (dish.isComboDish()) {
            if (!CollectionUtils.isEmpty(dish.getComboDishList())) {
                for (Dish childDish : dish.getComboDishList()) {
                    // Mirrors addStock, with the same per-portion scaling, so an add followed by a
                    // subtract on an unchanged dish cancels out.
                    action.subtractDish(childDish.getSkuId(), childDish.getCount().multiply(dish.getCount()));
                }
            }
            // 套餐
            action.subtractCombo(dish.getSpuId(), dish.getCount());
        } else {
            action.subtractDish(dish.getSkuId(), dish.getCount());
        }
        stockManager.addStockAction(action);
    }

    /**
     * 重置库存
     *
     * @param createOrder true  重新加载库存
     *                    false 刷新库存
     */
    public static void refreshStock(boolean createOrder) {
        SLog.info(TAG, "refreshStock isLoad " + createOrder);
        // true reloads stock through loadStock(true); false only asks for a refresh.
        if(createOrder){
            stockManager.loadStock(true);

        }else{
            stockManager.refreshStock();

        }
    }
}
