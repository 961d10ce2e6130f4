/*
 * Creates a new OrderSkipHandler per create call; RouterLoader reaches this factory through group
 * component.order.skip and path OrderComponentSkip.
 */
package com.sankuai.erp.componentcenter._router.component.order.skip;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

public final class Router_Factory_OrderComponentSkip implements RouterFactory {
    
    @Override
    public Router create() {
        return new com.sankuai.erp.cashier.order.OrderSkipHandler();
    }
    
}
