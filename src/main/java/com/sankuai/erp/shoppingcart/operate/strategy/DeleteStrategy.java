/*
 * Builds the key_delete entry, starting enabled. Once placed, type 2 hides it and type 1 disables
 * it. After that, a missing context or dish disables it, a temporary item re-enables it (even
 * after the type 1 disable), and an inner dish disables it.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 删除菜品操作策略
 *
 */
public class DeleteStrategy extends OperateStrategy {

    public static DeleteStrategy create() {
        return new DeleteStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        // The entry is built before the checks so the later steps only toggle its enabled flag.
        OperateItemVO result = OperateItemVO.builder()
                .key("key_delete")
                .name("\u5220\u9664")
                .enable(true)
                .select(false)
                .type(1)
                .build();
        // 第二套方案且下单后菜品不显示该操作
        if (isTypeTwo() && isPlacedOrder()) {
            return null;
        }
        if (isTypeOne() && isPlacedOrder()) {
            result.setEnable(false);
        }
        if (context == null || context.getDish() == null) {
            result.setEnable(false);
            return result;
        }
        // 临时菜置删除按钮为亮色
        if (context.isTemporary()) {
            result.setEnable(true);
            return result;
        }
        // 内部菜品置灰
        if (context.getDish().isInnerDish()) {
            result.setEnable(false);
            return result;
        }
        return result;
    }
}
