/*
 * Chooses the key_comment entry for a dish. Once placed, type 2 hides it and type 1 shows it
 * enabled. Otherwise a temporary item gets a disabled entry. Failing that, the entry is enabled
 * when there is no dish or the dish is in STORAGE status, and null for any other status.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 备注操作策略
 *
 */
public class CommentStrategy extends OperateStrategy {

    public static CommentStrategy create() {
        return new CommentStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        // 已下单
        if (isPlacedOrder()) {
            if (isTypeTwo()) {
                return null;
            }
            if (isTypeOne()) {
                return createComment(true);
            }
        }
        if (context.isTemporary()) {
            return createComment(false);
        }
        DishInfo dish = context.getDish();
        // A non-STORAGE dish reaches this line only when the type is neither 1 nor 2, because any
        // other status counts as placed.
        if (dish != null && dish.getStatus() != DishStatusEnum.STORAGE) {
            return null;
        }
        return createComment(true);
    }

    private OperateItemVO createComment(boolean enable) {
        return OperateItemVO.builder()
                .key("key_comment")
                .name("\u5907\u6ce8")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
