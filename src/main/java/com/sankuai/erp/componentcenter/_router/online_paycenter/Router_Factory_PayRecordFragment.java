/*
 * Creates a new PayRecordFragment per create call; RouterLoader reaches this factory through group
 * online_paycenter and path PayRecordFragment.
 */
package com.sankuai.erp.componentcenter._router.online_paycenter;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.onlinepay.module.taika.PayRecordFragment;

public final class Router_Factory_PayRecordFragment implements RouterFactory {
    
    @Override
    public Router create() {
        return new PayRecordFragment();
    }
    
}
