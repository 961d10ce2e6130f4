package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.order;

import com.sankuai.erp.component.order.fragment.OrderCommonFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * Reached by group "com.sankuai.erp.component.order", path "OrderFragment"; create() builds a new order tab fragment on each call.
 */
public final class Router_Factory_OrderFragment implements RouterFactory {

    @Override
    public Router create() {
        return new OrderCommonFragment();
    }

}
