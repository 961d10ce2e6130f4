/*
 * Builds the key_weight_view entry (type 3) for weighed dishes, which QuantityStrategy leaves to
 * this class by returning null for them. Each hiding condition returns null rather than a disabled
 * entry. Unlike QuantityStrategy, a missing dish or a temporary item hides the entry instead of
 * disabling it.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;

/**
 * 称重操作策略，以下条件全部满足时才显示称重按钮
 * 1 订单未下单
 * 2 商品未下单
 * 3 商品不是套餐
 * 4 商品不是内部商品
 * 5 商品不是临时菜
 * 6 商品为称重商品
 */
public class WeightStrategy extends OperateStrategy {

    public static WeightStrategy create() {
        return new WeightStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        if (isPlacedOrder()) {
            return null;
        }
        DishInfo dish = context.getDish();
        if (dish == null) {
            return null;
        }
        if (dish.getStatus() != DishStatusEnum.STORAGE) {
            return null;
        }
        if (dish.isComboDish()) {
            return null;
        }
        if (dish.isInnerDish()) {
            return null;
        }
        // 临时菜品
        if (context.isTemporary()) {
            return null;
        }
        if (!dish.isWeight()) {
            return null;
        }
        // A weighed STORAGE dish of a special order type, for example, gets a visible but disabled
        // entry.
        if (DishOrderHelper.isSpecialOrderType(dish)) {
            return createWeightView(false);
        }
        return createWeightView(true);
    }

    private OperateItemVO createWeightView(boolean enable) {
        return OperateItemVO.builder()
                .key("key_weight_view")
                .name("\u91cd\u91cf")
                .enable(enable)
                .select(false)
                .type(3)
                .build();
    }
}
