/*
 * Builds the key_cancel_order entry only for type 2 once the dish, or the order when there is no
 * dish, is placed. Temporary items see it disabled, and a null context or any other type gets
 * null.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 撤单操作策略
 *
 */
public class CancelOrderStrategy extends OperateStrategy {

    public static CancelOrderStrategy create() {
        return new CancelOrderStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        // 第二套方案且下单后才显示
        if (isTypeTwo() && isPlacedOrder()) {
            return OperateItemVO.builder()
                    .key("key_cancel_order")
                    .name("\u64a4\u5355")
                    .enable(!isTemporaryItem())
                    .select(false)
                    .type(1)
                    .build();
        }
        return null;
    }
}
