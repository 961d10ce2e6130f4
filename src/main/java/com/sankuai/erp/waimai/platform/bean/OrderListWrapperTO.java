/*
 * Carries a list of orders and a separate OrderDetailTO for the first one; both are stored by
 * reference, null until set, and nothing here checks that they match.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 订单列表及首个订单的详情
 */
public class OrderListWrapperTO {
    private List<OrderDetailTO> orderList;
    private OrderDetailTO firstOrderDetail;

    public List<OrderDetailTO> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderDetailTO> orderList) {
        this.orderList = orderList;
    }

    public OrderDetailTO getFirstOrderDetail() {
        return firstOrderDetail;
    }

    public void setFirstOrderDetail(OrderDetailTO firstOrderDetail) {
        this.firstOrderDetail = firstOrderDetail;
    }
}
