/*
 * Creates a new OrderCouponListFragment per create call; RouterLoader reaches this factory through
 * group online_paycenter and path OrderCouponListFragment, so each lookup yields a fresh instance.
 */
package com.sankuai.erp.componentcenter._router.online_paycenter;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderCouponListFragment;

public final class Router_Factory_OrderCouponListFragment implements RouterFactory {
    
    @Override
    public Router create() {
        return new OrderCouponListFragment();
    }
    
}
