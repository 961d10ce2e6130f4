/*
 * Lombok bean for a full order, answered by placeDinnerOrder and getOrderInfo.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderTO implements Serializable {

    private String orderId;

    /**
     * This duplicates orderBase.orderVersion, and nothing here keeps the two equal.
     */
    private int orderVersion;

    private OrderBaseTO orderBase;

    /**
     * Present here but absent from OrderCheckoutTO, so the table details are not sent back at
     * checkout.
     */
    private OrderTableTO orderTable;

    private VipTO orderVip;

    private DebtorTO orderDebtor;

    private List<OrderDishTO> orderDishes;

    private List<OrderCampaignTO> orderCampaigns;

    private List<OrderPayTO> orderPays;
}
