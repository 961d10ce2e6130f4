/*
 * Computes an order's discount result and stores it on the order. It then matches dish-level
 * campaigns from the converted dish list and the order's campaigns, and order-level campaigns from
 * the order id and the calculated amount. A null order is ignored.
 */
package com.sankuai.erp.framework.business.order;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.campaign.CampaignMatchHelper;
import com.sankuai.erp.framework.business.helper.DishConverter;

/**
 * 提供对订单进行计算的方法
 *
 */
public class OrderCalculator {
    public static void calculateOrder(Order order) {
        if (order == null) {
            return;
        }

        // 订单优惠计算
        OrderResult orderResult = OrderCalculatorImpl.getInstance().calculateOrder(order);
        order.setOrderResult(orderResult);
        order.setDishMatchedCampaigns(CampaignMatchHelper.matchDishCampaigns(DishConverter.toCampaignParams
                (order.getDishList()), order.getCampaigns()));
        // This match needs the result computed above, since its amount drives order-level
        // matching.
        order.setOrderMatchedCampaigns(CampaignMatchHelper.matchOrderCampaigns(order.getOrderId(), orderResult.getAmount()));
    }
}
