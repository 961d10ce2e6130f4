/*
 * Merges the spec and side-dish decisions into one key_drink_standard entry by running a fresh
 * StandardStrategy and SideDishStrategy against the same context. The entry is hidden only when
 * both return null, enabled when either returned entry is enabled, and disabled otherwise. For
 * example, a disabled standard entry plus a null side-dish result gives a disabled entry.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 做法操作策略（饮品版）
 * 规格/做法或加料任一项存在时展示做法按钮，任一项可用时按钮可点击
 *
 */
public class DrinkStandardStrategy extends OperateStrategy {

    public static DrinkStandardStrategy create() {
        return new DrinkStandardStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        // Each call builds new helper strategies, and the SideDishStrategy constructor fetches the
        // dish config service again.
        StandardStrategy standardStrategy = StandardStrategy.create();
        standardStrategy.setContext(context);
        OperateItemVO standard = standardStrategy.buildOperation();
        SideDishStrategy sideDishStrategy = SideDishStrategy.create();
        sideDishStrategy.setContext(context);
        OperateItemVO sideDish = sideDishStrategy.buildOperation();
        if (standard == null && sideDish == null) {
            return null;
        }
        if ((standard != null && standard.isEnable()) || (sideDish != null && sideDish.isEnable())) {
            return createDrinkStandard(true);
        }
        return createDrinkStandard(false);
    }

    private OperateItemVO createDrinkStandard(boolean enable) {
        return OperateItemVO.builder()
                .key("key_drink_standard")
                .name("\u505a\u6cd5")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
