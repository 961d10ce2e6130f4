/*
 * Router factory for the edit-table-area dialog: each create() call builds a new
 * RouterTableAreaOpDialogFragment and hands it back as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.router.RouterTableAreaOpDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 编辑餐桌区域的对话框
 */
public final class Router_Factory_BossHdTableAreaOpCCP implements RouterFactory {

    @Override
    public Router create() {
        return new RouterTableAreaOpDialogFragment();
    }
}
