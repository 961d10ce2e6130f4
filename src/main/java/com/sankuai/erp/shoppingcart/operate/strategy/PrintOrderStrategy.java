/*
 * Builds the key_print_order entry, with type 4, only for type 2 once the dish or order is placed.
 * Temporary items see it disabled, and a null context or any other type gets null.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 打印预结单操作策略
 *
 */
public class PrintOrderStrategy extends OperateStrategy {

    public static PrintOrderStrategy create() {
        return new PrintOrderStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        // 第二套方案且下单后才显示
        if (isTypeTwo() && isPlacedOrder()) {
            return OperateItemVO.builder()
                    .key("key_print_order")
                    .name("\u6253\u5370\u9884\u7ed3\u5355")
                    .enable(!isTemporaryItem())
                    .select(false)
                    .type(4)
                    .build();
        }
        return null;
    }
}
