/*
 * Decides the key_standard entry. Once placed, type 2 hides it and type 1 disables it. Temporary
 * items and a missing dish get it disabled, and a non-STORAGE dish gets null. A STORAGE dish is
 * enabled only when DishOrderHelper says it needs a spec selection. DrinkStandardStrategy also
 * reads this result, where a null counts as absent.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;

/**
 * 功能描述: 规格/做法操作策略
 *
 */
public class StandardStrategy extends OperateStrategy {

    public static StandardStrategy create() {
        return new StandardStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        // For a placed item of any other type, the checks continue below as for an unplaced one.
        if (isPlacedOrder()) {
            if (isTypeTwo()) {
                return null;
            }
            if (isTypeOne()) {
                return createStandard(false);
            }
        }
        if (context.isTemporary()) {
            return createStandard(false);
        }
        DishInfo dish = context.getDish();
        if (dish == null) {
            return createStandard(false);
        }
        if (dish.getStatus() != DishStatusEnum.STORAGE) {
            return null;
        }
        if (!DishOrderHelper.needsSpecSelection(dish)) {
            return createStandard(false);
        }
        return createStandard(true);
    }

    private OperateItemVO createStandard(boolean enable) {
        return OperateItemVO.builder()
                .key("key_standard")
                .name("\u89c4\u683c/\u505a\u6cd5")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
