/*
 * Builds the key_urge entry for placed items when the type is not 1. It is disabled when no dish
 * is set and enabled for a dish in PLACE status. Any other status or a null context gives null.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 催菜操作策略
 *
 */
public class UrgeStrategy extends OperateStrategy {

    public static UrgeStrategy create() {
        return new UrgeStrategy();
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
        if (isTypeOne()) {
            return null;
        }
        // With no dish, reaching this line means the place flag at order level was true.
        if (context.getDish() == null) {
            return createUrge(false);
        }
        if (context.getDish().getStatus() != DishStatusEnum.PLACE) {
            return null;
        }
        return createUrge(true);
    }

    private OperateItemVO createUrge(boolean enable) {
        return OperateItemVO.builder()
                .key("key_urge")
                .name("\u50ac\u83dc")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
