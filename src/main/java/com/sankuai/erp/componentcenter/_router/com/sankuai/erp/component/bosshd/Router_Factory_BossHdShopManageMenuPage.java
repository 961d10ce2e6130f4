/*
 * Router factory for shop management: create() returns a new ShopManagerFragment as a Router on
 * each call, with nothing cached.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.shop.ShopManagerFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 门店管理
 */
public final class Router_Factory_BossHdShopManageMenuPage implements RouterFactory {

    @Override
    public Router create() {
        return new ShopManagerFragment();
    }
}
