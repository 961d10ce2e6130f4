/*
 * Router factory for dish management: create() returns a new DishManagerFragment as a Router on
 * each call, with nothing cached.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.dish.setting.DishManagerFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 菜品管理
 */
public final class Router_Factory_BossHdDishMenuPage implements RouterFactory {

    @Override
    public Router create() {
        return new DishManagerFragment();
    }
}
