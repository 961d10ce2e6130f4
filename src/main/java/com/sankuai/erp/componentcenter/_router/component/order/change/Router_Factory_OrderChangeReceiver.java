package com.sankuai.erp.componentcenter._router.component.order.change;

import com.sankuai.erp.component.order.component.OrderChangeReceiver;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "component.order.change", path "OrderChangeReceiver"; create() builds a new order-change receiver on each call.
 */
public final class Router_Factory_OrderChangeReceiver implements RouterFactory {

    @Override
    public Router create() {
        return new OrderChangeReceiver();
    }

}
