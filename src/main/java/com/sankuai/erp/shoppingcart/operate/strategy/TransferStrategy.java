/*
 * Builds the key_transfer entry for placed items when the type is not 1. A missing dish and a
 * combo inner dish get it disabled, and a dish not in PLACE status gets null. Order type codes 4,
 * 6 and 9 disable it, and any other placed dish gets it enabled; code 3, for example, yields an
 * enabled entry.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;

/**
 * 功能描述: 转菜操作策略
 *
 */
public class TransferStrategy extends OperateStrategy {

    public static TransferStrategy create() {
        return new TransferStrategy();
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
        // This branch is reached only when no dish is set and the place flag of the order in
        // DataCenter is true.
        if (context.getDish() == null) {
            return createTransfer(false);
        }
        DishInfo dish = context.getDish();
        if (dish.getStatus() != DishStatusEnum.PLACE) {
            return null;
        }
        if (dish.isComboDish() && dish.isInnerDish()) {
            return createTransfer(false);
        }
        // 部分优惠类型的菜品不可转菜
        int orderType = DishOrderHelper.getOrderType(dish);
        if (orderType == 4
                || orderType == 6
                || orderType == 9) {
            return createTransfer(false);
        }
        return createTransfer(true);
    }

    private OperateItemVO createTransfer(boolean enable) {
        return OperateItemVO.builder()
                .key("key_transfer")
                .name("\u8f6c\u83dc")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
