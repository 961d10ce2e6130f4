/*
 * Router factory for the add-dish dialog: each create() call constructs a new
 * SimpleAddDishDialogFragment and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.dish.modifydish.SimpleAddDishDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 添加菜品的对话框
 */
public final class Router_Factory_BossHdDishAddOpCCP implements RouterFactory {

    @Override
    public Router create() {
        return new SimpleAddDishDialogFragment();
    }
}
