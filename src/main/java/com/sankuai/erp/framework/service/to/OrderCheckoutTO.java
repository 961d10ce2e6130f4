/*
 * Lombok bean used as the body of updateOrder, checkoutDinner and checkoutSnack.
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
 * 结账：订单全部菜品、优惠、支付、会员与挂账信息（含会员优惠规则）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderCheckoutTO implements Serializable {

    private String orderId;

    /**
     * Sent with orderId, as in the other order request bodies. orderBase carries its own copy of
     * both values, and nothing here keeps them equal.
     */
    private int orderVersion;

    private OrderBaseTO orderBase;

    private List<OrderDishTO> orderDishes;

    private List<OrderCampaignTO> orderCampaigns;

    private List<OrderPayTO> orderPays;

    private VipTO orderVip;

    private DebtorTO orderDebtor;

    /**
     * This field and the three rule fields after it are typed Object, so the compiler checks
     * nothing about them. Under Java serialization their values must themselves be Serializable,
     * or a NotSerializableException is thrown.
     */
    private Object vipOrderDiscountRule;

    private Object vipFullCouponRule;

    private Object vipDishCouponRules;

    private Object vipPointRule;
}
