/*
 * Supplies the key_cancel_batch entry only when the context reports type 2 and a temporary item.
 * In every other case, including a null context, buildOperation returns null, so the entry is not
 * shown.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 取消批量操作策略
 *
 */
public class BatchCancelStrategy extends OperateStrategy {

    public static BatchCancelStrategy create() {
        return new BatchCancelStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        // 第二套方案为temp时，才显示该操作
        if (isTypeTwo() && isTemporaryItem()) {
            return OperateItemVO.builder()
                    .key("key_cancel_batch")
                    .name("\u53d6\u6d88\u6279\u91cf")
                    .enable(true)
                    .select(false)
                    .type(4)
                    .build();
        }
        return null;
    }
}
