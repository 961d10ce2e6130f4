/*
 * Creates a new PayRecordPushCCP per create call; RouterLoader reaches this factory through group
 * online_paycenter and path payrecord_push.
 */
package com.sankuai.erp.componentcenter._router.online_paycenter;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

public final class Router_Factory_payrecord_push implements RouterFactory {
    
    @Override
    public Router create() {
        return new com.sankuai.erp.onlinepay.component.route.PayRecordPushCCP();
    }
    
}
