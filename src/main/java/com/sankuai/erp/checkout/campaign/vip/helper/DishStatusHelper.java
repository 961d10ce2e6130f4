package com.sankuai.erp.checkout.campaign.vip.helper;

import com.sankuai.erp.framework.enums.DishStatusEnum;

/**
 * 菜品状态帮助类
 *
 **/
public class DishStatusHelper {

    /**
     * 是否是退菜
     * @param status 菜品状态
     * @return 是否退菜
     */
    public static boolean isRetreat(int status) {
        // Only the retreat status counts. Every other status, including unknown values, returns
        // false.
        return status == DishStatusEnum.RETREAT.getValue();
    }
}
