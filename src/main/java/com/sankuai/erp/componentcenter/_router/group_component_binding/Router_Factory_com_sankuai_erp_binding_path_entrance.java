/*
 * Creates a new BindEntranceComponent per create call; RouterLoader reaches this factory through
 * group group_component_binding and path com_sankuai_erp_binding_path_entrance.
 */
package com.sankuai.erp.componentcenter._router.group_component_binding;

import com.sankuai.erp.bind.BindEntranceComponent;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

public final class Router_Factory_com_sankuai_erp_binding_path_entrance implements RouterFactory {
    
    @Override
    public Router create() {
        return new BindEntranceComponent();
    }
    
}
