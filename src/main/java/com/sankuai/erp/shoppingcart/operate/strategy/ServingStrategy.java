/*
 * Chooses between key_later_serving and key_cancel_serving for items not yet placed, and returns
 * nothing for type 1. Temporary items get an enabled later-serving entry and a missing dish a
 * disabled one. Combo inner dishes and non-STORAGE dishes get none. A dish already marked as later
 * food gets key_cancel_serving, and any other dish gets an enabled later-serving entry.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 上菜操作策略
 *
 */
public class ServingStrategy extends OperateStrategy {

    public static ServingStrategy create() {
        return new ServingStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        // 第一套方案不提供上菜操作
        if (isTypeOne()) {
            return null;
        }
        if (isPlacedOrder()) {
            return null;
        }
        // 临时菜品
        if (isTemporaryItem()) {
            return createLaterServing(true);
        }
        DishInfo dish = context.getDish();
        if (dish == null) {
            return createLaterServing(false);
        }
        // This is checked before the status, so a combo inner dish is hidden whatever its status.
        if (dish.isComboDish() && dish.isInnerDish()) {
            return null;
        }
        if (dish.getStatus() != DishStatusEnum.STORAGE) {
            return null;
        }
        if (dish.isLaterFood()) {
            return createCancelServing();
        }
        return createLaterServing(true);
    }

    private OperateItemVO createCancelServing() {
        return OperateItemVO.builder()
                .key("key_cancel_serving")
                .name("\u7acb\u5373\u4e0a\u83dc")
                .enable(true)
                .select(false)
                .type(1)
                .build();
    }

    private OperateItemVO createLaterServing(boolean enable) {
        return OperateItemVO.builder()
                .key("key_later_serving")
                .name("\u7a0d\u540e\u4e0a\u83dc")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
