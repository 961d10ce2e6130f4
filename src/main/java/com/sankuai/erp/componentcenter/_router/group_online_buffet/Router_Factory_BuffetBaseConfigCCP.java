/*
 * Creates a new BuffetBaseConfigHandler per create call; RouterLoader reaches this factory through
 * group group_online_buffet and path BuffetBaseConfigCCP.
 */
package com.sankuai.erp.componentcenter._router.group_online_buffet;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

public final class Router_Factory_BuffetBaseConfigCCP implements RouterFactory {
    
    @Override
    public Router create() {
        return new com.sankuai.erp.module.buffet.component.ccp.BuffetBaseConfigHandler();
    }
    
}
