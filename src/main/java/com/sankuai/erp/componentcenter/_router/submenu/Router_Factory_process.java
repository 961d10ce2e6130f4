/*
 * Creates a new SubMenuCcpHandler per create call; RouterLoader reaches this factory through group
 * submenu and path process.
 */
package com.sankuai.erp.componentcenter._router.submenu;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

public final class Router_Factory_process implements RouterFactory {
    
    @Override
    public Router create() {
        return new com.sankuai.erp.cashier.submenu.SubMenuCcpHandler();
    }
    
}
