/*
 * Router factory for the edit-table dialog: create() constructs a new RouterTableOpDialogFragment
 * on each call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.router.RouterTableOpDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 编辑餐桌的对话框
 */
public final class Router_Factory_BossHdTableOpCCP implements RouterFactory {

    @Override
    public Router create() {
        return new RouterTableOpDialogFragment();
    }
}
