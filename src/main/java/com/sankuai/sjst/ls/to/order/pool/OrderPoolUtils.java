/*
 * Supplies new dish, campaign and pay transfer objects: each call constructs a fresh instance, so
 * nothing is reused or shared between callers.
 */
package com.sankuai.sjst.ls.to.order.pool;

import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

/**
 * 订单对象的获取入口（计算时频繁创建的菜品、优惠、支付对象）
 */
public final class OrderPoolUtils {

    /**
     * A private constructor keeps this static holder from being instantiated.
     */
    private OrderPoolUtils() {
    }

    public static OrderDishTO acquireDishTo() {
        return new OrderDishTO();
    }

    public static OrderCampaignTO acquireCampaignTO() {
        return new OrderCampaignTO();
    }

    public static OrderPayTO acquirePayTO() {
        return new OrderPayTO();
    }
}
