/*
 * Router factory for the add-table dialog: create() constructs a new RouterTableEditDialogFragment
 * on every call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.router.RouterTableEditDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 添加餐桌的对话框
 */
public final class Router_Factory_BossHdTableAddCCP implements RouterFactory {

    @Override
    public Router create() {
        return new RouterTableEditDialogFragment();
    }
}
