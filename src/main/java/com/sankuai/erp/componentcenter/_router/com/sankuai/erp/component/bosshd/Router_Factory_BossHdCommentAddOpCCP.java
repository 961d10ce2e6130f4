/*
 * Router factory whose create() returns a new BossAddCommentCCP as a Router on each call; no
 * instance is shared between calls.
 */
package com.sankuai.erp.componentcenter._router.com.sankuai.erp.component.bosshd;

import com.sankuai.erp.component.bosshd.component.BossAddCommentCCP;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 添加口味操作的对话框
 */
public final class Router_Factory_BossHdCommentAddOpCCP implements RouterFactory {

    @Override
    public Router create() {
        return new BossAddCommentCCP();
    }
}
