/*
 * Lombok bean sent as the body of holdDinnerOrder. It carries the dishes and campaigns held
 * against an order.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 正餐暂存（未下单的菜品与优惠）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DinnerHoldOrderTO implements Serializable {

    private String orderId;

    /**
     * Sent with orderId, as in the other order request bodies here.
     */
    private int orderVersion;

    private String comment;

    /**
     * OrderDishTO and OrderCampaignTO come from the shared order package, the same element types
     * that PlaceOrderTO uses.
     */
    private List<OrderDishTO> orderDishes;

    private List<OrderCampaignTO> orderCampaigns;
}
