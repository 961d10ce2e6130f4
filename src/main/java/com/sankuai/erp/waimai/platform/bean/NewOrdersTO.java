/*
 * Three public OrderDetailTO lists; each stays null unless assigned.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 新订单, 新取消单, 新退单
 */
public class NewOrdersTO {
    public List<OrderDetailTO> newOrders;
    public List<OrderDetailTO> cancelOrders;
    public List<OrderDetailTO> refundOrders;
}
