/*
 * Decides the campaign entry for one dish. It gives a disabled key_buy_get entry when there is no
 * dish or the dish was retreated. Otherwise the key, name and enabled flag depend on whether the
 * dish is placed and on the order type code from DishOrderHelper. buildOperation creates one
 * mutable result, and the placed or not-placed branch fills it. The two branches never both run,
 * since isNotPlacedOrder negates isPlacedOrder. The inner/combo and type-2 temporary checks come
 * last and can only disable it.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;

/**
 * 功能描述: 优惠/买赠操作策略
 *
 */
public class CampaignStrategy extends OperateStrategy {

    public static CampaignStrategy create() {
        return new CampaignStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        // A null context yields no entry; the lines below dereference context directly.
        if (context == null) {
            return null;
        }
        DishInfo dish = context.getDish();
        if (dish == null || dish.getStatus() == DishStatusEnum.RETREAT) {
            return OperateItemVO.builder()
                    .key("key_buy_get")
                    .name("\u4e70\u8d60")
                    .enable(false)
                    .select(false)
                    .type(1)
                    .build();
        }
        // Key and name are filled in later. For a not-placed dish whose order type code is outside
        // 0 to 9, they stay unset.
        OperateItemVO result = OperateItemVO.builder().enable(true).select(false).type(1).build();
        // 下单后
        if (isPlacedOrder()) {
            result.setKey("key_cancel_campaign");
            result.setName("\u53d6\u6d88\u4f18\u60e0");
            // After placing, only order type codes 1, 3, 5 and 8 keep the entry enabled; code 2,
            // for example, gives a disabled key_cancel_campaign entry.
            boolean enableActive = DishOrderHelper.getOrderType(dish) == 1
                    || DishOrderHelper.getOrderType(dish) == 3
                    || DishOrderHelper.getOrderType(dish) == 5
                    || DishOrderHelper.getOrderType(dish) == 8;
            if (!enableActive) {
                result.setEnable(false);
            }
        }
        // 下单前
        if (isNotPlacedOrder()) {
            applyCampaignState(dish, result);
        }
        // This runs after both branches, so inner and combo dishes end up disabled whatever key
        // was chosen.
        if (dish.isInnerDish() || dish.isComboDish()) {
            result.setEnable(false);
        }
        // 第二套方案且为临时菜品时置灰
        if (isTypeTwo() && isTemporaryItem()) {
            result.setEnable(false);
        }
        return result;
    }

    /**
     * Order type code 0 is resolved through the order status instead of through the code itself.
     */
    private void applyCampaignState(DishInfo dish, OperateItemVO result) {
        if (DishOrderHelper.getOrderType(dish) == 0) {
            applyCampaignLabel(dish, result);
        } else {
            applyCampaignByCode(dish, result);
        }
    }

    private void applyCampaignLabel(DishInfo dish, OperateItemVO result) {
        // Status 3 or 5 maps to key_discount_one and 8 to key_buy_get. Any other status, for
        // example 4, falls to the last branch and disables the entry.
        int status = DishOrderHelper.getOrderStatus(dish);
        if (status == 3 || status == 5) {
            result.setKey("key_discount_one");
            result.setName("\u7b2c\u4e8c\u4efd\u4f18\u60e0");
        } else if (status == 8) {
            result.setKey("key_buy_get");
            result.setName("\u4e70\u8d60");
        } else {
            result.setKey("key_cancel_campaign");
            result.setName("\u4f18\u60e0");
            // 优惠标签直接置灰
            result.setEnable(false);
        }
    }

    private void applyCampaignByCode(DishInfo dish, OperateItemVO result) {
        // Codes 1, 2, 4, 6, 7 and 9 disable the entry. Codes 3 and 5 keep it enabled as
        // key_cancel_campaign, and 8 keeps it enabled as key_buy_get. Any other code leaves key
        // and name unset.
        switch (DishOrderHelper.getOrderType(dish)) {
            case 1:
                result.setEnable(false);
                result.setKey("key_buy_get");
                result.setName("\u4e70\u8d60");
                break;
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
                result.setEnable(false);
                result.setKey("key_campaign");
                result.setName("\u4f18\u60e0");
                break;
            case 3:
            case 5:
                result.setKey("key_cancel_campaign");
                result.setName("\u53d6\u6d88\u4f18\u60e0");
                break;
            case 8:
                result.setKey("key_buy_get");
                result.setName("\u4e70\u8d60");
                break;
            default:
        }
    }
}
