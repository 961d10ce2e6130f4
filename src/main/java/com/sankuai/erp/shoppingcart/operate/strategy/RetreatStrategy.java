/*
 * Builds the key_retreat entry only for placed items. Temporary items, a missing dish and a combo
 * inner dish get it disabled. A dish not in PLACE status gets null, and any other placed dish gets
 * it enabled. A null context returns null before the placed check.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 退菜操作策略
 *
 */
public class RetreatStrategy extends OperateStrategy {

    public static RetreatStrategy create() {
        return new RetreatStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        // 未下单菜项不显示该操作
        if (isNotPlacedOrder()) {
            return null;
        }
        // 临时菜品
        if (isTemporaryItem()) {
            return createRetreat(false);
        }
        if (context.getDish() == null) {
            return createRetreat(false);
        }
        DishInfo dish = context.getDish();
        if (dish.getStatus() != DishStatusEnum.PLACE) {
            return null;
        }
        // Both flags must hold here; an inner dish that is not a combo stays enabled.
        if (dish.isComboDish() && dish.isInnerDish()) {
            return createRetreat(false);
        }
        return createRetreat(true);
    }

    private OperateItemVO createRetreat(boolean enable) {
        return OperateItemVO.builder()
                .key("key_retreat")
                .name("\u9000\u83dc")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
