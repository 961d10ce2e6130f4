/*
 * Router factory for the discount management page: each create() call constructs a new
 * PreferentialMenuFragment and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.discount.PreferentialMenuFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 优惠管理页面
 */
public final class Router_Factory_BossHdPreferentialMenuPage implements RouterFactory {

    @Override
    public Router create() {
        return new PreferentialMenuFragment();
    }
}
