/*
 * Single-method contract that each order factory here implements to produce an Order.
 */
package com.sankuai.erp.framework.business.order;

import com.sankuai.erp.framework.business.bean.Order;

/**
 * 创建订单的工厂接口
 *
 */
public interface OrderFactory {
    Order createOrder();
}
