/*
 * Creates a new OnlinePayInitComponent per create call; RouterLoader reaches this factory through
 * group online_paycenter and path paycenter_init.
 */
package com.sankuai.erp.componentcenter._router.online_paycenter;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.onlinepaycenter.component.OnlinePayInitComponent;

public final class Router_Factory_paycenter_init implements RouterFactory {
    
    @Override
    public Router create() {
        return new OnlinePayInitComponent();
    }
    
}
