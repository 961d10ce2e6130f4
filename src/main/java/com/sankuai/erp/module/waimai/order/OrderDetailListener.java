/*
 * Callback through which the list adapter reports a tapped order.
 */
package com.sankuai.erp.module.waimai.order;

import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public interface OrderDetailListener {
    void onDetailClick(OrderDetailTO order);
}
