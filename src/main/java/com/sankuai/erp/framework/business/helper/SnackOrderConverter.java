/*
 * Assembles a snack hold-order transfer object from an Order by copying its id and version and
 * delegating each section to the matching converter: base data, dishes, campaigns, payments and
 * member info. A null order gives null.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;

/**
 * 零点订单转换器
 *
 */
public class SnackOrderConverter
{
    /**
     * 转换零点挂单
     *
     * @param order 订单
     * @return 零点挂单
     */
    public static SnackHoldOrderTO toSnackHoldOrderTO(Order order)
    {
        if (order == null)
        {
            return null;
        }

        // The builder is called with no fields and everything is filled by the setters below, so a
        // section whose converter returns null stays null.
        SnackHoldOrderTO snackHoldOrderTO = SnackHoldOrderTO.builder().build();
        snackHoldOrderTO.setOrderId(order.getOrderId());
        snackHoldOrderTO.setOrderVersion(order.getOrderVersion());
        snackHoldOrderTO.setOrderBase(OrderConverter.toOrderBaseTO(order));
        // 菜品
        snackHoldOrderTO.setOrderDishes(DishConverter.toOrderDishTOs(order.getDishes()));
        // 营销活动
        snackHoldOrderTO.setOrderCampaigns(CampaignTransfer.expandToOrderCampaignTOList(order.getCampaigns()));
        // 支付信息
        snackHoldOrderTO.setOrderPays(PayConverter.toOrderPayTOList(order.getPays()));
        // 会员信息
        snackHoldOrderTO.setOrderVip(OrderConverter.toVipTO(order.getOrderVipInfo()));

        return snackHoldOrderTO;
    }
}
