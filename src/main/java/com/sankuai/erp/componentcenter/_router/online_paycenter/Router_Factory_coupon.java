/*
 * Creates a new CouponVerifyComponent per create call; RouterLoader reaches this factory through
 * group online_paycenter and path coupon.
 */
package com.sankuai.erp.componentcenter._router.online_paycenter;

import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;
import com.sankuai.erp.module.onlineorder.component.CouponVerifyComponent;

public final class Router_Factory_coupon implements RouterFactory {
    
    @Override
    public Router create() {
        return new CouponVerifyComponent();
    }
    
}
