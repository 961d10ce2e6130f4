/*
 * Creates a new ActionPushHandler per create call; RouterLoader reaches this factory through group
 * group_online_buffet and path ActionPushCCP.
 */
package com.sankuai.erp.componentcenter._router.group_online_buffet;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.module.buffet.component.ccp.ActionPushHandler;

public final class Router_Factory_ActionPushCCP implements RouterFactory {
    
    @Override
    public Router create() {
        return new ActionPushHandler();
    }
    
}
