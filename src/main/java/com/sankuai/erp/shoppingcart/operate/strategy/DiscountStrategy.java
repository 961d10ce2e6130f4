/*
 * Decides between key_discount and key_cancel_discount from the dish's order type code.
 * buildOperation stores the dish and a fresh result in the dishItem and result fields, which the
 * private helpers read and change. Those helpers therefore only make sense after that assignment
 * within the same call. Placed and not-placed dishes use separate mappings, and inner and
 * temporary dishes are then disabled. Without a dish, type 2 hides the entry and other types show
 * it disabled; type 2 also hides it before placing.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;

/**
 * 功能描述: 打折赠菜操作策略
 *
 */
public class DiscountStrategy extends OperateStrategy {

    /**
     * Both fields are overwritten on each buildOperation call and shared by its helpers, so an
     * instance keeps the state of its last call.
     */
    private DishInfo dishItem;
    private OperateItemVO result;

    public static DiscountStrategy create() {
        return new DiscountStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        if (context.getDish() == null) {
            // 第二套方案无菜品时不显示
            if (isTypeTwo()) {
                return null;
            }
            return OperateItemVO.builder()
                    .key("key_discount")
                    .name("\u6253\u6298/\u8d60\u83dc")
                    .enable(false)
                    .select(false)
                    .type(4)
                    .build();
        }
        // 第二套方案且未下单时返回null
        if (isTypeTwo() && isNotPlacedOrder()) {
            return null;
        }
        dishItem = context.getDish();
        result = OperateItemVO.builder()
                .type(4)
                .enable(true)
                .select(false)
                .build();
        // 下单后
        if (isPlacedOrder()) {
            applyDiscount();
        }
        // 下单前
        if (isNotPlacedOrder()) {
            applyGiftDiscount();
        }
        hideIfCompleted();
        // 临时菜品置灰
        if (isTemporaryItem()) {
            result.setEnable(false);
        }
        return result;
    }

    private void applyDiscount() {
        // After placing, code 5, for example, matches neither 0 nor 2/7 and yields a disabled
        // key_discount entry.
        if (getDiscountType() == 0) {
            result.setKey("key_discount");
            result.setName("\u6253\u6298/\u8d60\u83dc");
        } else if (getDiscountType() == 2
                || getDiscountType() == 7) {
            result.setKey("key_cancel_discount");
            result.setName("\u53d6\u6d88\u6298\u6263");
        } else {
            result.setKey("key_discount");
            result.setName("\u6253\u6298/\u8d60\u83dc");
            // 其他优惠类型不能做折扣操作
            result.setEnable(false);
        }
    }

    private void applyGiftDiscount() {
        if (getDiscountType() == 0) {
            result.setKey("key_discount");
            result.setName("\u6253\u6298/\u8d60\u83dc");
        } else {
            applyDiscountCode();
        }
    }

    private void applyDiscountCode() {
        // Before placing, codes 2 and 7 allow cancelling and the listed codes disable
        // key_discount. An unlisted code such as 10 leaves key and name unset on the result.
        switch (getDiscountType()) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                result.setEnable(false);
                result.setKey("key_discount");
                result.setName("\u6253\u6298/\u8d60\u83dc");
                break;
            case 2:
            case 7:
                result.setKey("key_cancel_discount");
                result.setName("\u53d6\u6d88\u6298\u6263");
                break;
            default:
        }
    }

    private void hideIfCompleted() {
        if (dishItem.isInnerDish()) {
            result.setEnable(false);
        }
    }

    private int getDiscountType() {
        return DishOrderHelper.getOrderType(dishItem);
    }
}
