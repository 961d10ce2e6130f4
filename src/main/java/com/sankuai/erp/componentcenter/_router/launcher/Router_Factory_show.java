/*
 * Creates a new LauncherComponentHandler per create call; RouterLoader reaches this factory
 * through group launcher and path show.
 */
package com.sankuai.erp.componentcenter._router.launcher;

import com.sankuai.erp.cashier.launcher.LauncherComponentHandler;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

public final class Router_Factory_show implements RouterFactory {
    
    @Override
    public Router create() {
        return new LauncherComponentHandler();
    }
    
}
