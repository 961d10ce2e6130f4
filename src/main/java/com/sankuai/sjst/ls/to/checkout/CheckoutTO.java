/*
 * Holds a checkout request as public fields with no logic. It carries the order id and version,
 * the table, the customer count, the amount in fen, and the payment and dish lists. A nested
 * OrderBase carries receivable, customer count, dine-in or takeaway type and oddment in a second
 * layout.
 */
package com.sankuai.sjst.ls.to.checkout;

import java.util.List;

/**
 * 结账请求：订单、应收金额（分）、支付与菜品
 */
public class CheckoutTO {

    public String orderId;

    /**
     * 客户端持有的订单版本，0 表示不校验
     */
    public int orderVersion;

    public String tableId;

    public int customerCount;

    /**
     * 应收金额（分）
     */
    public int amount;

    public List<OrderPayTO> orderPays;

    public List<OrderDishTO> orderDishes;

    /**
     * 收银端的写法：应收金额、人数与堂食/外带在 orderBase 中
     */
    public OrderBase orderBase;

    public static class OrderBase {

        public int receivable;

        public int customerCount;

        /**
         * 堂食 100、外带 200，收银端没选时为 0
         */
        public int type;

        /**
         * 结账页的抹零（减免，分）
         */
        public int oddment;
    }
}
