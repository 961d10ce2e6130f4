/*
 * Creates a new PayRecordConfigComponent per create call; RouterLoader reaches this factory
 * through group online_paycenter and path payrecord_config.
 */
package com.sankuai.erp.componentcenter._router.online_paycenter;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.onlinepay.component.route.PayRecordConfigComponent;

public final class Router_Factory_payrecord_config implements RouterFactory {
    
    @Override
    public Router create() {
        return new PayRecordConfigComponent();
    }
    
}
