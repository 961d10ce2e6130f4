/*
 * Decides the key_amount_view entry (type 2) for an unplaced item. Temporary items and a missing
 * dish get a disabled entry. Non-STORAGE, inner and weighed dishes get none; WeightStrategy offers
 * its own entry for weighed dishes. Dishes that DishOrderHelper flags as a special order type get
 * a disabled entry, and all remaining dishes an enabled one.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;

/**
 * 功能描述: 数量调整操作策略
 *
 */
public class QuantityStrategy extends OperateStrategy {

    public static QuantityStrategy create() {
        return new QuantityStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        if (isPlacedOrder()) {
            return null;
        }
        // The temporary check comes before the dish lookup, so a temporary item is disabled even
        // when it has a dish.
        if (context.isTemporary()) {
            return createAmountView(false);
        }
        DishInfo dish = context.getDish();
        if (dish == null) {
            return createAmountView(false);
        }
        if (dish.getStatus() != DishStatusEnum.STORAGE) {
            return null;
        }
        if (dish.isInnerDish()) {
            return null;
        }
        if (dish.isWeight()) {
            return null;
        }
        if (DishOrderHelper.isSpecialOrderType(dish)) {
            return createAmountView(false);
        }
        return createAmountView(true);
    }

    private OperateItemVO createAmountView(boolean enable) {
        return OperateItemVO.builder()
                .key("key_amount_view")
                .name("\u6570\u91cf")
                .enable(enable)
                .select(false)
                .type(2)
                .build();
    }
}
