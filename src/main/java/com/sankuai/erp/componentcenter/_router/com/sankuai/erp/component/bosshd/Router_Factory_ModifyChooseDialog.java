/*
 * Router factory for the edit-choice dialog: create() builds a new ModifyChooseDialogFragment on
 * every call and returns it as a Router.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.dish.modifydish.ModifyChooseDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 编辑Dialog
 */
public final class Router_Factory_ModifyChooseDialog implements RouterFactory {

    @Override
    public Router create() {
        return new ModifyChooseDialogFragment();
    }
}
