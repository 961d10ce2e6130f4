/*
 * Creates a new OrderMaitonListFragment per create call; RouterLoader reaches this factory through
 * group online_paycenter and path OrderMaitonListFragment, so each lookup yields a fresh instance.
 */
package com.sankuai.erp.componentcenter._router.online_paycenter;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderMaitonListFragment;

public final class Router_Factory_OrderMaitonListFragment implements RouterFactory {
    
    @Override
    public Router create() {
        return new OrderMaitonListFragment();
    }
    
}
