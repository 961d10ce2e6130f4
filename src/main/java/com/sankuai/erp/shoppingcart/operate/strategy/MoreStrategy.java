/*
 * Builds the key_more entry only for type 2 when the item is not temporary. Temporary items, other
 * types and a null context all get null, so the entry is never shown disabled.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 更多操作策略
 *
 */
public class MoreStrategy extends OperateStrategy {

    public static MoreStrategy create() {
        return new MoreStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        // 第二套方案不为temp时，才显示该操作
        if (isTypeTwo()) {
            // 临时菜品不显示该操作
            if (isTemporaryItem()) {
                return null;
            }
            return OperateItemVO.builder()
                    .key("key_more")
                    .name("\u66f4\u591a")
                    .enable(!isTemporaryItem())
                    .select(false)
                    .type(4)
                    .build();
        }
        return null;
    }
}
